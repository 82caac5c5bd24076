/*
 * Response wrapper whose payload is a list of TransactionHistoryModel entries, returned by getData
 * with no copy or null check.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.TransactionHistoryModel;

import java.util.List;

public class TransactionHistoryResponseModel extends ServiceResponseModel {

    public List<TransactionHistoryModel> data;

    public List<TransactionHistoryModel> getData() {
        return data;
    }
}
