/*
 * Opens the Profile tab after sign-in and checks the user's details, balances and counts, then the
 * logout confirmation. Logging out must end on the check-user screen and leave the store with no
 * sessions. Both tests reach the tab through openProfile.
 */
package com.app.ui.main.dashboard.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** My profile and logging out, on the dashboard's Profile tab. */
public class ProfileTest extends AppTest {

    /**
     * After signIn, taps iv_close and then the Profile tab, the same route the other profile tests
     * take.
     */
    private void openProfile() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"");
    }

    @Test
    public void profileShowsUserBalancesCountsAndPlayingHistory() throws Exception {
        openProfile();
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_name TextView \"Test User\"") && screen.contains("+91 9876543210"));
        assertTrue(screen, screen.contains("tv_deposit_balance TextView \"₹430.90\"") && screen.contains("tv_bonus_balance TextView \"₹95.10\""));
        assertTrue(screen, screen.contains("tv_winning_balance TextView \"₹1400.00\""));
        assertTrue(screen, screen.contains("tv_followers TextView \"1\"") && screen.contains("tv_posts TextView \"1\""));
        assertTrue(screen, screen.contains("tv_playing_contest TextView \"6\"") && screen.contains("tv_playing_wins TextView \"2\""));
    }

    @Test
    public void logoutAsksThenReturnsToCheckUser() throws Exception {
        openProfile();
        device.run("tap rl_logout");
        // Tapping logout only asks; nothing changes until a button of the dialog is tapped.
        assertTrue(device.screen(), device.screen().contains("Are you sure want to logout?"));
        device.run("tap \"NO\"");
        // NO dismisses the dialog and keeps the dashboard.
        assertEquals("com.app.ui.main.dashboard.DashboardActivityNew", device.activity().getClass().getName());
        device.run("tap rl_logout").run("tap \"YES\"");
        assertEquals("com.app.ui.checkuser.CheckUserActivity", device.activity().getClass().getName());
        // Sessions are read under the store's lock, because the store is shared with the running
        // server.
        synchronized (server.store) {
            assertTrue(server.store.sessions.isEmpty());
        }
    }
}
