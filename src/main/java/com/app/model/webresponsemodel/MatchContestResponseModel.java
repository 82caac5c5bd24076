package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

import com.app.model.ContestCategoryModel;

import java.util.List;

/**
 * The contests of a match by category; detail counts the user's teams and joined contests in it.
 */
public class MatchContestResponseModel extends ServiceResponseModel {

    public List<ContestCategoryModel> data;
    public DetailBean detail;

    public List<ContestCategoryModel> getData() {
        return data;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseModel {

        public long total_teams;
        public long total_joined_contest;

        public long getTotal_teams() {
            return total_teams;
        }

        public long getTotal_joined_contest() {
            return total_joined_contest;
        }
    }
}
