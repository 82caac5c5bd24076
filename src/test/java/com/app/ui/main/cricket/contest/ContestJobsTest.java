/*
 * Runs cricket contest flows on a simulated device as a seeded user: listing, filtering and
 * sorting contests, joining and switching teams, and creating, sharing and joining private
 * contests. openFixture signs in, closes the quotation and taps the Australia row, so each test
 * starts on ContestActivity1 for IND vs AUS. Steps are chained through device.run and checked
 * against device.screen(), the last toast or the current activity. Some tests edit server.store
 * under its lock before signing in, so the app loads the changed data.
 */
package com.app.ui.main.cricket.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.prefs.PreferencesFactory;
import app.test.AppTest;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.contestfilter.ContestFilterActivity;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;
import com.app.ui.main.cricket.contest.fragments.createprivatecontest.CreateContestActivity;
import com.app.ui.main.cricket.contest.joinprivatecontest.JoinPrivateContestActivity;
import com.app.ui.main.cricket.contest.makeyourcontest.createcontest.CreatePrivateContestActivity;
import com.app.ui.main.soccer.myteam.chooseteam.ChooseTeamActivity;

/**
 * The contests of a cricket fixture as a user reaches them: signed in as a seeded user,
 * the IND vs AUS fixture opened from the home list.
 */
public class ContestJobsTest extends AppTest {

    /**
     * Takes the phone and password so a test can act as either seeded user; the fixture is reached
     * by tapping its Australia team name.
     */
    private void openFixture(String phone, String password) throws Exception {
        signIn(phone, password);
        device.run("wait").run("tap iv_close").run("tap \"Australia\"").run("wait");
        assertTrue(device.activity() instanceof ContestActivity1);
    }

    /**
     * Reads the user saved in the app's preferences rather than server.store, so it shows the
     * balance the app itself holds after a join.
     */
    private double deposit() {
        return PreferencesFactory.getInstance(MyApplication.getInstance()).getLoggedInUser().getWallet().getDeposit_wallet();
    }

    @Test
    public void contestsByCategoryWithTabCounts() throws Exception {
        openFixture("9876543210", "Test@123");
        String screen = device.screen();
        assertTrue(screen.contains("IND vs AUS"));
        // Comparing positions in the screen text checks that the Mega Contest section comes before
        // Head to Head.
        assertTrue(screen.indexOf("Mega Contest") < screen.indexOf("Head to Head"));
        assertTrue(screen.contains("62 spots left"));
        assertTrue(screen.contains("tv_player_type_count TextView \"(1)\""));
        assertTrue(screen.contains("CREATE TEAM"));
    }

    @Test
    public void filterSortsByEntryFeeThenFlips() throws Exception {
        openFixture("9876543210", "Test@123");
        // ll_enter_free opens the filter screen, whose rows start in ascending entry fee: ₹0, then
        // ₹25, then ₹49.
        device.run("tap ll_enter_free").run("wait");
        assertTrue(device.activity() instanceof ContestFilterActivity);
        String screen = device.screen();
        assertTrue(screen.indexOf("tv_entry TextView \"₹0\"") < screen.indexOf("tv_entry TextView \"₹25\""));
        assertTrue(screen.indexOf("tv_entry TextView \"₹25\"") < screen.indexOf("tv_entry TextView \"₹49\""));
        // One tap on the entry-fee sort reverses the order, so ₹49 now comes before ₹0.
        device.run("tap ll_sort_entry_fee");
        screen = device.screen();
        assertTrue(screen.indexOf("tv_entry TextView \"₹49\"") < screen.indexOf("tv_entry TextView \"₹0\""));
    }

    @Test
    public void sortKeepsJoinOnTheRowAFullContestLeft() throws Exception {
        // The Mega Contest of IND vs AUS is full.
        synchronized (server.store) {
            // Because the contest is changed before signIn, the list the app loads already shows
            // it full.
            server.store.find("contests", "id", "1").addProperty("total_joined_team", 100);
        }
        openFixture("9876543210", "Test@123");
        device.run("tap ll_enter_free").run("wait");
        // The full contest goes last, then the flip puts the practice contest in its row.
        device.run("tap ll_sort_entry_fee");
        // After the flip, the join button in the row the full contest left reads ₹0, the practice
        // contest's fee.
        assertTrue(device.screen().contains("tv_join TextView \"₹0\""));
        // "#2" picks the second tv_join on screen, and reaching ChooseTeamActivity shows that the
        // tap goes to a joinable contest.
        device.run("tap tv_join#2").run("wait");
        assertTrue(device.activity() instanceof ChooseTeamActivity);
    }

    @Test
    public void winnersPopupListsRanks() throws Exception {
        openFixture("9876543210", "Test@123");
        device.run("tap ll_winners").run("wait");
        String screen = device.screen();
        assertTrue(screen.contains("Rank: 1"));
        assertTrue(screen.contains("Rank: 11 - 25"));
        assertTrue(screen.contains("₹1000"));
    }

    @Test
    public void detailWithBreakupAndLeaderboard() throws Exception {
        openFixture("9876543210", "Test@123");
        // Tapping the prize pool opens the contest detail, whose breakup lists ranges of ranks and
        // whose Leaderboard tab counts all teams.
        device.run("tap tv_price_pool").run("wait");
        assertTrue(device.activity() instanceof DraroRexActivity);
        String screen = device.screen();
        assertTrue(screen.contains("Rank: 4 - 10"));
        device.run("tap \"Leaderboard\"").run("wait");
        assertTrue(device.screen().contains("All Teams ("));
        // Before the deadline the teams file can't be had.
        device.run("tap ll_view_teams_download").run("wait");
        assertTrue(device.lastToast().contains("after the deadline"));
    }

    @Test
    public void joinWithATeamPaysFromTheWallet() throws Exception {
        openFixture("9876543210", "Test@123");
        // The balance is taken first so its drop can be compared with the amount shown: ₹44.10 is
        // shown, and the deposit must be 44.1 lower, within 0.001.
        double before = deposit();
        device.run("tap tv_join").run("wait");
        assertTrue(device.activity() instanceof ChooseTeamActivity);
        // cb_team_name ticks the first team, and tv_join on the team screen moves on to the
        // payment confirmation.
        device.run("tap cb_team_name").run("tap tv_join").run("wait");
        String screen = device.screen();
        assertTrue(screen.contains("To pay ₹44.10"));
        device.run("tap tv_join_contest").run("wait");
        assertEquals("You have joined the contest.", device.lastToast());
        assertEquals(before - 44.1, deposit(), 0.001);
        // The expected text spans the label and the count on the next line, so the (1) has to be
        // the one beside My Contests.
        assertTrue(device.screen().contains("tv_player_type TextView \"My Contests\"\n          tv_player_type_count TextView \"(1)\""));
    }

    @Test
    public void joinLimitReachedIgnoresTheTap() throws Exception {
        openFixture("9876543210", "Test@123");
        // Head to Head takes one team per user.
        device.run("tap tv_join#2").run("wait").run("tap cb_team_name").run("tap tv_join").run("wait");
        device.run("tap tv_join_contest").run("wait");
        assertTrue(device.screen().contains("tv_join TextView \"JOINED\""));
        // Tapping JOINED leaves the user on ContestActivity1, so no second join starts once the
        // limit is reached.
        device.run("tap \"JOINED\"").run("wait");
        assertTrue(device.activity() instanceof ContestActivity1);
    }

    @Test
    public void teamsAlreadyInTheContestCantBePicked() throws Exception {
        // Signs in as the other seeded user, whose single team is already entered in the Mega
        // Contest.
        openFixture("9876500001", "Rahul@123");
        // Rahul's only team is in the Mega Contest already.
        device.run("tap tv_join").run("wait");
        assertTrue(device.screen().contains("tv_already_added"));
        // Ticking a team marked tv_already_added still leaves no team selected, so the join is
        // refused.
        device.run("tap cb_team_name").run("tap tv_join").run("wait");
        assertEquals("Please select a team to join with.", device.lastToast());
    }

    @Test
    public void joinedTeamIsSwitchedForAnother() throws Exception {
        openFixture("9876543210", "Test@123");
        device.run("tap tv_join").run("wait").run("tap cb_team_name").run("tap tv_join").run("wait");
        device.run("tap tv_join_contest").run("wait");
        // A second team for the match.
        device.run("tap tv_create_new_team").run("wait").run("tap \"R. Kumar\"").run("tap \"BAT\"");
        for (String name : new String[]{"K. Rao", "M. Labuschagne", "S. Iyer", "T. Head"}) {
            device.run("tap \"" + name + "\"");
        }
        device.run("tap \"AR\"").run("tap \"R. Jadeja\"").run("tap \"M. Marsh\"").run("tap \"BOWL\"");
        for (String name : new String[]{"A. Khan", "A. Zampa", "K. Yadav", "J. Hazlewood"}) {
            device.run("tap \"" + name + "\"");
        }
        // The captain comes from the first row and the vice captain from the second, so two
        // different players hold the roles before saving.
        device.run("tap tv_continue").run("tap tv_captain#1").run("tap tv_vice_captain#2").run("tap tv_save").run("wait");
        device.run("tap tv_price_pool").run("wait").run("tap \"Leaderboard\"").run("wait");
        // The switch starts from the joined contest's leaderboard. The team already in the contest
        // is marked, so the new team is picked with cb_team_name#2.
        device.run("tap iv_switch_team").run("wait");
        assertTrue(device.activity() instanceof com.app.ui.main.cricket.myteam.switchteam.SwitchTeamActivity);
        assertTrue(device.screen().contains("tv_already_added"));
        device.run("tap cb_team_name#2").run("tap tv_confirm").run("wait");
        assertEquals("Team switched successfully.", device.lastToast());
        assertTrue(device.activity() instanceof DraroRexActivity);
    }

    @Test
    public void privateContestIsCreatedJoinedAndShared() throws Exception {
        openFixture("9876543210", "Test@123");
        device.run("tap ll_create_contest").run("wait");
        assertTrue(device.activity() instanceof CreateContestActivity);
        device.run("type et_contest_name Friends").run("type et_total_winning_amount 100").run("type et_contest_size 4").run("wait");
        // The stand-in's fee: (100 + 15%) / 4, rounded up.
        assertTrue(device.screen().contains("29"));
        // switch_btn turns on multiple entries, which the breakup screen then shows beside the
        // contest size.
        device.run("tap switch_btn").run("tap tv_choose_wining_breakup").run("wait");
        assertTrue(device.activity() instanceof CreatePrivateContestActivity);
        assertTrue(device.screen().contains("Contest size 4 (multiple entries)"));
        device.run("tap tv_create_contest").run("wait");
        assertTrue(device.activity() instanceof ChooseTeamActivity);
        device.run("tap cb_team_name").run("tap tv_join").run("wait");
        device.run("tap tv_join_contest").run("wait");
        String screen = device.screen();
        // Once the join is done, the share screen shows the invite code and a DONE button.
        assertTrue(screen.contains("tv_refer_code"));
        assertTrue(screen.contains("DONE"));
    }

    @Test
    public void contestSizeOutOfRangeGivesTheStandInsMessage() throws Exception {
        openFixture("9876543210", "Test@123");
        device.run("tap ll_create_contest").run("wait");
        // A size of 500 lies outside 2 to 100, so the create screen shows the range message as a
        // toast.
        device.run("type et_total_winning_amount 100").run("type et_contest_size 500").run("wait");
        assertEquals("Contest size should be between 2 and 100.", device.lastToast());
    }

    @Test
    public void tooLittleBalanceOffersAddingCash() throws Exception {
        openFixture("9876543210", "Test@123");
        device.run("tap ll_create_contest").run("wait");
        // A 10000 prize over 2 spots gives a fee above the user's deposit, so the confirm step
        // offers ADD CASH instead of paying.
        device.run("type et_total_winning_amount 10000").run("type et_contest_size 2").run("wait");
        device.run("tap tv_choose_wining_breakup").run("wait").run("tap tv_create_contest").run("wait");
        device.run("tap cb_team_name").run("tap tv_join").run("wait");
        String screen = device.screen();
        assertTrue(screen.contains("Not enough balance"));
        assertTrue(screen.contains("ADD CASH"));
    }

    @Test
    public void joinByInviteCode() throws Exception {
        openFixture("9876543210", "Test@123");
        device.run("tap ll_create_contest").run("wait");
        device.run("type et_total_winning_amount 100").run("type et_contest_size 4").run("wait");
        device.run("tap tv_choose_wining_breakup").run("wait").run("tap tv_create_contest").run("wait");
        // No team picked now: the code is shared all the same.
        device.run("back").run("wait");
        // The code is not fixed by the test, so it is read from tv_refer_code and typed back in
        // later.
        String code = ((android.widget.TextView) device.find("tv_refer_code")).getText().toString();
        // Two backs leave the share screen and the create screen, returning to the contest list
        // where ll_enter_invite_code is found.
        device.run("back").run("back").run("wait");
        device.run("tap ll_enter_invite_code").run("wait");
        assertTrue(device.activity() instanceof JoinPrivateContestActivity);
        device.run("type et_invite_code " + code).run("tap tv_check_code").run("wait");
        // All 4 spots are still open because the contest was created without joining a team; after
        // this join, 3 are left.
        assertTrue(device.screen().contains("4 spots left"));
        // The join dialog's button carries the fee of 29 worked out from the prize and size.
        device.run("tap tv_join").run("wait").run("tap \"JOIN WITH ₹29\"").run("wait");
        device.run("tap cb_team_name").run("tap tv_join").run("wait").run("tap tv_join_contest").run("wait");
        assertEquals("You have joined the contest.", device.lastToast());
        assertTrue(device.screen().contains("3 spots left"));
    }

    @Test
    public void unknownCodeClosesTheScreen() throws Exception {
        openFixture("9876543210", "Test@123");
        device.run("tap ll_enter_invite_code").run("wait");
        device.run("type et_invite_code NOPE1234").run("tap tv_check_code").run("wait");
        assertTrue(device.screen().contains("Invalid invite code."));
        // Confirming the invalid-code dialog closes the invite screen and returns the user to the
        // contest list.
        device.run("tap \"OK\"").run("wait");
        assertTrue(device.activity() instanceof ContestActivity1);
    }
}
