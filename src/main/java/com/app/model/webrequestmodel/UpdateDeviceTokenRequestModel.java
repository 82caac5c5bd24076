package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * The push token of this device.
 */
public class UpdateDeviceTokenRequestModel extends ServiceRequestModel {

    public String device_token;
}
