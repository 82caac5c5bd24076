/*
 * Response wrapper carrying a single ReferralSettingsModel payload, readable through the public
 * field or getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ReferralSettingsModel;

public class ReferSettingResponseModel extends ServiceResponseModel {

    public ReferralSettingsModel data;

    public ReferralSettingsModel getData() {
        return data;
    }

}
