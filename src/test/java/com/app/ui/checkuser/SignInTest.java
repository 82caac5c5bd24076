package com.app.ui.checkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.ui.login.LoginActivity;
import com.app.ui.main.dashboard.DashboardActivityNew;
import com.app.ui.register.RegisterActivity;

import org.junit.Test;

import app.test.AppTest;
import backend.BackendServer;
import host.Phone;

/** Launch routing, check user, login, register with OTP, forgot password and forced logout. */
public class SignInTest extends AppTest {

    @Test
    public void freshStartAsksForTheMobileAndAnEmptyOneIsRefused() throws Exception {
        device.start();
        assertEquals(CheckUserActivity.class, device.activity().getClass());
        // Tapping next with no mobile typed only shows a toast and stays on the check-user screen.
        device.run("tap tv_next");
        assertEquals("Please enter mobile number.", device.lastToast());
        assertEquals(CheckUserActivity.class, device.activity().getClass());
    }

    @Test
    public void googleSignInCancelledShowsItsError() throws Exception {
        device.start();
        device.run("tap tv_google");
        assertEquals(CheckUserActivity.class, device.activity().getClass());
        // The cancelled Google sign-in leaves the screen unchanged, and the error toast begins
        // with the status code.
        assertTrue(device.lastToast(), device.lastToast().startsWith("GoogleSignInAccount error\n12501"));
    }

    @Test
    public void unreachableBackendShowsTheFailedConnection() throws Exception {
        // With the server stopped before the app starts, the check-user call fails and its
        // connection error is shown as a toast.
        server.stop();
        device.start();
        device.run("type et_mobile 9876543210").run("tap tv_next");
        assertEquals(CheckUserActivity.class, device.activity().getClass());
        assertTrue(device.lastToast(), device.lastToast().startsWith("Failed to connect"));
    }

    @Test
    public void knownMobileSignsInWithItsPasswordOnly() throws Exception {
        device.start();
        device.run("type et_mobile 9876543210").run("tap tv_next");
        assertEquals(LoginActivity.class, device.activity().getClass());
        device.run("type et_password wrong-one").run("tap tv_login");
        assertEquals(LoginActivity.class, device.activity().getClass());
        // The error may appear on screen or as a toast, so both are searched together.
        assertTrue(device.screen() + device.lastToast(), (device.screen() + device.lastToast()).contains("The password is incorrect."));
        device.run("type et_password Test@123").run("tap tv_login");
        assertEquals(DashboardActivityNew.class, device.activity().getClass());
    }

    @Test
    public void signedInUserStartsOnTheDashboard() throws Exception {
        signIn();
        // A new Device starts the app again, and the session saved by signIn sends it straight to
        // the dashboard.
        device = new host.Device().start();
        assertEquals(DashboardActivityNew.class, device.activity().getClass());
    }

    @Test
    public void newMobileRegistersAndVerifiesItsOtp() throws Exception {
        device.start();
        device.run("type et_mobile 9123456780").run("tap tv_next");
        assertEquals(RegisterActivity.class, device.activity().getClass());
        device.run("type et_email new.player@example.com").run("type et_password Play@123").run("tap tv_register");
        // The OTP is read from the backend's user record because the app must never show it.
        String otp = server.store.find("users", "phone", "9123456780").get("otp").getAsString();
        assertFalse("the OTP reaches only the phone", device.screen().contains(otp));
        device.run("type et_otp 000000").run("tap tv_verify");
        // A wrong code keeps the user on verification with the incorrect-OTP message, and the real
        // code then finishes registration.
        assertTrue(device.lastToast() + device.screen(), (device.lastToast() + device.screen()).contains("The OTP is incorrect."));
        device.run("type et_otp " + otp).run("tap tv_verify");
        assertEquals(DashboardActivityNew.class, device.activity().getClass());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        device.start();
        device.run("type et_mobile 9876543210").run("tap tv_next").run("tap tv_forgot_password");
        device.run("type et_mobile 9876543210").run("tap tv_submit");
        // The reset code is stored under reset_otp, apart from the registration otp.
        String otp = server.store.find("users", "phone", "9876543210").get("reset_otp").getAsString();
        assertFalse("the OTP reaches only the phone", device.screen().contains(otp));
        device.run("type et_otp " + otp).run("type et_new_password New@1234");
        device.run("tap tv_reset");
        // After the reset the app returns to LoginActivity, where the new password signs in.
        assertEquals(LoginActivity.class, device.activity().getClass());
        device.run("type et_password New@1234").run("tap tv_login");
        assertEquals(DashboardActivityNew.class, device.activity().getClass());
    }

    @Test
    public void staleTokenLogsOutToCheckUserWithTheMessage() throws Exception {
        signIn();
        server.stop();
        server = BackendServer.start(Phone.backendPort()); // a new backend knows no session
        // The next request carries the old token, the new backend rejects it, and the app returns
        // to check user with the expiry message.
        device.run("tap \"My Matches\"");
        assertEquals(CheckUserActivity.class, device.activity().getClass());
        assertTrue(device.screen(), device.screen().contains("Your session has expired"));
    }
}
