package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Asks the server to credit a payment: the order the payment page opened and the gateway's answer
 * as the page showed it. The server checks the order with the gateway itself.
 */
public class DepositAmountRequestModel extends ServiceRequestModel {

    public String order_id;
    public String amount;
    public String response;
}
