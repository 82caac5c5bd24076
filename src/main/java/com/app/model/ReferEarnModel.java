package com.app.model;

import app.base.model.BaseModel;

/**
 * The invite text: share_content is a format with one %s for the user's referral code.
 */
public class ReferEarnModel extends BaseModel {

    public String share_content;

    public String getShare_content() {
        return getValidString(share_content);
    }
}
