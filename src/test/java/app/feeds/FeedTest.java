/*
 * Drives the dashboard's feed through the shared AppTest harness: each test signs in, taps
 * iv_close, opens the Feed tab and then checks the text of the screen dump.
 */
package app.feeds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** The feed tab of the dashboard. */
public class FeedTest extends AppTest {

    @Test
    public void feedShowsMyPostsAndThoseOfWhomIFollow() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Feed\"");
        String screen = device.screen();
        // The dump is passed as the assertion message, so a failure prints the whole screen.
        assertTrue(screen, screen.contains("FeedsFragment"));
        // Priya is followed, Rahul is not.
        assertTrue(screen, screen.contains("\"What a chase!\"") && screen.contains("\"Podium finish in the Mega Contest\""));
        assertFalse(screen, screen.contains("My team for the final"));
    }

    @Test
    public void aPostInTheFeedOpensItsTeam() throws Exception {
        signIn();
        // The selector ll_full#1 must land on Priya's post, because the assertions below expect
        // her team PriyaPower(T1).
        device.run("tap iv_close").run("tap \"Feed\"").run("tap ll_full#1");
        String screen = device.screen();
        assertTrue(screen, screen.contains("CricketTeamSheet") && screen.contains("tv_team_name TextView \"PriyaPower(T1)\""));
        assertTrue(screen, screen.contains("tv_player_name TextView \"J. Root (C)\""));
    }
}
