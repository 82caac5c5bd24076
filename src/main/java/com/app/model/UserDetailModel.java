package com.app.model;

import app.base.model.BaseModel;

/**
 * The author of a post.
 */
public class UserDetailModel extends BaseModel {

    public long id;
    public String firstname;
    public String lastname;
    public String image;
    public String team_name;

    public long getId() {
        return id;
    }

    public String getFirstname() {
        return getValidString(firstname);
    }

    public String getLastname() {
        return getValidString(lastname);
    }

    /**
     * First and last name with one space between, or the first name alone.
     */
    public String getFullName() {
        return isValidString(lastname) ? getFirstname() + " " + getLastname() : getFirstname();
    }

    public String getImage() {
        return getValidString(image);
    }

    public String getTeam_name() {
        return getValidString(team_name);
    }
}
