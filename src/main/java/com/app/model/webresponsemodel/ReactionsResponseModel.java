/*
 * Response wrapper whose payload is a list of ReactionsModel, returned as stored by getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ReactionsModel;

import java.util.List;

public class ReactionsResponseModel extends ServiceResponseModel {

    public List<ReactionsModel> data;

    public List<ReactionsModel> getData() {
        return data;
    }
}
