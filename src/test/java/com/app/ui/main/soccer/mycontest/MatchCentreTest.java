/*
 * Checks the match centre of a live soccer match: the score header, the user's contests in it, the
 * full scoreboard and per-player stats. Every test goes through openLiveMatch and then reads the
 * screen dump as text. Each assertion passes the dump as its message, so a failure prints what was
 * on screen.
 */
package com.app.ui.main.soccer.mycontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** The soccer match centre of the seeded live match MCI vs LIV, reached from the home tabs. */
public class MatchCentreTest extends AppTest {

    private void openLiveMatch() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Soccer\"").run("tap \"LIVE\"").run("tap tv_status");
        // The activity is compared by its exact class name, so a subclass of MyContestActivity
        // would fail this check.
        assertEquals("com.app.ui.main.soccer.mycontest.MyContestActivity", device.activity().getClass().getName());
    }

    @Test
    public void liveMatchShowsScoreAndMyContests() throws Exception {
        openLiveMatch();
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_team1 TextView \"MCI\"") && screen.contains("tv_team2 TextView \"LIV\""));
        // tv_win carries the live status here: the half and the minute.
        assertTrue(screen, screen.contains("tv_win TextView \"Second half, 67'\""));
        // The user is in one contest in this match and holds rank #2 in it.
        assertTrue(screen, screen.contains("tv_player_type_count TextView \"(1)\"") && screen.contains("tv_player_rank TextView \"#2\""));
    }

    @Test
    public void fullScoreboardShowsBothTeams() throws Exception {
        openLiveMatch();
        device.run("tap tv_full_scoreboard");
        assertEquals("com.app.ui.main.soccer.scoreboard.FullScoreboardActivity", device.activity().getClass().getName());
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_team_name TextView \"Manchester City\"") && screen.contains("tv_team_name TextView \"Liverpool\""));
        // Each side's players with their goals and minutes played.
        assertTrue(screen, !screen.contains("No score yet") && screen.contains("\"B. Silva\"") && screen.contains("\"Alisson\""));
        // One player row shows 2 goals and another 90 minutes played; the checks do not tie either
        // number to a particular player.
        assertTrue(screen, screen.contains("tv_run TextView \"2\"") && screen.contains("tv_boll TextView \"90\""));
    }

    @Test
    public void playerStatsListAndPlayerHistory() throws Exception {
        openLiveMatch();
        device.run("tap \"Player Stats\"");
        assertTrue(device.screen(), device.screen().contains("tv_team_name TextView \"MCI - GK\""));
        device.run("tap \"Ederson\"");
        String screen = device.screen();
        // Both matches Ederson played so far, latest first.
        assertTrue(screen, screen.contains("\"Match history\"") && screen.indexOf("\"MCI vs LIV\"") < screen.indexOf("\"RMA vs MCI\""));
    }
}
