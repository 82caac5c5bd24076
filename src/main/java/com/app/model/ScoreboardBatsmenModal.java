/*
 * Holds one batsman's scoreboard line as strings: id, name, runs, balls faced, fours, sixes and
 * strike rate. Each getter passes its field through getValidString, so callers see the inherited
 * handling rather than the raw field. Setters store values unchanged.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * Scoreboard batsman details.
 */
public class ScoreboardBatsmenModal extends BaseModel {

	/**
	 * Counts and rates are held as strings, so any arithmetic or numeric sorting on them needs
	 * parsing first.
	 */
	public String runs;
	public String balls_faced;
	public String strike_rate;
	public String batsman_id;
	public String name;
	public String fours;
	public String sixes;

	public String getBalls_faced() {
		return getValidString(balls_faced);
	}

	public String getBatsman_id() {
		return getValidString(batsman_id);
	}

	public String getFours() {
		return getValidString(fours);
	}

	public String getName() {
		return getValidString(name);
	}

	public String getRuns() {
		return getValidString(runs);
	}

	public String getSixes() {
		return getValidString(sixes);
	}

	public String getStrike_rate() {
		return getValidString(strike_rate);
	}

	public void setBalls_faced(String balls_faced) {
		this.balls_faced = balls_faced;
	}

	public void setBatsman_id(String batsman_id) {
		this.batsman_id = batsman_id;
	}

	public void setFours(String fours) {
		this.fours = fours;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRuns(String runs) {
		this.runs = runs;
	}

	public void setSixes(String sixes) {
		this.sixes = sixes;
	}

	public void setStrike_rate(String strike_rate) {
		this.strike_rate = strike_rate;
	}

}
