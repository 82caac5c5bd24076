/*
 * Response wrapper for a leaderboard: data holds the list of SelfModel entries and data_self holds
 * one further SelfModel entry.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.SelfModel;

import java.util.List;

public class SeriesLeaderboardResponseModel extends ServiceResponseModel {

    public List<SelfModel> data;
    /**
     * Kept apart from the list; nothing here checks whether the same entry also appears in data.
     */
    public SelfModel data_self;

    public List<SelfModel> getData() {
        return data;
    }

    public SelfModel getData_self() {
        return data_self;
    }

    public void setData(List<SelfModel> data) {
        this.data = data;
    }

    public void setData_self(SelfModel data_self) {
        this.data_self = data_self;
    }
}
