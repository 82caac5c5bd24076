package com.app.ui.main.dashboard.profile.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

import com.app.ui.main.dashboard.profile.leaderboard.userstats.UserStatsActivity;

/** The series leaderboard, the user's matches of that series and their team in one. */
public class LeaderboardTest extends AppTest {

    @Test
    public void seriesLeaderboardAndMySeriesMatches() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap rl_leaderboard");
        assertEquals(LeaderboardActivity.class, device.activity().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.indexOf("\"Rahul Mehta\"") < screen.lastIndexOf("\"Priya Nair\""));
        assertTrue(screen, screen.contains("tv_total_team TextView \"All teams (3)\"") && screen.contains("tv_player_rank TextView \"#2\""));

        device.run("tap ll_user_profile");
        assertEquals(UserStatsActivity.class, device.activity().getClass());
        screen = device.screen();
        assertTrue(screen, screen.contains("\"MATCHES (2)\"") && screen.contains("\"IND vs ENG\"") && screen.contains("\"AUS vs SA\""));

        // A match of the series shows the user's team in it, with its points, and no longer editable.
        device.run("tap \"IND vs ENG\"");
        screen = device.screen();
        assertTrue(screen, screen.contains("CricketTeamSheet") && screen.contains("tv_player_name TextView \"A. Sharma (C)\\n82\""));
        assertTrue(screen, screen.contains("\"Points: 1034   Rank: #2\"") && !screen.contains("tv_edit_team"));
    }
}
