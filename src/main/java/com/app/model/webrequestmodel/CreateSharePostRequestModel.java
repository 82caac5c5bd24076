package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Shares one of the user's teams as a post.
 */
public class CreateSharePostRequestModel extends ServiceRequestModel {

    public String description;
    public String post_type;
    public String team_id;
}
