/*
 * Response wrapper holding a list of SeriesWeekModel, with a plain getter and setter that neither
 * copy nor check the list.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.SeriesWeekModel;

import java.util.List;

public class SeriesLeaderboardWeekResponseModel extends ServiceResponseModel {

    public List<SeriesWeekModel> data;

    public List<SeriesWeekModel> getData() {
        return data;
    }

    public void setData(List<SeriesWeekModel> data) {
        this.data = data;
    }
}
