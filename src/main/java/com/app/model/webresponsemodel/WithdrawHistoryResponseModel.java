/*
 * Response wrapper whose payload is a list of WithdrawHistoryModel entries, returned as stored by
 * getData.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.WithdrawHistoryModel;

import java.util.List;

public class WithdrawHistoryResponseModel extends ServiceResponseModel {

    public List<WithdrawHistoryModel> data;

    public List<WithdrawHistoryModel> getData() {
        return data;
    }
}
