package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

/**
 * A customer's profile; after follow or unfollow, with the new is_follow.
 */
public class CustomerProfileResponseModel extends ServiceResponseModel {

    public CustomerProfileModel data;

    public CustomerProfileModel getData() {
        return data;
    }
}
