/*
 * Holds a list of PlayerStatsModel entries in data, readable through getData and writable only by
 * direct assignment.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.PlayerStatsModel;

import java.util.List;

public class PlayerStatsResponseModel extends ServiceResponseModel
{

    public List<PlayerStatsModel> data;

    public List<PlayerStatsModel> getData() {
        return data;
    }

}
