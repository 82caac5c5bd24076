/*
 * Extends ServiceResponseModel with the reply to joining a private contest: a MatchModel, a server
 * timestamp held as long, a winner breakup and a list of ContestCategoryModel entries, all as
 * public fields.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ContestCategoryModel;
import com.app.model.ContestWinnerBreakUpModel;
import com.app.model.MatchModel;

import java.util.List;

public class JoinPrivateContestResponseModel extends ServiceResponseModel {

    public MatchModel match_detail;
    /**
     * Held as a raw long; the class does no unit or time-zone conversion.
     */
    public long server_date;
    public ContestWinnerBreakUpModel winner_breakup;
    public List<ContestCategoryModel> data;

    /**
     * There is no setData, so data is filled by direct field assignment, and this getter returns
     * the live list.
     */
    public List<ContestCategoryModel> getData() {
        return data;
    }


    public MatchModel getMatch_detail() {
        return match_detail;
    }

    public long getServer_date() {
        return server_date;
    }

    public ContestWinnerBreakUpModel getWinner_breakup() {
        return winner_breakup;
    }

    public void setMatch_detail(MatchModel match_detail) {
        this.match_detail = match_detail;
    }

    public void setServer_date(long server_date) {
        this.server_date = server_date;
    }

    public void setWinner_breakup(ContestWinnerBreakUpModel winner_breakup) {
        this.winner_breakup = winner_breakup;
    }
}
