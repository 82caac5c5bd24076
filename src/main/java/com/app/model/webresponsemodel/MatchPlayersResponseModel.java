/*
 * Wraps one MatchModel in data; there is a getter but no setter, so the field is assigned
 * directly.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.MatchModel;

public class MatchPlayersResponseModel extends ServiceResponseModel
{

    public MatchModel data;

    public MatchModel getData() {
        return data;
    }

}
