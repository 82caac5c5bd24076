package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * An enquiry to the help desk.
 */
public class CustomerEnquiryRequestModel extends ServiceRequestModel {

    public String subject;
    public String message;
}
