package app.myteam.sheet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.app.ui.main.soccer.myteam.createteam.TeamTestBase;

/** A team row in My Teams opens the preview sheet with the players by role and C/VC marked. */
public class TeamSheetTest extends TeamTestBase {

    @Test
    public void myTeamRowOpensThePreview() throws Exception {
        startSignedIn();
        openMyTeams("Cricket", "Australia");
        String screen = run("tap \"TEAM 1\"");
        assertTrue(screen.contains("tv_role2 TextView \"BATSMEN\""));
        assertTrue(screen.contains("\"A. Sharma (C)\""));
        assertTrue(screen.contains("\"S. Smith (VC)\""));
        assertTrue(screen.contains("tv_edit_team TextView \"EDIT\""));
        run("tap \"EDIT\"", "wait");
        assertTrue(device.screen().contains("tv_selected_player TextView \"11/11\""));
    }
}
