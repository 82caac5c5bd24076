package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.CustomerPostModel;

import java.util.List;

/**
 * Posts: a customer's, the feed, or a post after a reaction.
 */
public class CustomerPostResponseModel extends ServiceResponseModel {

    public List<CustomerPostModel> data;

    public List<CustomerPostModel> getData() {
        return data;
    }
}
