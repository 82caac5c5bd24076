package com.app.model;

import app.base.model.BaseModel;

/**
 * A state of the country (address and PAN card).
 */
public class StateModel extends BaseModel {

    public long id;
    public String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return getValidString(name);
    }

    /** The name, as the state list shows it. */
    @Override
    public String toString() {
        return getName();
    }
}
