/*
 * Response wrapper whose payload is a nested DataBean pairing one ReferEarnModel with a list of
 * UserModel entries.
 */
package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

import com.app.model.ReferEarnModel;
import com.app.model.UserModel;

import java.util.List;

public class ReferEarnDetailResponseModel extends ServiceResponseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing response object; it
     * extends BaseModel.
     */
    public class DataBean extends BaseModel {

        public ReferEarnModel refer_data;
        public List<UserModel> user_refer_data;

        public ReferEarnModel getRefer_data() {
            return refer_data;
        }

        public List<UserModel> getUser_refer_data() {
            return user_refer_data;
        }
    }

}
