/*
 * Opens the team stats of the user's first team in a live match, for cricket and for soccer, and
 * checks the page counter and the "Your player" mark. Both paths go through the LIVE tab, the
 * match's My Teams tab and the TEAM 1 sheet, and the soccer path first switches the sport.
 */
package com.app.ui.main.cricket.teamstats;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.app.ui.main.soccer.myteam.createteam.TeamTestBase;

/** For a live match the team sheet opens the team's player-by-player points, the team's players first. */
public class TeamStatsTest extends TeamTestBase {

    @Test
    public void liveTeamShowsItsPlayersPoints() throws Exception {
        startSignedIn();
        run("tap \"LIVE\"", "tap tv_status", "wait", "tap \"My Teams\"", "wait", "tap \"TEAM 1\"", "wait", "tap \"TEAM STATS\"", "wait");
        assertTrue(device.activity() instanceof TeamStatsActivity);
        String screen = device.screen();
        // The counter starts on page 1 of the total, and that first page is marked as one of the
        // user's own players.
        assertTrue(screen.contains("tv_page TextView \"1 / 22\""));
        assertTrue(screen.contains("\"Your player\""));
    }

    @Test
    public void soccerLiveTeamShowsItsPlayersPointsWithoutCredits() throws Exception {
        startSignedIn();
        run("tap \"Soccer\"", "wait", "tap \"LIVE\"", "tap tv_status", "wait", "tap \"My Teams\"", "wait", "tap \"TEAM 1\"", "wait", "tap \"TEAM STATS\"", "wait");
        // Soccer has its own TeamStatsActivity in the soccer package, not the cricket one.
        assertTrue(device.activity() instanceof com.app.ui.main.soccer.teamstats.TeamStatsActivity);
        String screen = device.screen();
        assertTrue(screen.contains("tv_page TextView \"1 / 24\"") && screen.contains("\"Your player\""));
        // The soccer pages leave the credits out.
        assertTrue(screen.contains("tv_credits TextView \"\""));
    }
}
