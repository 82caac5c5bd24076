/*
 * Wraps the app version details the server returns, exposed unchanged through getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.AppVersionModel;

public class AppVersionResponseModel extends ServiceResponseModel {

    public AppVersionModel data;

    public AppVersionModel getData() {
        return data;
    }
}
