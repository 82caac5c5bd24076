/*
 * Response type that adds no fields of its own; only the members inherited from
 * ServiceResponseModel apply.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

public class SwitchTeamResponseModel extends ServiceResponseModel {
}
