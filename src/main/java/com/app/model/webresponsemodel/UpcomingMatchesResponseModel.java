/*
 * Response wrapper holding a list of MatchModel and a long server_date; server_date stays 0 when
 * no value is assigned.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.MatchModel;

import java.util.List;

public class UpcomingMatchesResponseModel extends ServiceResponseModel {

    public List<MatchModel> data;
    public long server_date;

    public List<MatchModel> getData() {
        return data;
    }

    public long getServer_date() {
        return server_date;
    }
}
