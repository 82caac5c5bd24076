package com.app.ui.main.addcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** J40: adding cash opens an order at the payment stand-in, which never takes money. */
public class AddCashTest extends AppTest {

    private void openAddCash() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap tv_addmoney");
        assertEquals(AddCashActivity.class, device.activity().getClass());
    }

    @Test
    public void unpaidOrderAddsNothing() throws Exception {
        openAddCash();
        device.run("tap tv_add_100").run("tap tv_add_cash").run("wait");
        assertTrue(device.screen(), device.screen().contains("web_view WebView"));
        device.run("back");
        assertTrue(device.screen(), device.screen().contains("Do you want to cancel this payment?"));
        device.run("tap \"YES\"");
        assertTrue(device.lastToast(), device.lastToast().contains("Your payment of 100 was not completed"));
        synchronized (server.store) {
            assertEquals("FAILED", server.store.list("orders").get(0).getAsJsonObject().get("status").getAsString());
            assertEquals(430.9, server.store.find("users", "id", "1").getAsJsonObject("wallet").get("deposit_wallet").getAsDouble(), 0.001);
        }
    }

    @Test
    public void amountLimits() throws Exception {
        openAddCash();
        device.run("tap tv_add_cash");
        assertTrue(device.lastToast(), device.lastToast().contains("Please enter an amount"));
        device.run("type et_amount 9").run("tap tv_add_cash");
        assertTrue(device.lastToast(), device.lastToast().contains("The minimum amount is ₹10"));
        device.run("type et_amount 10001").run("tap tv_add_cash");
        assertTrue(device.lastToast(), device.lastToast().contains("The maximum amount is ₹10000"));
        synchronized (server.store) {
            assertTrue(server.store.list("orders").isEmpty());
        }
    }
}
