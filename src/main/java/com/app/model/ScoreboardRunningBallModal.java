/*
 * Holds one delivery of the running over: score, ball and over labels, event type, commentary,
 * text, a no-ball dismissal flag and the batsman and bowler ids. getBackground turns the score
 * string into a small code. isBallEvent tells a plain ball event from others by the event string.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * Scoreboard running ball detail.
 */
public class ScoreboardRunningBallModal extends BaseModel {

	public String score;
	public String ball;
	public boolean noball_dismissal;
	public String event;
	public String batsman_id;
	public String over;
	public String commentary;
	public String text;
	public String bowler_id;

	/**
	 * Maps the score to a code: "1", "2", "3" and "5" give 1, "4" gives 4, "6" gives 6, "0" gives
	 * 11 and "w" gives 10, while anything else, such as "nb", keeps -1. For example, a score of
	 * "W" matches the equalsIgnoreCase("w") branch and returns 10.
	 */
	public int getBackground() {
		int result = -1;
		String s = getScore();

		if (s.equalsIgnoreCase("1") || s.equalsIgnoreCase("2") || s.equalsIgnoreCase("3") || s.equalsIgnoreCase("5")) {
			result = 1;
		} else if (s.equalsIgnoreCase("4")) {
			result = 4;
		} else if (s.equalsIgnoreCase("6")) {
			result = 6;
		} else if (s.equalsIgnoreCase("0")) {
			result = 11;
		} else if (s.equalsIgnoreCase("w")) {
			result = 10;
		}
		return result;
	}

	public String getBall() {
		return getValidString(ball);
	}

	public String getBatsman_id() {
		return getValidString(batsman_id);
	}

	public String getBowler_id() {
		return getValidString(bowler_id);
	}

	public String getCommentary() {
		return getValidString(commentary);
	}

	public String getEvent() {
		return getValidString(event);
	}

	public String getOver() {
		return getValidString(over);
	}

	public String getScore() {
		return getValidString(score);
	}

	public String getText() {
		return getValidString(text);
	}

	/**
	 * The comparison is case-sensitive, unlike getBackground, so an event of "Ball" is not a ball
	 * event.
	 */
	public boolean isBallEvent() {
		return getEvent().equals("ball");
	}

	public boolean isNoball_dismissal() {
		return noball_dismissal;
	}

	public void setBall(String ball) {
		this.ball = ball;
	}

	public void setBatsman_id(String batsman_id) {
		this.batsman_id = batsman_id;
	}

	public void setBowler_id(String bowler_id) {
		this.bowler_id = bowler_id;
	}

	public void setCommentary(String commentary) {
		this.commentary = commentary;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setNoball_dismissal(boolean noball_dismissal) {
		this.noball_dismissal = noball_dismissal;
	}

	public void setOver(String over) {
		this.over = over;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setText(String text) {
		this.text = text;
	}

}
