package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * The forgot-password OTP with the new password it sets.
 */
public class ResetPasswordRequestModel extends ServiceRequestModel {

    public String country_mobile_code;
    public String phone;
    public String otp;
    public String password;
}
