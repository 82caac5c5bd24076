package com.app.model;

import app.base.model.BaseModel;

import java.util.List;

/**
 * One contest of a match. total_team spots, total_joined_team of them taken; joined_teams holds
 * the ids of the user's own teams in it, comma separated ("12,15"), and myteams those teams.
 * max_entry_per_user is how many teams one user may enter (1 single entry). entry_fees is what
 * a team pays, more_entry_fees the undiscounted fee shown struck out (0 for none),
 * cash_bonus_used_value the percent of the fee payable from the bonus wallet. is_confirm and
 * is_compression_allow are "Y" or "N".
 */
public class ContestModel extends BaseModel {

    public long match_contest_id;
    public String name;
    public double entry_fees;
    public double more_entry_fees;
    public double total_price;
    public double first_rank_prize;
    public int total_team;
    public int total_joined_team;
    public int total_winners;
    public int max_entry_per_user;
    public double cash_bonus_used_value;
    public String is_confirm;
    public String is_compression_allow;
    public String joined_teams;
    public String contest_pdf;
    public String discount_image;
    public int discount_image_width;
    public int discount_image_height;
    public List<ContestTeamModel> myteams;

    public long getMatch_contest_id() {
        return match_contest_id;
    }

    public String getName() {
        return getValidString(name);
    }

    public double getEntry_fees() {
        return entry_fees;
    }

    public double getMore_entry_fees() {
        return more_entry_fees;
    }

    public double getTotal_price() {
        return total_price;
    }

    public int getTotal_team() {
        return total_team;
    }

    public int getTotal_joined_team() {
        return total_joined_team;
    }

    public int getTotal_winners() {
        return total_winners;
    }

    public String getJoined_teams() {
        return getValidString(joined_teams);
    }

    public String getContest_pdf() {
        return getValidString(contest_pdf);
    }

    public String getDiscount_image() {
        return getValidString(discount_image);
    }

    public List<ContestTeamModel> getMyteams() {
        return myteams;
    }

    /**
     * An amount without a ".00" tail: 50 gives "50", 12.5 gives "12.50".
     */
    public String getAmountText(double amount) {
        return getValidDecimalFormat(amount).replaceAll("\\.00$", "");
    }

    public String getFirst_rank_prize() {
        return getAmountText(first_rank_prize);
    }

    public String getEntryFeesText() {
        return getAmountText(getEntry_fees());
    }

    public String getTotalPriceText() {
        return getAmountText(getTotal_price());
    }

    /**
     * The undiscounted fee when it is above the fee, else "".
     */
    public String getMoreEntryFeesText() {
        return getMore_entry_fees() > getEntry_fees() ? getAmountText(getMore_entry_fees()) : "";
    }

    /**
     * e.g. "10% bonus"; "" when no bonus may be used.
     */
    public String getCashBonusValueString() {
        if (cash_bonus_used_value <= 0) return "";
        return getAmountText(cash_bonus_used_value) + "% bonus";
    }

    /**
     * The share of spots that win, e.g. 3 winners of 10 spots give "30"; "" with none.
     */
    public String getTeamWinningPercent() {
        if (getTotal_team() <= 0 || getTotal_winners() <= 0) return "";
        double percent = getTotal_winners() * 100.0 / getTotal_team();
        return getAmountText(Math.round(percent * 100.0) / 100.0);
    }

    public int getTotal_team_left() {
        return Math.max(0, getTotal_team() - getTotal_joined_team());
    }

    public boolean isContestFull() {
        return getTotal_team_left() <= 0;
    }

    /**
     * How many of the user's teams are in the contest (the ids in joined_teams).
     */
    public int getJoinedTeamsCount() {
        int count = 0;
        for (String id : getJoined_teams().split(",")) {
            if (isValidString(id)) count++;
        }
        return count;
    }

    public boolean isAtleastOneTeamJoin() {
        return getJoinedTeamsCount() > 0;
    }

    /**
     * Teams one user may enter; at least 1.
     */
    public int getMax_entry_per_user() {
        return Math.max(1, max_entry_per_user);
    }

    /**
     * How many more teams the user can still enter: bounded by the user's entry limit and by the
     * spots left.
     */
    public int getRemainingEntries() {
        return Math.max(0, Math.min(getMax_entry_per_user() - getJoinedTeamsCount(), getTotal_team_left()));
    }

    public boolean isMoreJoinAvailable() {
        return getRemainingEntries() > 0;
    }

    public boolean isMultiJoinContest() {
        return getMax_entry_per_user() > 1;
    }

    /**
     * More than one team can be picked for the next join.
     */
    public boolean isMultiTeamAllowed() {
        return getRemainingEntries() > 1;
    }

    /**
     * A practice contest has no prize.
     */
    public boolean isPracticeContest() {
        return getTotal_price() <= 0;
    }

    public boolean isConfirmWin() {
        return getValidString(is_confirm).equalsIgnoreCase("Y");
    }

    public boolean isCompressionAllow() {
        return getValidString(is_compression_allow).equalsIgnoreCase("Y");
    }

    /**
     * [width, height] in pixels of the discount badge on a contest row.
     */
    public int[] getDiscountImageSizeForContest() {
        return ContestCategoryModel.getDiscountImageSize(discount_image_width, discount_image_height,
                ContestCategoryModel.DISCOUNT_IMAGE_HEIGHT_DP);
    }

    /**
     * [width, height] in pixels of the badge in the smaller contest header: two thirds the size.
     */
    public int[] getDiscountImageSizeForContestSmall() {
        return ContestCategoryModel.getDiscountImageSize(discount_image_width, discount_image_height,
                ContestCategoryModel.DISCOUNT_IMAGE_HEIGHT_DP * 2 / 3);
    }
}
