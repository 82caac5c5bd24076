package com.app.model;

import app.base.model.BaseModel;

/**
 * The newest app version and where to download it.
 */
public class AppVersionModel extends BaseModel {

    public String version_code;
    public String app_download_link;

    public String getVersion_code() {
        return getValidString(version_code);
    }

    public String getApp_download_link() {
        return getValidString(app_download_link);
    }
}
