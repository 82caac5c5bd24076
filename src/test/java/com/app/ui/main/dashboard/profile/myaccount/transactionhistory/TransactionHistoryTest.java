package com.app.ui.main.dashboard.profile.myaccount.transactionhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;

import app.test.AppTest;

/** The wallet movements, and only the contest joins once "Join" is picked. */
public class TransactionHistoryTest extends AppTest {

    @Test
    public void listsMovementsAndFiltersJoins() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap rl_transaction_history");
        assertEquals(TransactionHistoryActivity.class, device.activity().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("Description : Joined Mega Contest") && screen.contains("Description : Won in Mega Contest"));
        // the user picks "Join" in the type spinner (its drop-down is a popup the phone does not list)
        ((Spinner) device.find("sp_transaction_type")).setSelection(1);
        device.run("wait");
        screen = device.screen();
        assertTrue(screen, screen.contains("Description : Joined Mega Contest") && screen.contains("- ₹44.10"));
        assertFalse(screen, screen.contains("Won in"));
    }
}
