package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * A customer's posts, or one post.
 */
public class SharePostRequestModel extends ServiceRequestModel {

    public String customer_id;
    public String post_id;
}
