/*
 * Opens another user's profile from the signed-in user's following list and checks her stats, her
 * series and her follower count. The follow button is tapped twice, and each tap must change both
 * its label and the count. Both tests start from openPriya.
 */
package com.app.ui.main.dashboard.profile.followers.followingcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** Another user's profile, from the following list. */
public class UserProfileTest extends AppTest {

    /**
     * Profile → ll_following opens the lists; the second player icon, Priya's, opens her profile.
     */
    private void openPriya() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap ll_following");
        // Rahul's row (followers tab) comes first, Priya's (following tab) second.
        device.run("tap iv_player#2");
        assertEquals(FollowingCustomerActivity.class, device.activity().getClass());
    }

    @Test
    public void showsTheirStatsAndSeries() throws Exception {
        openPriya();
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_full_name TextView \"Priya Nair\"") && screen.contains("\"Kerala\""));
        // Total winnings appear as "1200.0", the plain number with no currency sign or second
        // decimal.
        assertTrue(screen, screen.contains("tv_playing_contest TextView \"4\"") && screen.contains("tv_total_winnings TextView \"1200.0\""));
        // The first series row shows her rank in it as "#3".
        assertTrue(screen, screen.contains("tv_match_name1 TextView \"Winter Cup 2026\"") && screen.contains("tv_player_points1 TextView \"#3\""));
    }

    @Test
    public void followButtonTogglesAndCountsFollow() throws Exception {
        openPriya();
        // She starts followed, so the button offers UNFOLLOW, and her followers include the user:
        // 2.
        assertTrue(device.screen(), device.screen().contains("tv_following TextView \"UNFOLLOW\"") && device.screen().contains("tv_total_followers TextView \"2\""));
        device.run("tap tv_following");
        // Unfollowing flips the button to FOLLOW and lowers her count from 2 to 1 at once.
        assertTrue(device.screen(), device.screen().contains("tv_following TextView \"FOLLOW\"") && device.screen().contains("tv_total_followers TextView \"1\""));
        device.run("tap tv_following");
        // Following again restores both, so repeated taps do not count twice.
        assertTrue(device.screen(), device.screen().contains("tv_following TextView \"UNFOLLOW\"") && device.screen().contains("tv_total_followers TextView \"2\""));
    }
}
