package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

/**
 * The invite code of a contest (data) and an image to share with it.
 */
public class ShareCodeResponseModel extends ServiceResponseModel {

    public String data;
    public String image;

    public String getData() {
        return data == null ? "" : data;
    }

    public String getImage() {
        return image == null ? "" : image;
    }
}
