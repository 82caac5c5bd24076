/*
 * Edits the player's details from the Profile tab's edit icon, with date of birth and state picked
 * in their dialogs. The first test saves them, checks the stored user, and reopens the screen to
 * see them again. The second clears the first name and expects a refusal that keeps the screen
 * open.
 */
package com.app.ui.main.dashboard.profile.playerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** Date of birth and state are picked in their dialogs, saved, and shown again. */
public class PlayerInfoTest extends AppTest {

    private void openPlayerInfo() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap iv_edit_profile");
        assertEquals(PlayerInfoActivity.class, device.activity().getClass());
    }

    @Test
    public void dateOfBirthAndStateAreSavedAndShown() throws Exception {
        openPlayerInfo();
        // tv_ok accepts whatever date the picker opens on; the state is chosen by tapping "Kerala"
        // in its list.
        device.run("tap tv_dob").run("tap tv_ok").run("tap tv_state").run("tap \"Kerala\"");
        String dob = ((android.widget.TextView) device.find("tv_dob")).getText().toString();
        // The date is not fixed, so only its form is checked: two digits, two digits and four
        // digits, joined by hyphens, as in 05-11-1990.
        assertTrue(dob, dob.matches("\\d\\d-\\d\\d-\\d{4}"));
        device.run("tap tv_update");
        synchronized (server.store) {
            com.google.gson.JsonObject user = server.store.find("users", "id", "1");
            assertEquals(dob, user.get("dob").getAsString());
            // The state is stored as an object and checked by its name.
            assertEquals("Kerala", user.getAsJsonObject("state").get("name").getAsString());
        }
        device.run("tap iv_edit_profile");
        String screen = device.screen();
        // Reopening the screen must show the saved date and state, read back from the user's data.
        assertTrue(screen, screen.contains("tv_dob TextView \"" + dob + "\"") && screen.contains("tv_state TextView \"Kerala\""));
    }

    @Test
    public void emptyFirstNameIsRefused() throws Exception {
        openPlayerInfo();
        // Typing nothing clears the first name; a date is picked so the missing name is the only
        // fault left.
        device.run("type et_first_name ").run("tap tv_dob").run("tap tv_ok").run("tap tv_update");
        assertTrue(device.lastToast(), device.lastToast().contains("Please enter your first name"));
        assertEquals(PlayerInfoActivity.class, device.activity().getClass());
    }
}
