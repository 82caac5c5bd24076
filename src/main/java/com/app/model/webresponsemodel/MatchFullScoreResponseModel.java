package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

import java.util.List;

/**
 * Every innings of a match; each names its side in app_team_data.
 */
public class MatchFullScoreResponseModel extends ServiceResponseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {

        public List<InningModel> full_score;

        /**
         * Never null.
         */
        public List<InningModel> getFull_score() {
            if (full_score == null) full_score = new java.util.ArrayList<>();
            return full_score;
        }
    }
}
