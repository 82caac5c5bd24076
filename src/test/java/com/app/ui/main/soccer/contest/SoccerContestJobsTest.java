/*
 * Drives the app through the contest screens of one soccer fixture, the way a user taps through
 * them, and checks the screen dump, the current activity and the last toast. Every test starts
 * with openFixture, which leaves the fixture's contest list in front. The tests that join
 * something call makeTeam at the point where the app sends the user to the team editor. Nothing is
 * shared between tests except what the app and the test server's store keep, so each join flow
 * builds its own team first.
 */
package com.app.ui.main.soccer.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;
import com.app.ui.main.soccer.contest.contestfilter.ContestFilterActivity;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;
import com.app.ui.main.soccer.contest.joinprivatecontest.JoinPrivateContestActivity;
import com.app.ui.main.soccer.contest.makeyourcontest.createcontest.CreatePrivateContestActivity;
import com.app.ui.main.soccer.myteam.createteam.CreateTeamActivity;
import com.app.ui.main.soccer.myteam.switchteam.SwitchTeamActivity;

/**
 * The contests of a soccer fixture as a user reaches them: signed in as the seeded user,
 * who has no team for the Real Madrid vs Barcelona fixture yet.
 */
public class SoccerContestJobsTest extends AppTest {

    /**
     * Signs in and taps through to the contest list. The waits give the app time to load each
     * screen before the next tap, and the final check fails here, rather than in a later
     * assertion, if the taps led somewhere else.
     */
    private void openFixture() throws Exception {
        signIn();
        device.run("wait").run("tap iv_close").run("tap \"Soccer\"").run("wait").run("tap \"Barcelona\"").run("wait");
        assertTrue(device.activity() instanceof ContestActivity1);
    }

    /** On the team editor: eleven players, captain and vice captain, saved. */
    private void makeTeam(String goalkeeper, String captainTap) throws Exception {
        // Callers must already have opened the editor. The tap that opened it decides where saving
        // returns: the filter screen in joinFromTheFilterWithANewTeam, the join confirmation in
        // the plain join flows.
        assertTrue(device.activity() instanceof CreateTeamActivity);
        // The goalkeeper is tapped on the tab that shows when the editor opens; the role tabs
        // switch the list after that.
        device.run("tap \"" + goalkeeper + "\"").run("tap \"DEF\"");
        // Four defenders, four midfielders and two strikers, with the goalkeeper, make the eleven
        // players the team needs.
        for (String name : new String[]{"F. Mendy", "A. Balde", "P. Cubarsi", "E. Militao"}) {
            device.run("tap \"" + name + "\"");
        }
        device.run("tap \"MID\"");
        for (String name : new String[]{"A. Tchouameni", "D. Olmo", "F. Valverde", "F. de Jong"}) {
            device.run("tap \"" + name + "\"");
        }
        device.run("tap \"ST\"").run("tap \"Vinicius Jr\"").run("tap \"L. Yamal\"");
        // captainTap chooses the captain's row, while the vice captain is always the second row.
        // Two calls with different captainTap values therefore save two different teams.
        device.run("tap tv_continue").run("tap " + captainTap).run("tap tv_vice_captain#2").run("tap tv_save").run("wait");
    }

    @Test
    public void contestsByCategory() throws Exception {
        openFixture();
        String screen = device.screen();
        // Category order is checked by the position of each heading in the dump: the Mega Contest
        // section must come before the Practice one.
        assertTrue(screen.indexOf("Mega Contest") < screen.indexOf("Practice Contest"));
        // This counter starts at zero for the seeded user and reads (1) after the team and join in
        // joinWithNoTeamGoesThroughTeamCreationThenSwitch.
        assertTrue(screen.contains("tv_player_type_count TextView \"(0)\""));
    }

    @Test
    public void sizeFilterSortsByPrizeAndWinnersPopup() throws Exception {
        openFixture();
        // The contest-size entry opens the filter screen, which lists the contests by prize.
        device.run("tap ll_contest_size").run("wait");
        assertTrue(device.activity() instanceof ContestFilterActivity);
        String screen = device.screen();
        // Largest prize first: the ₹4000 contest is printed before the ₹45 one.
        assertTrue(screen.indexOf("₹4000") < screen.indexOf("₹45"));
        device.run("tap ll_winners").run("wait");
        // The winners popup lists prizes by rank band, one of which covers ranks 4 to 10.
        assertTrue(device.screen().contains("Rank: 4 - 10"));
    }

    @Test
    public void joinFromTheFilterWithANewTeam() throws Exception {
        openFixture();
        device.run("tap ll_contest_size").run("wait");
        // With no team yet, joining from the filter opens the team editor. After saving, the app
        // comes back to the filter screen, not the contest list, and the join is confirmed there.
        device.run("tap tv_join").run("wait");
        makeTeam("T. Courtois", "tv_captain#1");
        assertTrue(device.activity() instanceof ContestFilterActivity);
        device.run("tap tv_join_contest").run("wait");
        assertEquals("You have joined the contest.", device.lastToast());
    }

    @Test
    public void joinFromTheDetailWithAnExistingTeam() throws Exception {
        openFixture();
        // The team is made before any join, so the later join offers it as a checkbox instead of
        // sending the user to the editor.
        device.run("tap tv_create_new_team").run("wait");
        makeTeam("T. Courtois", "tv_captain#1");
        device.run("tap tv_price_pool").run("wait");
        assertTrue(device.activity() instanceof DraroRexActivity);
        // The first tv_join opens the team choice, the team is ticked, and the second tv_join
        // submits it. tv_join_contest is the same confirm step the other join flows end with.
        device.run("tap tv_join").run("wait").run("tap cb_team_name").run("tap tv_join").run("wait");
        device.run("tap tv_join_contest").run("wait");
        assertEquals("You have joined the contest.", device.lastToast());
    }

    @Test
    public void detailAndLeaderboard() throws Exception {
        openFixture();
        // tv_price_pool opens the contest detail screen.
        device.run("tap tv_price_pool").run("wait");
        assertTrue(device.activity() instanceof DraroRexActivity);
        // The detail shows the prize breakup by rank.
        assertTrue(device.screen().contains("Rank: 1"));
        device.run("tap \"Leaderboard\"").run("wait");
        // Only the prefix of the leaderboard header is matched, so any team count in the brackets
        // passes.
        assertTrue(device.screen().contains("All Teams ("));
    }

    @Test
    public void joinWithNoTeamGoesThroughTeamCreationThenSwitch() throws Exception {
        openFixture();
        device.run("tap tv_join").run("wait");
        makeTeam("T. Courtois", "tv_captain#1");
        // After the team is saved, the join confirmation is in front with its JOIN CONTEST button.
        assertTrue(device.screen().contains("tv_join_contest TextView \"JOIN CONTEST\""));
        device.run("tap tv_join_contest").run("wait");
        assertEquals("You have joined the contest.", device.lastToast());
        // The counter on the contest list moves from (0) to (1) after this join.
        assertTrue(device.screen().contains("tv_player_type_count TextView \"(1)\""));

        // A second team, then the joined one switched for it on the leaderboard.
        device.run("tap tv_create_new_team").run("wait");
        // A captain on the third row makes this team differ from the first. The app refuses an
        // exact copy, as editKeepsTheTeamAndCloneNeedsAChange shows.
        makeTeam("T. Courtois", "tv_captain#3");
        device.run("tap tv_price_pool").run("wait").run("tap \"Leaderboard\"").run("wait");
        device.run("tap iv_switch_team").run("wait");
        assertTrue(device.activity() instanceof SwitchTeamActivity);
        // tv_already_added marks the team already in the contest; the second checkbox is the team
        // just made.
        assertTrue(device.screen().contains("tv_already_added"));
        device.run("tap cb_team_name#2").run("tap tv_confirm").run("wait");
        assertEquals("Team switched successfully.", device.lastToast());
        // Confirming the switch leads back to the contest detail.
        assertTrue(device.activity() instanceof DraroRexActivity);
    }

    @Test
    public void privateContestWithAFirstTeamIsJoinedAndShared() throws Exception {
        openFixture();
        device.run("tap ll_create_contest").run("wait");
        // A pool of 100 over 4 teams would split evenly as 25 each, yet the app asks 29 per team.
        // The test pins the app's figure, not a formula.
        device.run("type et_total_winning_amount 100").run("type et_contest_size 4").run("wait");
        assertTrue(device.screen().contains("tv_per_team_amount TextView \"29\""));
        // This tap opens the winning breakup screen; the same id tapped again on that screen opens
        // the choice of winner counts.
        device.run("tap tv_choose_wining_breakup").run("wait");
        assertTrue(device.activity() instanceof CreatePrivateContestActivity);
        device.run("tap tv_choose_wining_breakup").run("tap \"3 Winners\"");
        // With 3 winners chosen, the breakup has a row for rank 2.
        assertTrue(device.screen().contains("Rank: 2"));
        device.run("tap tv_create_contest").run("wait");
        // No team yet for this match: one is made first, then the contest is joined with it.
        makeTeam("T. Courtois", "tv_captain#1");
        device.run("tap tv_join_contest").run("wait");
        assertEquals("You have joined the contest.", device.lastToast());
        // Once the private contest is joined, the screen shows its code for sharing.
        assertTrue(device.screen().contains("tv_refer_code"));
    }

    @Test
    public void joinByInviteCodeAsksTheEntryFeeFirst() throws Exception {
        // The Mega Contest's invite code, as its share dialog gives it.
        synchronized (server.store) {
            // The code is set under the store's lock, as the other tests do when they touch the
            // store. It is set before openFixture, so the app finds it when the code is checked.
            server.store.find("contests", "id", "13").addProperty("share_code", "MEGA1313");
        }
        openFixture();
        device.run("tap ll_enter_invite_code").run("wait");
        device.run("type et_invite_code MEGA1313").run("tap tv_check_code").run("wait");
        // This contest has an entry fee, and its dialog names the ₹49 fee before any team is asked
        // for.
        device.run("tap tv_join").run("wait").run("tap \"JOIN WITH ₹49\"").run("wait");
        // On to the team: none yet for this match, so one is made first.
        device.run("tap tv_create_team").run("wait");
        makeTeam("T. Courtois", "tv_captain#1");
        device.run("tap tv_join_contest").run("wait");
        assertEquals("You have joined the contest.", device.lastToast());
    }

    @Test
    public void unknownInviteCode() throws Exception {
        openFixture();
        device.run("tap ll_enter_invite_code").run("wait");
        assertTrue(device.activity() instanceof JoinPrivateContestActivity);
        device.run("type et_invite_code WRONG").run("tap tv_check_code").run("wait");
        // The error is looked for among the views on screen, not in the last toast.
        assertTrue(device.screen().contains("Invalid invite code."));
    }
}
