package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

/**
 * A series leaderboard page, or one customer's matches in the series.
 */
public class SerieLeaderBoardRequestModel extends ServiceRequestModel {

    public long customer_id;
    public String page_no;
    public String series_id;
}
