/*
 * Names, by customer_id, the customer whose profile is requested.
 */
package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Another customer's profile.
 */
public class FollowingCustomerRequestModel extends ServiceRequestModel {

    public String customer_id;
}
