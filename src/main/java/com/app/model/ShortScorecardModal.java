/*
 * Bundles a short scorecard: the batsmen and bowler lists, the balls of the running over, and the
 * ids of the batsman and bowler in that over. The list getters return the stored lists as they
 * are, null if never set. The two id getters go through getValidString.
 */
package com.app.model;

import app.base.model.BaseModel;

import java.util.List;

/**
 * Contain scoreboard details.
 */
public class ShortScorecardModal extends BaseModel {

	public List<ScoreboardBatsmenModal> batsmen;
	public List<ScoreboardBowlerModal> bowlers;
	/**
	 * Each entry's batsman_id and bowler_id are strings like the running-over ids below, so they
	 * can be compared with equals.
	 */
	public List<ScoreboardRunningBallModal> running_over_balls;
	public String running_over_batsman_id;
	public String running_over_bowler_id;

	public List<ScoreboardBatsmenModal> getBatsmen() {
		return batsmen;
	}

	public List<ScoreboardBowlerModal> getBowlers() {
		return bowlers;
	}

	public List<ScoreboardRunningBallModal> getRunning_over_balls() {
		return running_over_balls;
	}

	public String getRunning_over_batsman_id() {
		return getValidString(running_over_batsman_id);
	}

	public String getRunning_over_bowler_id() {
		return getValidString(running_over_bowler_id);
	}

	public void setBatsmen(List<ScoreboardBatsmenModal> batsmen) {
		this.batsmen = batsmen;
	}

	public void setBowlers(List<ScoreboardBowlerModal> bowlers) {
		this.bowlers = bowlers;
	}

	public void setRunning_over_balls(List<ScoreboardRunningBallModal> running_over_balls) {
		this.running_over_balls = running_over_balls;
	}

	public void setRunning_over_batsman_id(String running_over_batsman_id) {
		this.running_over_batsman_id = running_over_batsman_id;
	}

	public void setRunning_over_bowler_id(String running_over_bowler_id) {
		this.running_over_bowler_id = running_over_bowler_id;
	}

}
