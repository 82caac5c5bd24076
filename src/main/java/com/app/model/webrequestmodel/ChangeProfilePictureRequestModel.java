package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * The avatar picked from the server's list (its URL).
 */
public class ChangeProfilePictureRequestModel extends ServiceRequestModel {

    public String image;
}
