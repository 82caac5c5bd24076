package com.app.ui.main.cricket.myteam.choosecapitan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.app.ui.main.soccer.myteam.createteam.TeamTestBase;

/** A player holds one role, so making the vice captain captain leaves the vice captain to choose again. */
public class CaptainRulesTest extends TeamTestBase {

    @Test
    public void captainAndViceCaptainAreTwoPlayers() throws Exception {
        startSignedIn();
        openMyTeams("Cricket", "Australia");
        run("tap ll_clone#1", "wait", "tap tv_continue");
        assertTrue(device.activity() instanceof ChooseCaptionActivity);
        run("tap tv_vice_captain#1", "tap tv_captain#1", "tap tv_save");
        assertEquals("please select vice captain", toast());
        run("tap tv_vice_captain#1", "tap tv_save");
        assertEquals("please select captain", toast());
    }
}
