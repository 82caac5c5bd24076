package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ContestTeamModel;

import java.util.List;

/**
 * One page of the teams in a contest, ranked, with the number of teams in it.
 */
public class ContestTeamsResponseModel extends ServiceResponseModel {

    public List<ContestTeamModel> data;
    public long total_teams;

    public List<ContestTeamModel> getData() {
        return data;
    }

    public long getTotal_teams() {
        return total_teams;
    }
}
