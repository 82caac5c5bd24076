/*
 * Holds the More tab's row settings as one IconModel per row, each with a name and an image, read
 * through plain getters.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * Names and icons of the rows of the More tab; a row without an entry is hidden.
 */
public class CustomIconModel extends BaseModel {

    /**
     * Eleven fields, one per row; a field that is not set stays null.
     */
    public IconModel more_invite_friends;
    public IconModel more_contest_invite_code;
    public IconModel more_fantasy_point_system;
    public IconModel more_how_to_play;
    public IconModel more_helpdesk;
    public IconModel more_aboutus;
    public IconModel more_contact;
    public IconModel more_faq;
    public IconModel more_legality;
    public IconModel more_terms_of_services;
    public IconModel more_withdraw_policy;

    /**
     * Each getter returns its field as is, null included, so callers check for null before reading
     * a name or image.
     */
    public IconModel getMore_invite_friends() {
        return more_invite_friends;
    }

    public IconModel getMore_contest_invite_code() {
        return more_contest_invite_code;
    }

    public IconModel getMore_fantasy_point_system() {
        return more_fantasy_point_system;
    }

    public IconModel getMore_how_to_play() {
        return more_how_to_play;
    }

    public IconModel getMore_helpdesk() {
        return more_helpdesk;
    }

    public IconModel getMore_aboutus() {
        return more_aboutus;
    }

    public IconModel getMore_contact() {
        return more_contact;
    }

    public IconModel getMore_faq() {
        return more_faq;
    }

    public IconModel getMore_legality() {
        return more_legality;
    }

    public IconModel getMore_terms_of_services() {
        return more_terms_of_services;
    }

    public IconModel getMore_withdraw_policy() {
        return more_withdraw_policy;
    }

    /**
     * Static, so it is built without a CustomIconModel instance. It holds one row's label and
     * icon, and both getters pass the raw field through BaseModel's getValidString.
     */
    public static class IconModel extends BaseModel {

        public String name;
        public String image;

        public String getName() {
            return getValidString(name);
        }

        public String getImage() {
            return getValidString(image);
        }
    }
}
