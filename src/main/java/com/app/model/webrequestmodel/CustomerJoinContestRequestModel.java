package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * Joins a contest with one of the user's teams, paying entry_fees.
 */
public class CustomerJoinContestRequestModel extends ServiceRequestModel {

    public String customer_team_id;
    public String entry_fees;
    public long match_contest_id;
    public String match_unique_id;
}
