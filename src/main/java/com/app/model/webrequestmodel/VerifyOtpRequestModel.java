package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * The OTP sent to the mobile number of a new registration.
 */
public class VerifyOtpRequestModel extends ServiceRequestModel {

    public String country_mobile_code;
    public String phone;
    public String otp;
}
