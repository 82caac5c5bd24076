package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.CustomerTeamModel;

import java.util.List;

/**
 * The user's teams for a match.
 */
public class CustomerTeamsResponseModel extends ServiceResponseModel {

    public List<CustomerTeamModel> data;

    /**
     * Each team's per-side player counts are set (the team lists read them without counting).
     */
    public List<CustomerTeamModel> getData() {
        if (data != null) for (CustomerTeamModel team : data) team.updateTeamInfo();
        return data;
    }
}
