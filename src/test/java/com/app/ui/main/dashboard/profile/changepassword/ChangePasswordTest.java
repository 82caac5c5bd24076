/*
 * Changes the password from the Profile tab, first with a wrong current password and then with the
 * right one, and checks that the new password is the one that signs in afterwards.
 */
package com.app.ui.main.dashboard.profile.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** The wrong current password is refused; a changed password signs in. */
public class ChangePasswordTest extends AppTest {

    /**
     * Reaches the screen through Profile and rl_change_passowrd; the id is used as the layout
     * spells it.
     */
    private void openChangePassword() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap rl_change_passowrd");
        assertEquals(ChangePasswordActivity.class, device.activity().getClass());
    }

    @Test
    public void newPasswordSignsIn() throws Exception {
        openChangePassword();
        device.run("type et_old_password wrong1").run("type et_new_password NewPass1");
        device.run("tap tv_change_password");
        // The wrong current password is reported in a toast, and the password stays as it was.
        assertTrue(device.lastToast(), device.lastToast().contains("The current password is incorrect."));
        // Only the current password is retyped; the new password field keeps NewPass1 from the
        // first try.
        device.run("type et_old_password Test@123").run("tap tv_change_password");
        assertTrue(device.lastToast(), device.lastToast().contains("Your password has been changed."));
        device.run("tap rl_logout").run("tap \"YES\"");
        // Signs in again through the mobile-then-password steps with NewPass1; reaching the
        // dashboard shows the new password was stored.
        device.run("type et_mobile 9876543210").run("tap tv_next").run("type et_password NewPass1").run("tap tv_login");
        assertEquals("com.app.ui.main.dashboard.DashboardActivityNew", device.activity().getClass().getName());
    }
}
