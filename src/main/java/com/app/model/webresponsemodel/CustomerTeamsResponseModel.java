package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.CustomerTeamModel;

import java.util.List;

/**
 * The user's teams for a match.
 */
public class CustomerTeamsResponseModel extends ServiceResponseModel {

    public List<CustomerTeamModel> data;

    public List<CustomerTeamModel> getData() {
        return data;
    }
}
