/*
 * Opens the withdrawal screen from Profile and checks the app against the test server's store by
 * counting its withdraws list before and after each attempt. An accepted amount adds one record
 * and lowers the winning balance on screen; an amount above the balance, or an empty one, adds
 * none.
 */
package com.app.ui.main.withdrawcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** A withdrawal within the winning balance is recorded; more than it is refused. */
public class WithdrawTest extends AppTest {

    private void openWithdraw() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap tv_withdrawl");
        assertEquals(WithdrawActivity.class, device.activity().getClass());
    }

    /**
     * Counts under the store's lock, as the other tests take it whenever they read or change the
     * store.
     */
    private int withdrawals() {
        synchronized (server.store) {
            return server.store.list("withdraws").size();
        }
    }

    @Test
    public void withdrawalWithinWinningsIsRecorded() throws Exception {
        openWithdraw();
        int before = withdrawals();
        device.run("type et_amount 300").run("tap tv_withdrawl");
        String screen = device.screen();
        assertTrue(device.lastToast(), device.lastToast().contains("Your withdrawal request of 300 has been received."));
        // The winning balance of 1400 less the 300 withdrawn leaves ₹1100.00.
        assertTrue(screen, screen.contains("tv_winning_balance TextView \"₹1100.00\""));
        assertEquals(before + 1, withdrawals());
    }

    @Test
    public void amountAboveWinningsIsRefused() throws Exception {
        openWithdraw();
        int before = withdrawals();
        // 1401 is one more than the ₹1400.00 winning balance, the smallest amount that should be
        // refused.
        device.run("type et_amount 1401").run("tap tv_withdrawl");
        assertTrue(device.lastToast(), device.lastToast().contains("You can withdraw up to your winning balance of ₹1400.00"));
        // An empty amount gets its own message rather than the balance one.
        device.run("type et_amount ").run("tap tv_withdrawl");
        assertTrue(device.lastToast(), device.lastToast().contains("Please enter the amount to withdraw"));
        assertEquals(before, withdrawals());
    }
}
