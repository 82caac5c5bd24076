package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;
import com.app.model.ContestModel;

/**
 * Answer to creating a private contest: the new contest.
 */
public class CreatePrivateContestResponseModel extends ServiceResponseModel {

    public ContestModel data;

    public ContestModel getData() {
        return data;
    }
}
