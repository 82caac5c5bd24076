package app.test;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import host.Device;
import host.Phone;

/**
 * Base of the job tests: a fresh backend stand-in on the app's configured port for each test, and
 * the phone that starts the app from its launcher and plays the user's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;
    protected Device device;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(Phone.backendPort());
        device = new Device();
    }

    /** Opens the app and signs in as a user does: mobile, then password; ends on the dashboard. */
    protected void signIn(String mobile, String password) throws InterruptedException {
        device.start();
        device.run("type et_mobile " + mobile).run("tap tv_next");
        if (!device.activity().getClass().getSimpleName().equals("LoginActivity")) {
            device.run("wait"); // the check-user answer is late
        }
        device.run("type et_password " + password).run("tap tv_login");
        if (!device.activity().getClass().getSimpleName().equals("DashboardActivityNew")) {
            device.run("wait");
        }
    }

    /** The seeded user with a wallet, teams and followers (stubs/server/data/users.json). */
    protected void signIn() throws InterruptedException {
        signIn("9876543210", "Test@123");
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
