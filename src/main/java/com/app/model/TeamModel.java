package com.app.model;

import app.base.model.BaseModel;

import com.app.model.webresponsemodel.InningModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A side in a match. score is the side's score text (cricket "156/4 (18.2)", soccer the goals).
 * player_counter is not sent: CustomerTeamModel.updateTeamInfo() sets it to the number of the
 * team's players in a user team. The innings are not sent either: the full scoreboard screen puts
 * them here.
 */
public class TeamModel extends BaseModel {

    public int id;
    public String name;
    public String sort_name;
    public String image;
    public String score;
    public String player_counter;
    public transient List<InningModel> inningModels;

    public int getId() {
        return id;
    }

    public String getName() {
        return getValidString(name);
    }

    /**
     * 1 gives the short name (the full name when none is set), any other type the full name.
     */
    public String getName(int type) {
        if (type == 1 && isValidString(sort_name)) return sort_name;
        return getName();
    }

    public String getSort_name() {
        return isValidString(sort_name) ? sort_name : getName();
    }

    public String getImage() {
        return getValidString(image);
    }

    public String getScore() {
        return getValidString(score);
    }

    /**
     * The goals; "0" while no score is set.
     */
    public String getSoccerScore() {
        return isValidString(score) ? score.trim() : "0";
    }

    public String getPlayer_counter() {
        return isValidString(player_counter) ? player_counter : "0";
    }

    /**
     * Never null; the list the full scoreboard fills.
     */
    public List<InningModel> getInningModels() {
        if (inningModels == null) inningModels = new ArrayList<>();
        return inningModels;
    }

    /**
     * The scores of the team's innings joined with " & ", e.g. "156/4 & 210/8"; "" with none.
     */
    public String getScoreFromInning() {
        StringBuilder builder = new StringBuilder();
        for (InningModel inning : getInningModels()) {
            if (inning == null || !isValidString(inning.getScores())) continue;
            if (builder.length() > 0) builder.append(" & ");
            builder.append(inning.getScores());
        }
        return builder.toString();
    }

    public void setPlayer_counter(String player_counter) {
        this.player_counter = player_counter;
    }
}
