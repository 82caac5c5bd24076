/*
 * Adds nothing to ServiceResponseModel, so it carries only what that parent declares.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

public class LogoutResponseModel extends ServiceResponseModel
{
}
