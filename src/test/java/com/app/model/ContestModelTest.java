/*
 * Tests ContestModel's derived values from the few fields the contest helper sets. Spots left is
 * total_team minus total_joined_team, and the user's teams are counted from the comma-separated
 * joined_teams text. The entry limit and the spots left together decide whether one more team, or
 * several, may join. The tests also cover the winners' percentage text, practice contests without
 * a prize, and the fee and bonus texts.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * What a contest row and the join click read: spots left, full, whether the user may join again
 * (and with several teams), single or multi entry, practice, the winners' share and the fees.
 */
public class ContestModelTest {

    /**
     * Sets only the counts and joined ids, with total_price fixed at 1000, so a contest counts as
     * paid unless a test sets the prize to zero.
     */
    private static ContestModel contest(int spots, int joined, int maxPerUser, String myTeamIds) {
        ContestModel contest = new ContestModel();
        contest.total_team = spots;
        contest.total_joined_team = joined;
        contest.max_entry_per_user = maxPerUser;
        contest.joined_teams = myTeamIds;
        contest.total_price = 1000;
        return contest;
    }

    @Test
    public void spotsLeftAndFull() {
        ContestModel contest = contest(10, 7, 1, null);
        // 10 spots with 7 joined leave 3, and once 10 have joined none are left and the contest is
        // full.
        assertEquals(3, contest.getTotal_team_left());
        assertFalse(contest.isContestFull());
        contest.total_joined_team = 10;
        assertEquals(0, contest.getTotal_team_left());
        assertTrue(contest.isContestFull());
    }

    @Test
    public void joiningAgainIsBoundByTheEntryLimitAndTheSpotsLeft() {
        ContestModel single = contest(10, 1, 1, "12");
        assertTrue(single.isAtleastOneTeamJoin());
        assertFalse(single.isMultiJoinContest());
        // With a limit of one entry and one team already joined, no further join is possible.
        assertFalse(single.isMoreJoinAvailable()); // "JOINED"

        ContestModel multi = contest(10, 2, 6, "12,15");
        assertEquals(2, multi.getJoinedTeamsCount());
        assertTrue(multi.isMultiJoinContest());
        // A limit of 6 minus the 2 joined ids gives 4 remaining entries.
        assertEquals(4, multi.getRemainingEntries());
        assertTrue(multi.isMultiTeamAllowed());

        multi.total_joined_team = 9; // one spot left: one more team, not several
        assertTrue(multi.isMoreJoinAvailable());
        // With 9 of 10 joined, only one spot remains. One more join is still available, but
        // joining several teams at once is refused even though 4 entries remain.
        assertFalse(multi.isMultiTeamAllowed());

        ContestModel none = contest(10, 0, 0, "");
        assertFalse(none.isAtleastOneTeamJoin());
        // A limit of 0 reads back as 1, and an empty joined_teams counts as no team joined, so a
        // join is still available.
        assertEquals(1, none.getMax_entry_per_user());
        assertTrue(none.isMoreJoinAvailable());
    }

    @Test
    public void practiceContestAndWinnersShare() {
        ContestModel contest = contest(3, 0, 1, null);
        assertFalse(contest.isPracticeContest());
        contest.total_winners = 1;
        assertEquals("33.33", contest.getTeamWinningPercent()); // "33.33% winner"
        contest.total_team = 10;
        contest.total_winners = 3;
        // 1 winner among 3 teams gives 33.33, 3 among 10 gives 30 with no decimals, and zero
        // winners give empty text.
        assertEquals("30", contest.getTeamWinningPercent());
        contest.total_winners = 0;
        assertEquals("", contest.getTeamWinningPercent());
        contest.total_price = 0;
        // Setting total_price to 0 turns the same contest into a practice contest.
        assertTrue(contest.isPracticeContest());
    }

    @Test
    public void feesAndBonusTexts() {
        ContestModel contest = contest(10, 0, 1, null);
        contest.entry_fees = 49;
        contest.more_entry_fees = 59.5;
        contest.cash_bonus_used_value = 10;
        contest.first_rank_prize = 500;
        assertEquals("49", contest.getEntryFeesText());
        // 59.5 shows as 59.50 while the whole fee 49 shows without decimals, and the bonus text
        // appends "% bonus" to the value.
        assertEquals("59.50", contest.getMoreEntryFeesText());
        assertEquals("10% bonus", contest.getCashBonusValueString());
        assertEquals("500", contest.getFirst_rank_prize());
        assertEquals("1000", contest.getTotalPriceText());
        contest.more_entry_fees = 49; // no discount: nothing struck out
        assertEquals("", contest.getMoreEntryFeesText());
        contest.cash_bonus_used_value = 0;
        assertEquals("", contest.getCashBonusValueString());
    }
}
