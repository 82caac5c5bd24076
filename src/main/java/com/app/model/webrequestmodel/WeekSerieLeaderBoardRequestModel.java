package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * A series leaderboard page for the week of searchdate.
 */
public class WeekSerieLeaderBoardRequestModel extends ServiceRequestModel {

    public String page_no;
    public String searchdate;
    public String series_id;
}
