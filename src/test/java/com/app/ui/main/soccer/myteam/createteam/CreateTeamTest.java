/*
 * Builds teams for cricket and soccer through the screens with TeamTestBase's helpers, and checks
 * the app's selection rules from the toasts and screen text they produce. A saved team needs
 * eleven players, a captain and a vice captain. Picks are refused past one goalkeeper, past the
 * credit limit, past seven players from one side, or when they would leave no room for a required
 * role. A clone must differ from the team it copies before it can be saved.
 */
package com.app.ui.main.soccer.myteam.createteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Creating, editing and cloning a team, choosing its captain and saving it, the team in My Teams, and the selection rules. */
public class CreateTeamTest extends TeamTestBase {

    @Test
    public void cricketTeamIsCreatedAndShownInMyTeamsWithCaptains() throws Exception {
        startSignedIn();
        openMyTeams("Cricket", "Australia");
        run("tap tv_create_new_team", "wait");
        pick("R. Kumar");
        run("tap tv_continue");
        // With one player picked, ten are still needed, and continue is refused with that count.
        assertEquals("Pick 10 more players to complete your team", toast());
        run("tap \"BAT\"");
        pick("K. Rao", "M. Labuschagne", "S. Iyer", "T. Head");
        run("tap \"AR\"");
        pick("R. Jadeja", "M. Marsh");
        run("tap \"BOWL\"");
        pick("A. Khan", "A. Zampa", "K. Yadav", "J. Hazlewood");
        // Eleven picks in all: one on the first tab, four batters, two all-rounders and four
        // bowlers.
        assertTrue(device.screen().contains("tv_selected_player TextView \"11/11\""));
        run("tap tv_continue");
        assertTrue(device.activity() instanceof com.app.ui.main.cricket.myteam.choosecapitan.ChooseCaptionActivity);
        run("tap tv_captain#1", "tap tv_vice_captain#2", "tap tv_save", "wait");
        assertEquals("Team created successfully.", toast());
        String screen = device.screen();
        // The seeded user already has a Team 1 for this match, so the new one is Team 2 and the
        // button offers Team 3.
        assertTrue(screen.contains("\"TEAM 2\""));
        assertTrue(screen.contains("tv_captain_name TextView \"R. Kumar\""));
        // The captain list keeps the app's own order: its second row is not the second player
        // picked.
        assertTrue(screen.contains("tv_vicecaptain_name TextView \"S. Iyer\""));
        assertTrue(screen.contains("\"CREATE TEAM 3\""));
    }

    @Test
    public void soccerTeamIsCreated() throws Exception {
        startSignedIn();
        openMyTeams("Soccer", "Barcelona");
        run("tap tv_create_new_team", "wait");
        pick("T. Courtois");
        run("tap \"DEF\"");
        pick("F. Mendy", "A. Balde", "P. Cubarsi", "E. Militao");
        run("tap \"MID\"");
        pick("A. Tchouameni", "D. Olmo", "F. Valverde", "F. de Jong");
        run("tap \"ST\"");
        pick("Vinicius Jr", "L. Yamal");
        // Choosing the trump shows no captain or vice-captain badge; the check reads the screen
        // that run returns.
        assertFalse("trump has no badge", run("tap tv_continue", "tap tv_trump#1").contains("iv_player_c_vc_image"));
        run("tap tv_save");
        // Save checks the captain before the vice captain, each with its own toast, and creates
        // the team only when both are set.
        assertEquals("please select captain", toast());
        run("tap tv_captain#1", "tap tv_save");
        assertEquals("please select vice captain", toast());
        run("tap tv_vice_captain#2", "tap tv_save", "wait");
        assertEquals("Team created successfully.", toast());
        // Row 1 of the captain list is the goalkeeper, the first player picked.
        assertTrue(device.screen().contains("tv_captain_name TextView \"T. Courtois\""));
    }

    @Test
    public void editKeepsTheTeamAndCloneNeedsAChange() throws Exception {
        startSignedIn();
        openMyTeams("Cricket", "Australia");
        // ll_edit#1 opens the existing Team 1, and its preview shows that name.
        run("tap ll_edit#1", "wait");
        assertTrue(run("tap ll_team_preview").contains("tv_team_name TextView \"TEAM 1\""));
        run("back", "tap tv_continue", "tap tv_save", "wait");
        assertEquals("Team updated successfully.", toast());
        // A clone saved unchanged matches Team 1 and is refused. Changing only the captain is
        // enough for it to be saved as new.
        run("tap ll_clone#1", "wait", "tap tv_continue", "tap tv_save", "wait");
        assertTrue(toast().startsWith("You have already created this team"));
        run("tap tv_captain#1", "tap tv_save", "wait");
        assertEquals("Team created successfully.", toast());
        assertTrue(device.screen().contains("\"TEAM 2\""));
    }

    @Test
    public void picksPastTheRoleLimitOrTheCreditsAreRefused() throws Exception {
        startSignedIn();
        openMyTeams("Soccer", "Barcelona");
        run("tap tv_create_new_team", "wait");
        pick("T. Courtois", "A. Lunin");
        // The second goalkeeper tap is refused, so only one goalkeeper stays picked.
        assertEquals("You can pick only 1 Goalkeeper", toast());
        run("tap \"DEF\"");
        pick("D. Carvajal", "J. Kounde", "A. Rudiger", "R. Araujo");
        run("tap \"MID\"");
        pick("J. Bellingham", "Pedri", "L. Modric", "Gavi");
        run("tap \"ST\"");
        pick("K. Mbappe", "R. Lewandowski");
        // Eleven taps but only 10/11 picked: one pick is refused because the credits left do not
        // cover the player.
        assertEquals("Not enough credits left to pick this player", toast());
        assertTrue(device.screen().contains("tv_selected_player TextView \"10/11\""));
    }

    @Test
    public void picksPastTheSideLimitOrLeavingNoRoomForARoleAreRefused() throws Exception {
        startSignedIn();
        openMyTeams("Cricket", "Australia");
        run("tap tv_create_new_team", "wait", "tap \"BAT\"");
        // Six batters, taken from both sides.
        pick("A. Sharma", "V. Singh", "S. Iyer", "K. Rao", "D. Warner", "S. Smith");
        run("tap \"AR\"");
        pick("H. Patel", "R. Jadeja");
        // With eight players and no wicket-keeper yet, an all-rounder pick is refused because it
        // would leave no room for the required role.
        assertEquals("You must pick at least 1 Wicket-Keeper", toast());
        run("tap \"BOWL\"");
        pick("J. Bumrah", "M. Shami", "K. Yadav");
        // A bowler pick would put an eighth player from one side into the team, one over the cap
        // of seven.
        assertEquals("You can pick only 7 players from a team", toast());
    }
}
