/*
 * Wraps a DataBean of three String values, country_mobile_code, otp and phone, whose getters pass
 * through getValidString while setters store raw text.
 */
package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

public class NewUserResponseModel extends ServiceResponseModel {

public DataBean getData() {
return data;
}

public DataBean data;


/**
 * Declared without static, so each DataBean needs an enclosing NewUserResponseModel, is created as
 * outer.new DataBean(), and keeps a reference to that outer object.
 */
public class DataBean extends BaseModel {

    public String getCountry_mobile_code() {
        return getValidString(country_mobile_code);
    }

    public String getOtp() {
        return getValidString(otp);
    }

    public String getPhone() {
        return getValidString(phone);
    }

    public void setCountry_mobile_code(String country_mobile_code) {
        this.country_mobile_code = country_mobile_code;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String country_mobile_code;
    public String otp;
    public String phone;


}
}
