package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * One page of a customer's followers or followings (type).
 */
public class CustomerRequestModel extends ServiceRequestModel {

    public String customer_id;
    public int page_no;
    public String type;
}
