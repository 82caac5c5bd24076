package com.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A leaderboard row of a contest: the team's name with its number, whose team it is, and the
 * rank arrow (green up, red down, yellow unchanged).
 */
public class ContestTeamModelTest {

    private static ContestTeamModel ranked(long oldRank, long newRank) {
        ContestTeamModel team = new ContestTeamModel();
        team.old_rank = oldRank;
        team.new_rank = newRank;
        return team;
    }

    @Test
    public void rankArrow() {
        assertTrue(ranked(5, 2).isNewRankUp());
        assertFalse(ranked(5, 2).isNewRankDown());
        assertTrue(ranked(2, 5).isNewRankDown());
        ContestTeamModel same = ranked(3, 3);
        assertFalse(same.isNewRankUp() || same.isNewRankDown());
        ContestTeamModel first = ranked(0, 4); // no earlier rank: unchanged
        assertFalse(first.isNewRankUp() || first.isNewRankDown());
        assertEquals("#4", first.getNewRankText());
    }

    @Test
    public void nameOwnerAndPoints() {
        ContestTeamModel team = new ContestTeamModel();
        team.setCustomer_team_name("Rahul11");
        assertEquals("Rahul11", team.getFullTeamName());
        team.team_name = "2";
        assertEquals("Rahul11 (T2)", team.getFullTeamName());
        team.customer_id = 42;
        assertTrue(team.isMyTeam(42));
        assertFalse(team.isMyTeam(7));
        team.total_points = 88.5f;
        assertEquals("88.50", team.getTotalPointstext());
    }
}
