/*
 * Holds which reaction a user left and that user's profile. Only the profile has accessors;
 * reaction_id is read and written as a public field.
 */
package com.app.model;

import app.base.model.BaseModel;

import com.app.model.webresponsemodel.CustomerProfileModel;

/**
 * One user's reaction to a post.
 */
public class UsertReactionModel extends BaseModel {

    public String reaction_id;
    public CustomerProfileModel user_detail;

    public CustomerProfileModel getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(CustomerProfileModel user_detail) {
        this.user_detail = user_detail;
    }
}
