package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

import com.app.model.ContestWinnerBreakUpModel;

import java.util.List;

/**
 * The prize tables a private contest can choose from, one per number of winners.
 */
public class PrivateContestWinningBreakupResponseModel extends ServiceResponseModel {

    public List<WinnerBreakUpData> data;

    public List<WinnerBreakUpData> getData() {
        return data;
    }

    public static class WinnerBreakUpData extends BaseModel {

        public int total_winners;
        public ContestWinnerBreakUpModel contest_json;

        public int getTotal_winners() {
            return total_winners;
        }

        public ContestWinnerBreakUpModel getContest_json() {
            return contest_json;
        }

        /**
         * The number of rows of the prize table; 0 without one.
         */
        public int size() {
            if (contest_json == null || contest_json.getPer_min_p() == null) return 0;
            return contest_json.getPer_min_p().size();
        }
    }
}
