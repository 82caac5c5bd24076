/*
 * Response wrapper carrying a single ReferEarnModel as its payload, read through getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ReferEarnModel;

public class ReferEarnResponseModel extends ServiceResponseModel {

    public ReferEarnModel data;

    public ReferEarnModel getData() {
        return data;
    }

}
