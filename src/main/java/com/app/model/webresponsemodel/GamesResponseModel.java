/*
 * Wraps the list of games from the server; getData returns it as received, possibly null.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.GameModel;

import java.util.List;

public class GamesResponseModel extends ServiceResponseModel {

    public List<GameModel> data;

    public List<GameModel> getData() {
        return data;
    }
}
