/*
 * Wraps the server's answer to a number check. The screen passes on the echoed country code and
 * phone and branches on isRegistered.
 */
package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

/**
 * Whether the mobile number belongs to a registered user (is_registered "Y") or is new ("N").
 */
public class CheckUserResponseModel extends ServiceResponseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {

        public String country_mobile_code;
        public String phone;
        public String is_registered;

        public String getCountry_mobile_code() {
            return getValidString(country_mobile_code);
        }

        public String getPhone() {
            return getValidString(phone);
        }

        public boolean isRegistered() {
            // Null-safe and case-sensitive: only exactly "Y" counts, so null, "y" or "N" are all
            // treated as not registered.
            return "Y".equals(is_registered);
        }
    }
}
