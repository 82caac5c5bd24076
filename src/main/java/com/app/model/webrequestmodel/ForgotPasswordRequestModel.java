package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Asks for an OTP to the registered mobile number, to set a new password.
 */
public class ForgotPasswordRequestModel extends ServiceRequestModel {

    public String country_mobile_code;
    public String phone;
}
