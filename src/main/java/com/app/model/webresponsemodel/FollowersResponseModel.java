package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.FollowersCustomerModel;

import java.util.List;

/**
 * One page of a customer's followers or followings.
 */
public class FollowersResponseModel extends ServiceResponseModel {

    public List<FollowersCustomerModel> data;

    public List<FollowersCustomerModel> getData() {
        return data;
    }
}
