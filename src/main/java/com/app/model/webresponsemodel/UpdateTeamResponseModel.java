/*
 * Response wrapper carrying one CustomerTeamModel as its payload, available through the public
 * data field or getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.CustomerTeamModel;

public class UpdateTeamResponseModel extends ServiceResponseModel {

    public CustomerTeamModel data;

    public CustomerTeamModel getData() {
        return data;
    }
}
