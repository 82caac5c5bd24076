package com.app.ui.main.dashboard.profile.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** J38: the wrong current password is refused; a changed password signs in. */
public class ChangePasswordTest extends AppTest {

    private void openChangePassword() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap rl_change_passowrd");
        assertEquals(ChangePasswordActivity.class, device.activity().getClass());
    }

    private void typePasswords(String old, String next, String confirm) throws Exception {
        device.run("type et_old_password " + old).run("type et_new_password " + next).run("type et_confirm_password " + confirm);
    }

    @Test
    public void newPasswordSignsIn() throws Exception {
        openChangePassword();
        typePasswords("wrong1", "NewPass1", "NewPass1");
        device.run("tap tv_change_password");
        assertTrue(device.lastToast(), device.lastToast().contains("The current password is incorrect."));
        device.run("type et_old_password Test@123").run("tap tv_change_password");
        assertTrue(device.lastToast(), device.lastToast().contains("Your password has been changed."));
        device.run("tap rl_logout").run("tap \"YES\"");
        device.run("type et_mobile 9876543210").run("tap tv_next").run("type et_password NewPass1").run("tap tv_login");
        assertEquals("com.app.ui.main.dashboard.DashboardActivityNew", device.activity().getClass().getName());
    }

    @Test
    public void mismatchedConfirmationIsRefused() throws Exception {
        openChangePassword();
        typePasswords("Test@123", "NewPass1", "NewPass2");
        device.run("tap tv_change_password");
        assertTrue(device.lastToast(), device.lastToast().contains("The new password and its confirmation do not match"));
        synchronized (server.store) {
            assertEquals("Test@123", server.store.find("users", "id", "1").get("password").getAsString());
        }
    }
}
