/*
 * Checks the withdrawal history reached from the Profile tab. The first test makes a ₹250
 * withdrawal and then expects it above the older ₹150 one, with both Rejected and Completed
 * statuses shown. The second holds the store's lock while the history loads and taps its loading
 * row, which must neither close the screen nor open anything.
 */
package com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.test.AppTest;

/** The withdrawals with their status, the newest (just made) first. */
public class WithdrawHistoryTest extends AppTest {

    @Test
    public void newWithdrawalHeadsTheHistory() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap tv_withdrawl");
        // Withdraws 250 through the withdraw screen, returns to Profile, and opens the history.
        device.run("type et_amount 250").run("tap tv_withdrawl").run("back").run("tap rl_withdrawl_amount");
        assertEquals(WithdrawHistoryActivity.class, device.activity().getClass());
        String screen = device.screen();
        int newest = screen.indexOf("₹250.00");
        assertTrue(screen, newest > 0 && screen.contains("Rejected") && screen.contains("Completed"));
        // Order is judged by the position in the dump: the ₹250.00 row must come before the
        // ₹150.00 one.
        assertTrue(screen, newest < screen.indexOf("₹150.00"));
    }

    @Test
    public void tapOnTheLoadingRowDoesNothing() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"");
        synchronized (server.store) { // the history is slow to come: the user taps its loading row meanwhile
            // command sends the tap without waiting, so the history screen is only recorded as
            // started, not yet shown.
            device.command("tap rl_withdrawl_amount");
            // Takes the intent the Profile screen started, so the history can be launched by hand
            // while the lock is held.
            Intent history = shadowOf(device.activity()).getNextStartedActivityForResult().intent;
            // Removes the same start from the application's record, so it is not launched a second
            // time.
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            device.launch(history, device.top(), -1);
            // Runs the main looper's pending work, so the screen is created and shows its loading
            // row before the tap.
            shadowOf(Looper.getMainLooper()).idle();
            ((WithdrawHistoryActivity) device.activity()).recyclerView.getChildAt(0).performClick();
        }
        // The lock is released by now, so the history can load; show then reads the finished
        // screen.
        device.run("show");
        assertEquals(WithdrawHistoryActivity.class, device.activity().getClass());
        // The screen is still the history and now holds the loaded rows, so the tap on the loading
        // row did nothing.
        assertTrue(device.screen(), device.screen().contains("Completed"));
    }
}
