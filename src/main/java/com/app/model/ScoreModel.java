package com.app.model;

import app.base.model.BaseModel;

/**
 * The running score of a match: both sides with their score text, a note (e.g. "IND need 45
 * runs in 30 balls") and the short scorecard of the current over.
 */
public class ScoreModel extends BaseModel {

    public TeamModel team1;
    public TeamModel team2;
    public String score_board_notes;
    public ShortScorecardModal short_score;

    public TeamModel getTeam1() {
        return team1;
    }

    public TeamModel getTeam2() {
        return team2;
    }

    public String getScore_board_notes() {
        return getValidString(score_board_notes);
    }

    public ShortScorecardModal getShort_score() {
        return short_score;
    }
}
