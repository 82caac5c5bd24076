package com.app.model;

import app.base.model.BaseModel;

/**
 * A series (tournament) that matches belong to.
 */
public class SeriesModel extends BaseModel {

    public long id;
    public String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return getValidString(name);
    }
}
