/*
 * Holds a single referral setting, NEW_REGISTRATION, which is read back through getValidString
 * like the string getters of the other models.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * Ref settings model
 */
public class ReferralSettingsModel extends BaseModel {
    
    public String NEW_REGISTRATION;
    
    public String getNEW_REGISTRATION() {
        return getValidString(NEW_REGISTRATION);
    }
    
    public void setNEW_REGISTRATION(String NEW_REGISTRATION) {
        this.NEW_REGISTRATION = NEW_REGISTRATION;
    }
    
}
