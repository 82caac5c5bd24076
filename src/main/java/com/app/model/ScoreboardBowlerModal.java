/*
 * Holds one bowler's scoreboard line as strings: id, name, overs, maidens, runs conceded, wickets
 * and economy. Each getter returns its field through getValidString, while setters assign without
 * change. ShortScorecardModal carries a list of these alongside the batsmen.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * Scoreboard bowler details model.
 */
public class ScoreboardBowlerModal extends BaseModel {

	/**
	 * Figures are strings, so compare or sum them only after parsing.
	 */
	public String overs;
	public String maidens;
	public String runs_conceded;
	public String wickets;
	public String econ;
	/**
	 * This is the same string type as running_over_bowler_id in ShortScorecardModal, so the two
	 * can be compared with equals.
	 */
	public String bowler_id;
	public String name;

	public String getBowler_id() {
		return getValidString(bowler_id);
	}

	public String getEcon() {
		return getValidString(econ);
	}

	public String getMaidens() {
		return getValidString(maidens);
	}

	public String getName() {
		return getValidString(name);
	}

	public String getOvers() {
		return getValidString(overs);
	}

	public String getRuns_conceded() {
		return getValidString(runs_conceded);
	}

	public String getWickets() {
		return getValidString(wickets);
	}

	public void setBowler_id(String bowler_id) {
		this.bowler_id = bowler_id;
	}

	public void setEcon(String econ) {
		this.econ = econ;
	}

	public void setMaidens(String maidens) {
		this.maidens = maidens;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOvers(String overs) {
		this.overs = overs;
	}

	public void setRuns_conceded(String runs_conceded) {
		this.runs_conceded = runs_conceded;
	}

	public void setWickets(String wickets) {
		this.wickets = wickets;
	}

}
