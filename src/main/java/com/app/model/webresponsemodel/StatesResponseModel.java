/*
 * Response wrapper whose payload is a list of StateModel, handed back unchanged by getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.StateModel;

import java.util.List;

public class StatesResponseModel extends ServiceResponseModel {

    public List<StateModel> data;

    public List<StateModel> getData() {
        return data;
    }
}
