package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

/**
 * The forgot-password OTP was sent to the mobile number; otp is the OTP the server sent.
 */
public class ForgotPasswordResponseModel extends ServiceResponseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {

        public String country_mobile_code;
        public String phone;
        public String otp;

        public String getCountry_mobile_code() {
            return getValidString(country_mobile_code);
        }

        public String getPhone() {
            return getValidString(phone);
        }

        public String getOtp() {
            return getValidString(otp);
        }
    }
}
