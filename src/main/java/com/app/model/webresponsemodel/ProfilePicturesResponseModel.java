/*
 * Response wrapper whose payload is a list of strings, exposed through the public data field and
 * getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import java.util.List;

public class ProfilePicturesResponseModel extends ServiceResponseModel {

    public List<String> data;

    public List<String> getData() {
        return data;
    }
}
