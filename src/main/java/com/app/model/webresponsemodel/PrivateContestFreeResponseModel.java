package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

/**
 * The entry fee per team of a private contest of a given size and prize pool.
 */
public class PrivateContestFreeResponseModel extends ServiceResponseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {

        public String entry_fees;

        public String getEntry_fees() {
            return getValidString(entry_fees);
        }
    }
}
