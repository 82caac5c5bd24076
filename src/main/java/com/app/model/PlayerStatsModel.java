package com.app.model;

import app.base.model.BaseModel;

import java.util.List;

/**
 * A player's figures in one match: points, credits, the percent of teams that picked the player
 * (selected_by), the point events, and whether the player is in the match's best team
 * (dream_team_player "Y") or in one of the user's teams (my_player "Y"). position is the role
 * ("Wicketkeeper", "Batsman", "Allrounder", "Bowler"; "Goalkeeper", "Defender", "Midfielder",
 * "Forward"); match_date in seconds.
 */
public class PlayerStatsModel extends BaseModel {

    public String player_id;
    public String name;
    public String image;
    public String team_name;
    public String position;
    public float credits;
    public float points;
    public float selected_by;
    public String dream_team_player;
    public String my_player;
    public String match_name;
    public String short_title;
    public long match_date;
    public List<PlayerEventModel> player_events;

    public String getPlayer_id() {
        return getValidString(player_id);
    }

    public String getName() {
        return getValidString(name);
    }

    public String getImage() {
        return getValidString(image);
    }

    public String getTeamName() {
        return getValidString(team_name);
    }

    public String getPosition() {
        return getValidString(position);
    }

    /**
     * WK, BAT, AR, BOWL for cricket and GK, DEF, MID, FWD for soccer; the role itself otherwise.
     */
    public String getPositionShortName() {
        String role = getPosition().toLowerCase(java.util.Locale.ENGLISH).replaceAll("[^a-z]", "");
        switch (role) {
            case "wicketkeeper":
            case "keeper":
                return "WK";
            case "batsman":
            case "batsmen":
                return "BAT";
            case "allrounder":
                return "AR";
            case "bowler":
                return "BOWL";
            case "goalkeeper":
                return "GK";
            case "defender":
                return "DEF";
            case "midfielder":
                return "MID";
            case "forward":
                return "FWD";
            default:
                return getPosition();
        }
    }

    public float getCredits() {
        return credits;
    }

    public float getPoints() {
        return points;
    }

    public float getSelected_by() {
        return selected_by;
    }

    public String getCreditText() {
        return getValidDecimalFormat(getCredits()).replaceAll("\\.00", "");
    }

    public String getPointsText() {
        return getValidDecimalFormat(getPoints()).replaceAll("\\.00", "");
    }

    /**
     * e.g. "45%".
     */
    public String getSelectedByText() {
        return getValidDecimalFormat(getSelected_by()).replaceAll("\\.00", "") + "%";
    }

    public boolean isDreamTeamPlayer() {
        return getValidString(dream_team_player).equalsIgnoreCase("Y");
    }

    public boolean isMyPlayer() {
        return getValidString(my_player).equalsIgnoreCase("Y");
    }

    public String getMatch_name() {
        return getValidString(match_name);
    }

    public String getShort_title() {
        return getValidString(short_title);
    }

    public long getMatch_date() {
        return match_date;
    }

    /**
     * e.g. "16 Dec 2026".
     */
    public String getMatchDateText() {
        return getFormatedDateString("dd MMM yyyy", getMatch_date());
    }

    public List<PlayerEventModel> getPlayer_events() {
        return player_events;
    }
}
