/*
 * Carries the current and new password for a password change request.
 */
package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

public class ChangePasswordRequestModel extends ServiceRequestModel {

    public String old_password;
    public String new_password;
}
