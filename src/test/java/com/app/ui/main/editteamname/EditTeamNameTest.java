/*
 * Changes the team name from the Profile tab through the TeamTestBase helpers, refusing an empty
 * name first. After a successful save the screen closes, the profile shows the new name and the
 * edit icon is no longer listed.
 */
package com.app.ui.main.editteamname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.app.ui.main.soccer.myteam.createteam.TeamTestBase;

/** The team name is changed once from the profile; an empty name is refused. */
public class EditTeamNameTest extends TeamTestBase {

    @Test
    public void teamNameIsChangedOnce() throws Exception {
        // startSignedIn and run come from TeamTestBase; run takes each command as its own
        // argument.
        startSignedIn();
        run("tap \"Profile\"", "wait", "tap iv_edit_team_name");
        assertTrue(device.activity() instanceof EditTeamNameActivity);
        run("type et_team_name ", "tap tv_save");
        // The empty name is refused with its own message and the screen stays open.
        assertEquals("Please enter team name.", toast());
        run("type et_team_name Champions11", "tap tv_save", "wait");
        assertEquals("Team name updated successfully.", toast());
        // A saved name closes the edit screen.
        assertFalse(device.activity() instanceof EditTeamNameActivity);
        assertTrue(device.screen().contains("Champions11"));
        // The edit icon's entry as first listed is gone, so the name can't be changed a second
        // time.
        assertFalse(device.screen().contains("iv_edit_team_name ImageView *"));
    }
}
