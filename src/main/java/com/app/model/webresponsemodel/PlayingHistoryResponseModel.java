/*
 * Wraps one PlayingHistoryModel in data; only a getter exists, so the field is assigned directly.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.PlayingHistoryModel;

public class PlayingHistoryResponseModel extends ServiceResponseModel {

    public PlayingHistoryModel data;

    public PlayingHistoryModel getData() {
        return data;
    }
}
