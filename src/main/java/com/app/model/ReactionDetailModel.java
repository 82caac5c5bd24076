package com.app.model;

import app.base.model.BaseModel;

/**
 * One kind of reaction on a post with how many gave it.
 */
public class ReactionDetailModel extends BaseModel {

    public String id;
    public String name;
    public String image;
    public int counts;

    public String getName() {
        return getValidString(name);
    }

    public String getImage() {
        return getValidString(image);
    }

    public int getReactionCounts() {
        return counts;
    }
}
