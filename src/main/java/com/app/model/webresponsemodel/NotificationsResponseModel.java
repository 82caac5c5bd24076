/*
 * Holds a list of NotificationModel entries in a public data field that getData reads.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.NotificationModel;

import java.util.List;

public class NotificationsResponseModel extends ServiceResponseModel
{

    /**
     * @return data
     */
    public List<NotificationModel> getData() {
        return data;
    }

    /**
     * Null until assigned; there is no setter, so it is filled by direct assignment.
     */
    public List<NotificationModel> data;

}
