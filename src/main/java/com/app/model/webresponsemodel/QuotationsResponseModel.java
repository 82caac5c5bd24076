/*
 * Response wrapper holding a list of QuotationModel, with a helper that returns only the first
 * entry.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.QuotationModel;

import java.util.List;

public class QuotationsResponseModel extends ServiceResponseModel {

    public List<QuotationModel> data;

    public List<QuotationModel> getData() {
        return data;
    }

    /**
     * Returns the first quotation, or null when data is null or empty, so callers need no size
     * check.
     */
    public QuotationModel getQuotation() {
        if (data == null || data.size() == 0) {
            return null;
        } else {
            return data.get(0);
        }
    }
}
