/*
 * Response wrapper for one ScoreModel payload, with a setter as well as a getter so the payload
 * can be replaced.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ScoreModel;

public class ScoreResponseModel extends ServiceResponseModel {

    public ScoreModel data;

    public void setData(ScoreModel data) {
        this.data = data;
    }

    public ScoreModel getData() {
        return data;
    }

}
