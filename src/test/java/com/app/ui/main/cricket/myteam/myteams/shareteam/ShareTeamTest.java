/*
 * Shares a saved team from My Teams through ShareTeamActivity, once for cricket and once for
 * soccer. TeamTestBase's startSignedIn and openMyTeams bring each test to a fixture's team list,
 * and run chains the device steps.
 */
package com.app.ui.main.cricket.myteam.myteams.shareteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.app.ui.main.soccer.myteam.createteam.TeamTestBase;

/** A team shared from My Teams needs a description and is then posted. */
public class ShareTeamTest extends TeamTestBase {

    @Test
    public void teamIsSharedAsAPost() throws Exception {
        startSignedIn();
        openMyTeams("Cricket", "Australia");
        run("tap \"Share\"");
        assertTrue(device.activity() instanceof ShareTeamActivity);
        // Posting with an empty description is refused with a toast.
        run("tap tv_post");
        assertEquals("Please enter description.", toast());
        run("type et_message My best eleven", "tap tv_post", "wait");
        assertEquals("Shared successfully.", toast());
    }

    @Test
    public void soccerTeamIsSharedAndTheUserLandsOnTheirOwnProfileWithThePostCounted() throws Exception {
        startSignedIn();
        openMyTeams("Soccer", "Liverpool");
        // The soccer flow ends on the user's own profile instead of the share screen.
        run("tap \"Share\"", "wait", "type et_message My best eleven", "tap tv_post", "wait");
        assertEquals("Shared successfully.", toast());
        assertTrue(device.activity() instanceof com.app.ui.main.dashboard.profile.MyProfileActivity);
        // After this share, the profile's post count reads 2.
        assertTrue(device.screen().contains("tv_posts TextView \"2\""));
    }
}
