package com.app.model;

import app.base.model.BaseModel;

/**
 * A team entered in a contest. customer_team_name is the owner's team name, team_name the
 * team's number ("2"); new_rank and old_rank the ranks now and at the last update (0 none).
 * is_owner "Y" for a team of the user asking.
 */
public class ContestTeamModel extends BaseModel {

    public long customer_id;
    public long team_id;
    public String customer_team_name;
    public String team_name;
    public String image;
    public float total_points;
    public long new_rank;
    public long old_rank;
    public int win_amount;
    public int refund_amount;
    public String is_owner;

    public long getCustomer_id() {
        return customer_id;
    }

    public long getTeam_id() {
        return team_id;
    }

    public String getCustomer_team_name() {
        return getValidString(customer_team_name);
    }

    public String getTeam_name() {
        return getValidString(team_name);
    }

    public String getImage() {
        return getValidString(image);
    }

    public float getTotal_points() {
        return total_points;
    }

    public long getNew_rank() {
        return new_rank;
    }

    public int getWin_amount() {
        return win_amount;
    }

    public int getRefund_amount() {
        return refund_amount;
    }

    /**
     * The owner's team name and the team number, e.g. "Rahul11 (T2)".
     */
    public String getFullTeamName() {
        if (!isValidString(team_name)) return getCustomer_team_name();
        return getCustomer_team_name() + " (T" + getTeam_name() + ")";
    }

    /**
     * e.g. 12.5 gives "12.50", 12 gives "12".
     */
    public String getTotalPointstext() {
        return getValidDecimalFormat(getTotal_points()).replaceAll("\\.00", "");
    }

    public String getNewRankText() {
        return "#" + getNew_rank();
    }

    public String getWinAmountText() {
        return String.valueOf(getWin_amount());
    }

    public String getRefundAmountText() {
        return String.valueOf(getRefund_amount());
    }

    public boolean isMyTeam(long userId) {
        return getCustomer_id() == userId;
    }

    /**
     * Moved to a better (smaller) rank since the last update.
     */
    public boolean isNewRankUp() {
        return old_rank > 0 && new_rank > 0 && new_rank < old_rank;
    }

    public boolean isNewRankDown() {
        return old_rank > 0 && new_rank > old_rank;
    }

    public void setCustomer_team_name(String customer_team_name) {
        this.customer_team_name = customer_team_name;
    }
}
