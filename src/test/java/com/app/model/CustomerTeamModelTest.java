/*
 * Builds a team whose two sides have ids 7 and 9, with players spread over the four role lists.
 * updateTeamInfo then counts each side's players across all roles into that side's player_counter,
 * skipping null players and missing role lists. The tests also check that teams read through
 * CustomerTeamsResponseModel already carry these counts, and they check the points text.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;

import com.app.model.webresponsemodel.CustomerTeamsResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The per-side player counts a team card shows ("IND 6 - AUS 5") and its points text.
 */
public class CustomerTeamModelTest {

    private static PlayerModel player(int teamId) {
        PlayerModel player = new PlayerModel();
        player.team_id = teamId;
        return player;
    }

    private static TeamModel side(int id) {
        TeamModel team = new TeamModel();
        team.id = id;
        return team;
    }

    private static CustomerTeamModel team() {
        CustomerTeamModel team = new CustomerTeamModel();
        team.setTeam1(side(7));
        team.setTeam2(side(9));
        team.setWicketkeapers(Arrays.asList(player(7)));
        team.setBatsmans(Arrays.asList(player(7), player(9), player(9), player(7)));
        // The all-rounder list is a mutable ArrayList that holds a null entry, so counting must
        // get past a null player.
        team.setAllrounders(new ArrayList<>(Arrays.asList(player(9), null)));
        team.setBowlers(Arrays.asList(player(7), player(7), player(9), player(7)));
        return team;
    }

    @Test
    public void updateTeamInfoCountsEachSidesPlayersOverAllRoles() {
        CustomerTeamModel team = team();
        assertEquals("0", team.getTeam1().getPlayer_counter()); // not sent by the server
        team.updateTeamInfo();
        // Side 7 has 1 keeper, 2 batsmen and 3 bowlers, 6 in all. Side 9 has 2 batsmen, 1
        // all-rounder and 1 bowler, 4 in all. The null entry adds nothing.
        assertEquals("6", team.getTeam1().getPlayer_counter());
        assertEquals("4", team.getTeam2().getPlayer_counter());

        team.setAllrounders(null); // a role not filled yet
        team.updateTeamInfo();
        // Without the all-rounder list, side 9 loses its one all-rounder and drops to 3.
        assertEquals("3", team.getTeam2().getPlayer_counter());
    }

    @Test
    public void teamsFromTheServerComeWithTheirCounts() {
        // the switch-team list reads the counts without counting
        CustomerTeamsResponseModel response = new CustomerTeamsResponseModel();
        response.data = Collections.singletonList(team());
        // The getter yields 6 without updateTeamInfo being called first, so the response's getData
        // does the counting itself.
        assertEquals("6", response.getData().get(0).getTeam1().getPlayer_counter());
    }

    @Test
    public void pointsText() {
        CustomerTeamModel team = team();
        team.team_total_points = 250.5f;
        assertEquals("250.50", team.getTeam_total_pointsText());
        team.team_total_points = 250f;
        // Whole points show without decimals, and a fraction shows two places.
        assertEquals("250", team.getTeam_total_pointsText());
    }
}
