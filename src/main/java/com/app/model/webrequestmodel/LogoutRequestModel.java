package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Signs this device out. device_id is what the screens set: Context.getDeviceId() (an int).
 */
public class LogoutRequestModel extends ServiceRequestModel {

    public int device_id;
}
