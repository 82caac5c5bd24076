package com.app.model;

import app.base.model.BaseModel;

/**
 * A player of a match. team_id is the id of the player's side (TeamModel.id); credits the
 * player's price in the team budget; total_points the fantasy points so far; selected_by and
 * the *_selected_by fields the percent of user teams that picked the player (as captain, vice
 * captain, trump). player_multiplier (2 captain, 1.5 vice captain, 1 others) and player_pos are
 * set when a team is saved; playerType (1 keeper, 2 batsman, 3 all-rounder, 4 bowler; soccer
 * goalkeeper, defender, midfielder, forward) and selected while a team is built. Players are
 * equal by player_id.
 */
public class PlayerModel extends BaseModel {

    public String player_id;
    public String name;
    public String image;
    public int team_id;
    public float credits;
    public float total_points;
    public float selected_by;
    public float captain_selected_by;
    public float vice_captain_selected_by;
    public float trump_selected_by;
    public float player_multiplier;
    public int player_pos;
    public int playerType;
    public boolean selected;

    public String getPlayer_id() {
        return getValidString(player_id);
    }

    public String getName() {
        return getValidString(name);
    }

    public String getImage() {
        return getValidString(image);
    }

    public int getTeam_id() {
        return team_id;
    }

    public float getCredits() {
        return credits;
    }

    public float getTotal_points() {
        return total_points;
    }

    public float getSelected_by() {
        return selected_by;
    }

    public float getPlayer_multiplier() {
        return player_multiplier;
    }

    public int getPlayerType() {
        return playerType;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A percent without a ".00" tail, e.g. 45 gives "45", 12.5 gives "12.50".
     */
    public String getPercentText(float percent) {
        return getValidDecimalFormat(percent).replaceAll("\\.00", "");
    }

    public String getCaptionSelected_byText() {
        return getPercentText(captain_selected_by);
    }

    public String getViceCaptionSelected_byText() {
        return getPercentText(vice_captain_selected_by);
    }

    public String getTrumpSelected_byText() {
        return getPercentText(trump_selected_by);
    }

    public String getTotalPointsText() {
        return getValidDecimalFormat(getTotal_points()).replaceAll("\\.00", "");
    }

    /**
     * Two players are equal when their player ids are, so a saved team's players match the
     * match's own player objects.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PlayerModel && ((PlayerModel) o).getPlayer_id().equals(getPlayer_id());
    }

    @Override
    public int hashCode() {
        return getPlayer_id().hashCode();
    }

    public void setPlayer_multiplier(float player_multiplier) {
        this.player_multiplier = player_multiplier;
    }

    public void setPlayer_pos(int player_pos) {
        this.player_pos = player_pos;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
