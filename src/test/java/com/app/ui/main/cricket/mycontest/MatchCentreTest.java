package com.app.ui.main.cricket.mycontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import app.test.AppTest;

/**
 * The cricket match centre of the seeded live match IND vs ENG and the completed
 * match AUS vs SA, reached from the home tabs.
 */
public class MatchCentreTest extends AppTest {

    /** Signs in as the seeded user and opens the match row `row` of the home tab `tab`. */
    private void openMatch(String tab, String row) throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"" + tab + "\"").run("tap " + row);
        assertEquals("com.app.ui.main.cricket.mycontest.MyContestActivity", device.activity().getClass().getName());
    }

    @Test
    public void liveMatchShowsScoreAndMyContests() throws Exception {
        openMatch("LIVE", "tv_status");
        String screen = device.screen();
        assertTrue(screen, screen.contains("\"186/5 (20.0)\"") && screen.contains("\"92/3 (11.2)\""));
        assertTrue(screen, screen.contains("\"ENG need 95 runs in 52 balls\""));
        // The two batsmen at the crease as runs (balls), and the bowler as wickets/runs (overs).
        assertTrue(screen, screen.contains("\"76 (58)\"") && screen.contains("\"75 (57)\"") && screen.contains("\"3/36 (4)\""));
        assertTrue(screen, screen.contains("tv_player_type_count TextView \"(2)\""));
        assertTrue(screen, screen.contains("tv_player_rank TextView \"#2\""));
        assertFalse(screen, screen.contains("DREAM TEAM"));
    }

    @Test
    public void myContestsShowTheFullFeeBesideTheEntryFee() throws Exception {
        openMatch("LIVE", "tv_status");
        String screen = device.screen();
        // The joined Mega Contest costs ₹49 of a full ₹59.
        assertTrue(screen, screen.contains("tv_entry_free TextView \"₹49\"") && screen.contains("tv_more_entry TextView \"₹59\""));
    }

    @Test
    public void fullScoreboardShowsBothInnings() throws Exception {
        openMatch("LIVE", "tv_status");
        device.run("tap tv_full_scoreboard");
        assertEquals("com.app.ui.main.cricket.scoreboard.FullScoreboardActivity", device.activity().getClass().getName());
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_team_name TextView \"India\"") && screen.contains("tv_team_name TextView \"England\""));
        // Batsmen of both sides with their strike rates, and the bowlers.
        assertTrue(screen, screen.contains("\"R. Kumar\"") && screen.contains("\"130.43\"") && screen.contains("\"J. Buttler\""));
        assertTrue(screen, screen.contains("\"B. Stokes\"") && screen.contains("\"9.0\""));
    }

    @Test
    public void playerStatsListAndPlayerHistory() throws Exception {
        openMatch("LIVE", "tv_status");
        device.run("tap \"Player Stats\"");
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_team_name TextView \"IND - WK\"") && screen.contains("tv_selected_by TextView \"66.67%\""));
        device.run("tap \"R. Kumar\"");
        screen = device.screen();
        // Cricket's history names each match in full.
        assertTrue(screen, screen.contains("\"Match history\"") && screen.contains("tv_match_name TextView \"India vs England\""));
        // The history holds started matches only, not R. Kumar's coming fixture against AUS.
        assertFalse(screen, screen.contains("India vs Australia"));
        assertTrue(screen, screen.contains("tv_event_name TextView \"Catches\""));
    }

    @Test
    public void completedMatchShowsWinningsAndDreamTeam() throws Exception {
        openMatch("COMPLETED", "tv_status#2");
        String screen = device.screen();
        assertTrue(screen, screen.contains("\"Australia won by 33 runs\""));
        assertTrue(screen, screen.contains("tv_player_win TextView \"Win ₹400\"") && screen.contains("\"#3\""));
        assertTrue(screen, screen.contains("DREAM TEAM"));
    }

    @Test
    public void scoreIsPolledEveryFiveSeconds() throws Exception {
        openMatch("LIVE", "tv_status");
        synchronized (server.store) {
            JsonObject score = server.store.find("matches", "id", "3").getAsJsonObject("score");
            score.addProperty("team2", "97/3 (12.0)");
        }
        assertTrue(device.screen().contains("\"92/3 (11.2)\""));
        device.run("wait");
        assertTrue(device.screen(), device.screen().contains("\"97/3 (12.0)\""));
    }

    @Test
    public void scoreIsNotPolledBehindTheFullScoreboard() throws Exception {
        openMatch("LIVE", "tv_status");
        MyContestActivity matchCentre = (MyContestActivity) device.activity();
        // A score poll is still unanswered when the full scoreboard opens on top.
        CountDownLatch serverBusy = new CountDownLatch(1);
        Thread slowAnswer = new Thread(() -> {
            synchronized (server.store) {
                serverBusy.countDown();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        slowAnswer.start();
        serverBusy.await();
        matchCentre.refreshRunnable.run();
        device.run("tap tv_full_scoreboard");
        slowAnswer.join();
        assertEquals("com.app.ui.main.cricket.scoreboard.FullScoreboardActivity", device.activity().getClass().getName());
        synchronized (server.store) {
            JsonObject score = server.store.find("matches", "id", "3").getAsJsonObject("score");
            score.addProperty("team2", "97/3 (12.0)");
        }
        device.run("wait");
        assertEquals("92/3 (11.2)", matchCentre.team2Score.getText().toString());
        // Back on the match centre, polling starts again at once.
        device.run("back");
        assertTrue(device.screen(), device.screen().contains("\"97/3 (12.0)\""));
    }
}
