/*
 * Describes one week of a series with its week number, start and end dates both as strings and as
 * timestamps, and a search date. The display texts are built from the timestamps, not from the
 * date strings.
 */
package com.app.model;

import app.base.model.BaseModel;

public class SeriesWeekModel extends BaseModel{
	
	public String endDate;
	public long endDate_timestamp;
	public String fromDate;
	public long fromDate_timestamp;
	public String searchdate;
	public int week_no;
	
	public String getEndDate() {
		return endDate;
	}
	/**
	 * Formats endDate_timestamp through getFormatedDateString with the pattern "dd MMM", which
	 * asks for a two-digit day and a short month name.
	 */
	public String getEndDateText() {
		return getFormatedDateString("dd MMM", getEndDate_timestamp());
	}
	public long getEndDate_timestamp() {
		return endDate_timestamp;
	}
	public String getFromDate() {
		return fromDate;
	}
	public long getFromDate_timestamp() {
		return fromDate_timestamp;
	}
	public String getSearchdate() {
		return searchdate;
	}
	/**
	 * Uses the same pattern as the end date, so start and end read as a matching pair.
	 */
	public String getStartDateText() {
		return getFormatedDateString("dd MMM", getFromDate_timestamp());
	}
	public int getWeek_no() {
		return week_no;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setEndDate_timestamp(long endDate_timestamp) {
		this.endDate_timestamp = endDate_timestamp;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public void setFromDate_timestamp(long fromDate_timestamp) {
		this.fromDate_timestamp = fromDate_timestamp;
	}
	public void setSearchdate(String searchdate) {
		this.searchdate = searchdate;
	}
	public void setWeek_no(int week_no) {
		this.week_no = week_no;
	}
}
