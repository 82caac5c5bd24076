package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * A reaction to a post, or the reactions of one kind on it.
 */
public class ReactsPostRequestModel extends ServiceRequestModel {

    public String post_id;
    public String reaction_id;
}
