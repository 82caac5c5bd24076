/*
 * Wraps the private-contest limits, which arrive as strings. data is null when the server leaves
 * it out. Each getter passes its value through getValidString, so callers get text and must parse
 * it into a number themselves.
 */
package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

/**
 * The limits of a private contest: most teams and largest prize pool.
 */
public class PrivateContestSettingResponseModel extends ServiceResponseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {

        public String PRIVATE_CONTEST_MAX_CONTEST_SIZE;
        public String PRIVATE_CONTEST_MAX_PRIZE_POOL;

        public String getPRIVATE_CONTEST_MAX_CONTEST_SIZE() {
            return getValidString(PRIVATE_CONTEST_MAX_CONTEST_SIZE);
        }

        public String getPRIVATE_CONTEST_MAX_PRIZE_POOL() {
            return getValidString(PRIVATE_CONTEST_MAX_PRIZE_POOL);
        }
    }
}
