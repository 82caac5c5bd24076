/*
 * Holds a PAN card record (date of birth, id, name, number, image, state, status and reason)
 * behind getters and setters. String getters pass each field through the inherited getValidString,
 * while id and state are returned exactly as stored. The status code drives the three is-checks,
 * which callers use to tell approved, pending and rejected records apart.
 */
package com.app.model;

import app.base.model.BaseModel;

public class PanCardModel extends BaseModel {
    public String dob;
    public long id;
    public String name;
    public String number;
    public String image;
    public StateModel state;
    public String reason;
    public String status;

    public String getDob() {
        return getValidString(dob);
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return getValidString(image);
    }

    public String getName() {
        return getValidString(name);
    }

    public String getNumber() {
        return getValidString(number);
    }

    public String getReason() {
        return getValidString(reason);
    }

    public StateModel getState() {
        return state;
    }

    public String getStatus() {
        return getValidString(status);
    }

    /**
     * Status is matched against single-letter codes: "A" approved, "P" in review, "R" rejected;
     * any other value, for example "X", makes all three checks return false.
     */
    public boolean isApproved() {
        return getStatus().equals("A");
    }

    public boolean isInReview() {
        return getStatus().equals("P");
    }

    public boolean isRejected() {
        return getStatus().equals("R");
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setState(StateModel state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
