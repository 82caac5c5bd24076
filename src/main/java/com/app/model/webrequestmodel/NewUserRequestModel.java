package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Registration; the server answers with the OTP sent to the phone.
 */
public class NewUserRequestModel extends ServiceRequestModel {

    public String country_mobile_code;
    public String phone;
    public String email;
    public String password;
    public String referral_code;
}
