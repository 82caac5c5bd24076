/*
 * Pairs an event key and value with the float points it earned, and renders those points as
 * display text.
 */
package com.app.model;

import app.base.model.BaseModel;

public class PlayerEventModel extends BaseModel {
    public String key;
    public float points;
    public String value;

    public String getKey() {
        return getValidString(key);
    }

    public float getPoints() {
        return points;
    }

    /**
     * Formats points with the inherited decimal formatter, then removes every ".00", so formatted
     * text "12.00" becomes "12" while "12.50" stays as it is.
     */
    public String getPointsText() {
        return getValidDecimalFormat(getPoints()).replaceAll("\\.00", "");
    }

    public String getValue() {
        return getValidString(value);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPoints(float points) {
        this.points = points;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
