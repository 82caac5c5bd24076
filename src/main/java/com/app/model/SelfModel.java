/*
 * Carries the current user's own ranking entry: team id, old and new points and ranks, the match
 * and the user profile. Unlike most models here, its getters return the raw fields without
 * getValidString, so unset strings and objects come back as null.
 */
package com.app.model;

import app.base.model.BaseModel;

import com.app.model.webresponsemodel.CustomerProfileModel;

/**
 * Contain details for self rank.
 */
public class SelfModel extends BaseModel {

	public long customer_team_id;
	public String id;
	public MatchUserModel match_detail;
	public String new_point;
	public String new_rank;
	public String old_point;
	public String old_rank;
	public CustomerProfileModel user_detail;

	public long getCustomer_team_id() {
		return customer_team_id;
	}

	public String getId() {
		return id;
	}

	public MatchUserModel getMatch_detail() {
		return match_detail;
	}

	public String getNew_point() {
		return new_point;
	}

	public String getNew_rank() {
		return new_rank;
	}

	public String getOld_point() {
		return old_point;
	}

	public String getOld_rank() {
		return old_rank;
	}

	/**
	 * Formats new_point through getValidDecimalFormat, then deletes every literal ".00" with the
	 * regex "\\.00". So if the formatted text is "120.00" it becomes "120", while "120.50" is left
	 * as it is.
	 */
	public String getTotalPointstext() {
		return getValidDecimalFormat(getNew_point()).replaceAll("\\.00", "");
	}

	public CustomerProfileModel getUser_detail() {
		return user_detail;
	}

	public void setCustomer_team_id(long customer_team_id) {
		this.customer_team_id = customer_team_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMatch_detail(MatchUserModel match_detail) {
		this.match_detail = match_detail;
	}

	public void setNew_point(String new_point) {
		this.new_point = new_point;
	}

	public void setNew_rank(String new_rank) {
		this.new_rank = new_rank;
	}

	public void setOld_point(String old_point) {
		this.old_point = old_point;
	}

	public void setOld_rank(String old_rank) {
		this.old_rank = old_rank;
	}

	public void setUser_detail(CustomerProfileModel user_detail) {
		this.user_detail = user_detail;
	}

}
