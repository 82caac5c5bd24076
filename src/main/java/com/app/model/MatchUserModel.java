package com.app.model;

import app.base.model.BaseModel;

/**
 * The match of a leaderboard entry. created is the match start in seconds.
 */
public class MatchUserModel extends BaseModel {

    public String name;
    public String short_title;
    public long created;

    public String getName() {
        return getValidString(name);
    }

    public String getShort_title() {
        return getValidString(short_title);
    }

    public long getCreated() {
        return created;
    }

    /**
     * e.g. "16 Dec 2026".
     */
    public String getCreatedDateText() {
        return getFormatedDateString("dd MMM yyyy", getCreated());
    }
}
