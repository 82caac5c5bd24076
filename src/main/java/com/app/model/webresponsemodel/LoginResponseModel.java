package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.UserModel;

/**
 * The signed-in user, with the token of the new session.
 */
public class LoginResponseModel extends ServiceResponseModel {

    public UserModel data;

    public UserModel getData() {
        return data;
    }
}
