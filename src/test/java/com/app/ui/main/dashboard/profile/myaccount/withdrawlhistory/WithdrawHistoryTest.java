package com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** The withdrawals with their status, the newest (just made) first. */
public class WithdrawHistoryTest extends AppTest {

    @Test
    public void newWithdrawalHeadsTheHistory() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap tv_withdrawl");
        device.run("type et_amount 250").run("tap tv_withdrawl").run("back").run("tap rl_withdrawl_amount");
        assertEquals(WithdrawHistoryActivity.class, device.activity().getClass());
        String screen = device.screen();
        int newest = screen.indexOf("₹250.00");
        assertTrue(screen, newest > 0 && screen.contains("Rejected") && screen.contains("Completed"));
        assertTrue(screen, newest < screen.indexOf("₹150.00"));
    }
}
