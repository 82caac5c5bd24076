/*
 * Holds one series leaderboard row: id, name, points and rank, all strings. Getters return the raw
 * fields, so an unset value comes back as null rather than through getValidString.
 */
package com.app.model;

import app.base.model.BaseModel;

public class SeriesLeaderbordModel extends BaseModel{
	public String id;
	public String name;
	public String new_point;
	public String new_rank;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNew_point() {
		return new_point;
	}

	public String getNew_rank() {
		return new_rank;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNew_point(String new_point) {
		this.new_point = new_point;
	}

	public void setNew_rank(String new_rank) {
		this.new_rank = new_rank;
	}	
}
