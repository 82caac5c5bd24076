/*
 * Carries one user's team as model data with plain getters and setters. updateTeamInfo counts how
 * many picked players come from each side and writes those counts into the two TeamModel objects.
 * Identity rests on id alone, through equals and hashCode. The role lists are held by reference,
 * so changes a caller makes to a list it passed in show up here.
 */
package com.app.model;

import app.base.model.BaseModel;

import java.util.List;

/**
 * A user's team for a match: its number (name, "1", "2", ...), the players by role (the same
 * four lists as MatchModel), the captain, vice captain and (soccer) trump, the match's two
 * sides and the points so far. Two teams are equal when their ids are.
 */
public class CustomerTeamModel extends BaseModel {

    public long id;
    public long customer_id;
    public String name;
    public float team_total_points;
    public PlayerModel captain;
    public PlayerModel vise_captain;
    public PlayerModel trump;
    public List<PlayerModel> wicketkeapers;
    public List<PlayerModel> batsmans;
    public List<PlayerModel> allrounders;
    public List<PlayerModel> bowlers;
    public TeamModel team1;
    public TeamModel team2;

    public long getId() {
        return id;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return getValidString(name);
    }

    public float getTeam_total_points() {
        return team_total_points;
    }

    /**
     * e.g. 250.5 gives "250.50", 250 gives "250".
     */
    public String getTeam_total_pointsText() {
        return getValidDecimalFormat(getTeam_total_points()).replaceAll("\\.00", "");
    }

    public PlayerModel getCaptain() {
        return captain;
    }

    public PlayerModel getVise_captain() {
        return vise_captain;
    }

    public PlayerModel getTrump() {
        return trump;
    }

    public List<PlayerModel> getWicketkeapers() {
        return wicketkeapers;
    }

    public List<PlayerModel> getBatsmans() {
        return batsmans;
    }

    public List<PlayerModel> getAllrounders() {
        return allrounders;
    }

    public List<PlayerModel> getBowlers() {
        return bowlers;
    }

    public TeamModel getTeam1() {
        return team1;
    }

    public TeamModel getTeam2() {
        return team2;
    }

    /**
     * Counts the team's players of each side into team1 and team2 (TeamModel.player_counter).
     */
    public void updateTeamInfo() {
        int count1 = 0;
        int count2 = 0;
        // All four role lists are walked. A null list or null player is skipped, and a player
        // whose team_id matches neither side is counted for neither.
        for (List<PlayerModel> list : new List[]{wicketkeapers, batsmans, allrounders, bowlers}) {
            if (list == null) continue;
            for (PlayerModel player : list) {
                if (player == null) continue;
                // team1 is tried first, so if both sides shared an id, every match would count
                // toward team1 alone. For example, 6 players of team1 and 5 of team2 set the
                // counters to "6" and "5".
                if (team1 != null && player.getTeam_id() == team1.getId()) count1++;
                else if (team2 != null && player.getTeam_id() == team2.getId()) count2++;
            }
        }
        // Counts are stored as text, and a null side gets no counter.
        if (team1 != null) team1.setPlayer_counter(String.valueOf(count1));
        if (team2 != null) team2.setPlayer_counter(String.valueOf(count2));
    }

    @Override
    public boolean equals(Object o) {
        // Only id is compared, so two teams with id 0 are equal; hashCode uses the same id to stay
        // consistent with this.
        return o instanceof CustomerTeamModel && ((CustomerTeamModel) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getId());
    }

    /**
     * Changing id changes equality and hash, so do it only while the team is not in a hash-based
     * set or used as a map key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCaptain(PlayerModel captain) {
        this.captain = captain;
    }

    public void setVise_captain(PlayerModel vise_captain) {
        this.vise_captain = vise_captain;
    }

    public void setTrump(PlayerModel trump) {
        this.trump = trump;
    }

    public void setWicketkeapers(List<PlayerModel> wicketkeapers) {
        this.wicketkeapers = wicketkeapers;
    }

    public void setBatsmans(List<PlayerModel> batsmans) {
        this.batsmans = batsmans;
    }

    public void setAllrounders(List<PlayerModel> allrounders) {
        this.allrounders = allrounders;
    }

    public void setBowlers(List<PlayerModel> bowlers) {
        this.bowlers = bowlers;
    }

    public void setTeam1(TeamModel team1) {
        this.team1 = team1;
    }

    public void setTeam2(TeamModel team2) {
        this.team2 = team2;
    }
}
