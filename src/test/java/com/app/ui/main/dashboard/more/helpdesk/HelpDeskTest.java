/*
 * Drives the Helpdesk screen from the More tab and checks both the screen and the records the
 * server ends up holding. The first test submits an empty form, then a filled one, and checks the
 * toast, the screen the app lands on and the stored enquiry. The second checks that leaving with
 * typed text waits for a YES before closing.
 */
package com.app.ui.main.dashboard.more.helpdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.test.AppTest;

import com.mycrick11.R;

/** More → Helpdesk sends an enquiry; an empty one is refused with the screen's message. */
public class HelpDeskTest extends AppTest {

    /**
     * Reads the text of the latest toast from its custom layout's tv_toast view, not from the
     * toast's own text. Getting the view fails if no toast has been shown yet.
     */
    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void sendsEnquiryAndRefusesEmptyOne() throws Exception {
        signIn();
        device.run("tap \"More\"").run("tap \"Helpdesk\"");
        assertEquals(HelpDeskActivity.class, device.activity().getClass());
        device.run("tap tv_submit");
        // Submitting with both fields blank is refused, and the subject check is the one reported.
        assertEquals("Please enter a subject", toast());
        // The refused submit must leave no enquiry in the store.
        assertEquals(0, server.store.list("enquiries").size());

        // Only the subject and message are typed before the same submit button is tapped again.
        device.run("type et_subject Withdrawal").run("type et_message My withdrawal is still pending").run("tap tv_submit");
        assertTrue(toast(), toast().contains("Your enquiry (reference HD1001) has been sent"));
        assertEquals("com.app.ui.main.dashboard.DashboardActivityNew", device.activity().getClass().getName());
        JsonObject enquiry = server.store.list("enquiries").get(0).getAsJsonObject();
        assertEquals("Withdrawal", enquiry.get("subject").getAsString());
        // The enquiry is stored under customer 1, the id the signed-in user has in the store, as
        // the profile tests also look it up.
        assertEquals(1, enquiry.get("customer_id").getAsLong());
    }

    @Test
    public void leavingWithTextAsksFirst() throws Exception {
        signIn();
        device.run("tap \"More\"").run("tap \"Helpdesk\"").run("type et_subject Bonus").run("back");
        assertEquals(HelpDeskActivity.class, device.activity().getClass());
        device.run("tap \"YES\"");
        assertEquals("com.app.ui.main.dashboard.DashboardActivityNew", device.activity().getClass().getName());
    }
}
