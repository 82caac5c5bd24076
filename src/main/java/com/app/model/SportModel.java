/*
 * Identifies a sport by numeric id: 0 is cricket, 1 is kabaddi and 2 is soccer. Any other id fails
 * all three checks.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * Main sports.
 */
public class SportModel extends BaseModel {

	public String name;
	public long sport_id;

	public String getName() {
		return name;
	}

	public long getSport_id() {
		return sport_id;
	}

	/**
	 * A model whose sport_id was never set keeps the long default of 0, and so it reads as
	 * cricket.
	 */
	public boolean isCricket() {
		return getSport_id() == 0;
	}

	public boolean isKabaddi() {
		return getSport_id() == 1;
	}

	public boolean isSoccer() {
		return getSport_id() == 2;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSport_id(long sport_id) {
		this.sport_id = sport_id;
	}

}
