package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ContestModel;

/**
 * The contest with its contest_pdf (the list of all teams) link.
 */
public class ContestPdfResponseModel extends ServiceResponseModel {

    public ContestModel data;

    public ContestModel getData() {
        return data;
    }
}
