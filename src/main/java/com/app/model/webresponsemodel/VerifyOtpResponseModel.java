/*
 * Response wrapper whose payload is a single UserModel, returned by getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.UserModel;

public class VerifyOtpResponseModel extends ServiceResponseModel {

    public UserModel data;

    public UserModel getData() {
        return data;
    }
}
