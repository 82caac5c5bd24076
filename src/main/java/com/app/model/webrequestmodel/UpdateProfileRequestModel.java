package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * The profile details the user edits: names, date of birth (dd-MM-yyyy) and state.
 */
public class UpdateProfileRequestModel extends ServiceRequestModel {

    public String firstname;
    public String lastname;
    public String dob;
    public long state_id;
}
