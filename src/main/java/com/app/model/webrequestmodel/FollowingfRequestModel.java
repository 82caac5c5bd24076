package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Follows or unfollows (type) a customer.
 */
public class FollowingfRequestModel extends ServiceRequestModel {

    public String following_id;
    public String type;
}
