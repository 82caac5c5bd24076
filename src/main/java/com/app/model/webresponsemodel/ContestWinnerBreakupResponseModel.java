package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ContestWinnerBreakUpModel;

/**
 * The prize table of a contest and the note shown under it.
 */
public class ContestWinnerBreakupResponseModel extends ServiceResponseModel {

    public ContestWinnerBreakUpModel data;
    public String bottomMessage;

    public ContestWinnerBreakUpModel getData() {
        return data;
    }

    public String getBottomMessage() {
        return bottomMessage == null ? "" : bottomMessage;
    }
}
