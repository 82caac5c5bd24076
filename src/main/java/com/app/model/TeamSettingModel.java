package com.app.model;

import app.base.model.BaseModel;

/**
 * The team rules of a match: team size, credit budget, players per side and per role (for
 * soccer the roles are goalkeeper, defender, midfielder, forward in the same four slots).
 */
public class TeamSettingModel extends BaseModel {

    public int MAX_PLAYERS;
    public float MAX_CREDITS;
    public int MAX_PLAYERS_PER_TEAM;
    public int MIN_WICKETKEEPER;
    public int MAX_WICKETKEEPER;
    public int MIN_BATSMAN;
    public int MAX_BATSMAN;
    public int MIN_ALLROUNDER;
    public int MAX_ALLROUNDER;
    public int MIN_BOWLER;
    public int MAX_BOWLER;

    public int getMAX_PLAYERS() {
        return MAX_PLAYERS;
    }

    public float getMAX_CREDITS() {
        return MAX_CREDITS;
    }

    public int getMAX_PLAYERS_PER_TEAM() {
        return MAX_PLAYERS_PER_TEAM;
    }

    public int getMIN_WICKETKEEPER() {
        return MIN_WICKETKEEPER;
    }

    public int getMAX_WICKETKEEPER() {
        return MAX_WICKETKEEPER;
    }

    public int getMIN_BATSMAN() {
        return MIN_BATSMAN;
    }

    public int getMAX_BATSMAN() {
        return MAX_BATSMAN;
    }

    public int getMIN_ALLROUNDER() {
        return MIN_ALLROUNDER;
    }

    public int getMAX_ALLROUNDER() {
        return MAX_ALLROUNDER;
    }

    public int getMIN_BOWLER() {
        return MIN_BOWLER;
    }

    public int getMAX_BOWLER() {
        return MAX_BOWLER;
    }
}
