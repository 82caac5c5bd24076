/*
 * Checks TeamModel's display texts. The scores of the innings are joined with an ampersand, and
 * the short name falls back to the full name. getName picks between the short and full name by its
 * argument, and the soccer score is trimmed or defaults to 0.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;

import com.app.model.webresponsemodel.InningModel;

import org.junit.Test;

/**
 * The score a full-scoreboard tab shows for a side, and the side's names and soccer score.
 */
public class TeamModelTest {

    private static InningModel inning(String scores) {
        InningModel inning = new InningModel();
        inning.setScores(scores);
        return inning;
    }

    @Test
    public void scoreFromInningJoinsTheInningsThatHaveAScore() {
        TeamModel team = new TeamModel();
        assertEquals("", team.getScoreFromInning()); // the tab hides the score
        team.getInningModels().add(inning("156/4 (20)"));
        team.getInningModels().add(inning(" "));
        team.getInningModels().add(null);
        team.getInningModels().add(inning("210/8 (50)"));
        // Blank and null innings are skipped, so only the two real scores are joined.
        assertEquals("156/4 (20) & 210/8 (50)", team.getScoreFromInning());
    }

    @Test
    public void shortNameFallsBackToTheNameAndSoccerScoreToZero() {
        TeamModel team = new TeamModel();
        team.name = "India";
        assertEquals("India", team.getSort_name());
        assertEquals("India", team.getName(1));
        team.sort_name = "IND";
        assertEquals("IND", team.getName(1));
        // getName(1) gives the short name and getName(0) gives the full name.
        assertEquals("India", team.getName(0));
        assertEquals("0", team.getSoccerScore());
        team.score = " 2 ";
        // An unset score reads 0, and a set score is trimmed.
        assertEquals("2", team.getSoccerScore());
    }
}
