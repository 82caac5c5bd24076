/*
 * Response wrapper whose payload is a list of SliderModel, returned without copying by getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.SliderModel;

import java.util.List;

public class SliderResponseModel extends ServiceResponseModel {

    public List<SliderModel> data;

    public List<SliderModel> getData() {
        return data;
    }

}
