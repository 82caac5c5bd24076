/*
 * Returns the created team as sent. Unlike the team list response, this one fills in no per-side
 * counts.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.CustomerTeamModel;

/**
 * The team just created.
 */
public class CreateTeamResponseModel extends ServiceResponseModel {

    public CustomerTeamModel data;

    public CustomerTeamModel getData() {
        return data;
    }
}
