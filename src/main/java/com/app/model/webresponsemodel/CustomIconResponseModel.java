/*
 * Wraps one icon model from the server and returns it unchanged through getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.CustomIconModel;

public class CustomIconResponseModel extends ServiceResponseModel {

    public CustomIconModel data;

    public CustomIconModel getData() {
        return data;
    }
}
