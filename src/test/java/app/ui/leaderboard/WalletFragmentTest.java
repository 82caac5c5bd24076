/*
 * Signs in as the seeded user, goes from the dashboard through Profile to the Wallet tab, and
 * checks the total balance text and that each info icon shows its own explanation.
 */
package app.ui.leaderboard;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** The Wallet tab of the profile shows the balances, each with its tooltip. */
public class WalletFragmentTest extends AppTest {

    @Test
    public void walletShowsBalancesAndTooltips() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap \"Wallet\"");
        String screen = device.screen();
        // The screen text is also the failure message, so a mismatch shows what was actually
        // rendered.
        assertTrue(screen, screen.contains("tv_total_balance TextView \"₹1926.00\""));
        device.run("tap iv_info_deposit");
        assertTrue(device.screen(), device.screen().contains("Money deposited by you that you can use to join any contests but can't withdraw"));
        // Back closes the deposit tooltip before the bonus icon is tapped.
        device.run("back").run("tap iv_info_bonus");
        assertTrue(device.screen(), device.screen().contains("Money that you can use to join any public contests"));
    }
}
