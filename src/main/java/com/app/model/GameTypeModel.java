package com.app.model;

import app.base.model.BaseModel;

/**
 * The format of a match, e.g. "T20", "ODI", "Test" or "League".
 */
public class GameTypeModel extends BaseModel {

    public long id;
    public String name;

    public String getName() {
        return getValidString(name);
    }
}
