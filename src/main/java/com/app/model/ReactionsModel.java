package com.app.model;

import app.base.model.BaseModel;

/**
 * A reaction the user can give to a post.
 */
public class ReactionsModel extends BaseModel {

    public String id;
    public String name;
    public String image;

    public String getId() {
        return getValidString(id);
    }

    public String getName() {
        return getValidString(name);
    }

    public String getImage() {
        return getValidString(image);
    }
}
