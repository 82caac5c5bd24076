package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Sign-in with the mobile number (and its country code) and the password.
 */
public class LoginRequestModel extends ServiceRequestModel {

    public String country_mobile_code;
    public String phone;
    public String password;
}
