package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * A withdrawal from the winning balance.
 */
public class WithdrawAmountRequestModel extends ServiceRequestModel {

    public String amount;
}
