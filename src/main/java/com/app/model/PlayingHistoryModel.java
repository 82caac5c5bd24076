/*
 * Holds a player's aggregate playing history: counts of contests, leagues created, matches, series
 * and wins as longs, plus the total win amount as a float. Getters and setters read and write the
 * public fields directly, with no validation or formatting, so any field never set reads as zero.
 */
package com.app.model;

import app.base.model.BaseModel;

public class PlayingHistoryModel extends BaseModel {
    public long contests;
    public long league_created;
    public long matches;
    public long series;
    /**
     * Unlike the long counters, this is a float, so fractional amounts are kept but only to float
     * precision.
     */
    public float win_amount;
    public long wins;

    public long getContests() {
        return contests;
    }

    public long getLeague_created() {
        return league_created;
    }

    public long getMatches() {
        return matches;
    }

    public long getSeries() {
        return series;
    }

    public float getWin_amount() {
        return win_amount;
    }

    public long getWins() {
        return wins;
    }

    public void setContests(long contests) {
        this.contests = contests;
    }

    public void setLeague_created(long league_created) {
        this.league_created = league_created;
    }

    public void setMatches(long matches) {
        this.matches = matches;
    }

    public void setSeries(long series) {
        this.series = series;
    }

    public void setWin_amount(float win_amount) {
        this.win_amount = win_amount;
    }

    public void setWins(long wins) {
        this.wins = wins;
    }
}
