/*
 * Holds one customer's profile and follow data as public fields with matching getters and setters,
 * plus one derived value. Follower, following and post counts and both follow flags are stored as
 * strings, so any numeric or yes/no test is left to the caller. getFullName builds a display name
 * from the first and last name, gated by the inherited isValidString check on the last name.
 */
package com.app.model;

import app.base.model.BaseModel;

public class FollowersCustomerModel extends BaseModel {

    public String firstname;
    public String lastname;
    public String phone;
    public String email;
    public String image;
    public String follower_count;
    public String following_count;
    public String post_count;
    public String team_name;
    /**
     * Two separate follow flags are kept, is_following and is_follow, each with its own getter and
     * setter; nothing here ties one to the other.
     */
    public String is_following;
    public String country_mobile_code;
    public String is_follow;
    public long id;

    public String getCountry_mobile_code() {
        return country_mobile_code;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public String getFollowing_count() {
        return following_count;
    }

    /**
     * Joins first and last name with one space only when the last name passes isValidString, so
     * firstname Sam and lastname Lee give "Sam Lee"; otherwise the first name is returned alone. A
     * null first name comes back as null in that branch but is written as the text "null" by the
     * string join.
     */
    public String getFullName() {

        if (isValidString(getLastname())) {
            return getFirstname() + " " + getLastname();
        } else {
            return getFirstname();
        }
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_following() {
        return is_following;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPost_count() {
        return post_count;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setCountry_mobile_code(String country_mobile_code) {
        this.country_mobile_code = country_mobile_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

}
