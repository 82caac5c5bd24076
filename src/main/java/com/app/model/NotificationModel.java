/*
 * Carries one notification's title, text and creation time, reading the strings through the base
 * model's getValidString and turning the time into display text.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * One notification; created in seconds.
 */
public class NotificationModel extends BaseModel {

    public long id;
    public String title;
    public String notification;
    public long created;

    public String getTitle() {
        return getValidString(title);
    }

    public String getNotification() {
        return getValidString(notification);
    }

    public long getCreated() {
        return created;
    }

    /**
     * e.g. "16 Dec 2026, 07:30 PM".
     */
    public String getCreatedText() {
        // The pattern adds the 12-hour clock time, with AM or PM, after the day.
        return getFormatedDateString("dd MMM yyyy, hh:mm a", getCreated());
    }
}
