/*
 * Drives the add-cash screen with device steps, then checks the server's store directly.
 * openAddCash signs in, closes the quotation and goes through Profile to the add-money entry, so
 * each test starts on AddCashActivity. The tests then match what the screen and toasts said
 * against the orders and wallet saved on the server.
 */
package com.app.ui.main.addcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** Adding cash opens an order at the payment stand-in, which never takes money. */
public class AddCashTest extends AppTest {

    private void openAddCash() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap tv_addmoney");
        assertEquals(AddCashActivity.class, device.activity().getClass());
    }

    @Test
    public void unpaidOrderAddsNothing() throws Exception {
        openAddCash();
        // With 100 entered, tapping add loads the payment page in a web view, and backing out of
        // it asks the user to confirm the cancel.
        device.run("type et_amount 100").run("tap tv_add_cash").run("wait");
        assertTrue(device.screen(), device.screen().contains("web_view WebView"));
        device.run("back");
        assertTrue(device.screen(), device.screen().contains("Do you want to cancel this payment?"));
        device.run("tap \"YES\"");
        assertTrue(device.lastToast(), device.lastToast().contains("Your payment of 100 was not completed"));
        // Holding the store's monitor keeps the server from changing the order list or the wallet
        // between the two checks.
        synchronized (server.store) {
            assertEquals("FAILED", server.store.list("orders").get(0).getAsJsonObject().get("status").getAsString());
            assertEquals(430.9, server.store.find("users", "id", "1").getAsJsonObject("wallet").get("deposit_wallet").getAsDouble(), 0.001);
        }
    }

    @Test
    public void emptyAmountIsRefused() throws Exception {
        openAddCash();
        device.run("tap tv_add_cash");
        assertTrue(device.lastToast(), device.lastToast().contains("Please enter an amount"));
        synchronized (server.store) {
            assertTrue(server.store.list("orders").isEmpty());
        }
    }
}
