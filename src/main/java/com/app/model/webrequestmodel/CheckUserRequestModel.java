package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Sign-in check: the mobile number with its country code.
 */
public class CheckUserRequestModel extends ServiceRequestModel {

    public String country_mobile_code;
    public String phone;
}
