/*
 * Response wrapper for a list of SeriesModel; setData stores the given list reference directly, so
 * later edits to that list show through.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.SeriesModel;

import java.util.List;

public class SeriesListResponseModel extends ServiceResponseModel {

    public List<SeriesModel> data;

    public List<SeriesModel> getData() {
        return data;
    }

    public void setData(List<SeriesModel> data) {
        this.data = data;
    }
}
