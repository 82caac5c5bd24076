package com.app.model;

import app.base.model.BaseModel;

import com.app.ui.MyApplication;
import com.mycrick11.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One match. match_date is the start time in seconds since the epoch; match_progress is "F"
 * fixture (not started), "L" live, "IR" in review, "R" result (completed) or "AB" abandoned.
 * The remaining time is counted against the server time the app keeps ticking
 * (MyApplication.tickCount, seconds), or the device clock while none was received.
 * The four player lists are filled only by the match players response (by role: wicket keepers,
 * batsmen, all-rounders, bowlers; for soccer goalkeepers, defenders, midfielders, forwards).
 */
public class MatchModel extends BaseModel {

    public long id;
    public String match_id;
    public String name;
    public long match_date;
    public String match_progress;
    public int contest_count;
    public int match_limit;
    public int total_teams;
    /**
     * "Y" once the playing line-ups are out.
     */
    public String playing_squad_updated;
    public GameTypeModel gametype;
    public SeriesModel series;
    public TeamModel team1;
    public TeamModel team2;
    public TeamSettingModel team_settings;
    public List<PlayerModel> wicketkeapers;
    public List<PlayerModel> batsmans;
    public List<PlayerModel> allrounders;
    public List<PlayerModel> bowlers;

    public long getId() {
        return id;
    }

    public String getMatch_id() {
        return getValidString(match_id);
    }

    public String getName() {
        return getValidString(name);
    }

    public long getMatch_date() {
        return match_date;
    }

    /**
     * Unset reads as "F", a fixture.
     */
    public String getMatch_progress() {
        return isValidString(match_progress) ? match_progress : "F";
    }

    public int getContest_count() {
        return contest_count;
    }

    public int getMatch_limit() {
        return match_limit;
    }

    public String getPlaying_squad_updated() {
        return getValidString(playing_squad_updated);
    }

    public GameTypeModel getGametype() {
        return gametype;
    }

    public SeriesModel getSeries() {
        return series;
    }

    public TeamModel getTeam1() {
        return team1;
    }

    public TeamModel getTeam2() {
        return team2;
    }

    public TeamSettingModel getTeam_settings() {
        return team_settings;
    }

    public List<PlayerModel> getWicketkeapers() {
        return wicketkeapers;
    }

    public List<PlayerModel> getBatsmans() {
        return batsmans;
    }

    public List<PlayerModel> getAllrounders() {
        return allrounders;
    }

    public List<PlayerModel> getBowlers() {
        return bowlers;
    }

    /**
     * The short team names, e.g. "IND vs AUS"; the match name when a team is missing.
     */
    public String getShortName() {
        if (team1 != null && team2 != null) {
            return team1.getName(1) + " vs " + team2.getName(1);
        }
        return getName();
    }

    public boolean isFixtureMatch() {
        return getMatch_progress().equals("F");
    }

    public boolean isLiveMatch() {
        return getMatch_progress().equals("L");
    }

    public boolean isInReviewMatch() {
        return getMatch_progress().equals("IR");
    }

    /**
     * Live or in review: the match has started and its points still move.
     */
    public boolean isInProgressMatch() {
        return isLiveMatch() || isInReviewMatch();
    }

    public boolean isPastMatch() {
        return getMatch_progress().equals("R");
    }

    public boolean isAbondentMatch() {
        return getMatch_progress().equals("AB");
    }

    public boolean isInPlayingSquadUpdated() {
        return getPlaying_squad_updated().equalsIgnoreCase("Y");
    }

    /**
     * The server time in seconds: the ticking server date, or the device clock before any.
     */
    public static long getServerTime() {
        MyApplication application = MyApplication.getInstance();
        if (application != null && application.tickCount > 0) {
            return application.tickCount;
        }
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Seconds until the start; 0 or less once it is due.
     */
    public long getRemainSeconds() {
        return getMatch_date() - getServerTime();
    }

    /**
     * A fixture whose start time has come: it can no longer be joined or edited.
     */
    public boolean isMatchTimeExpire() {
        return isFixtureMatch() && getRemainSeconds() <= 0;
    }

    /**
     * A fixture shows the time left ("2d 5h", "3h 04m", "12m 09s", "Time's up"; the create-team
     * title appends " Left", other screens show it alone);
     * other matches their state ("Live", "In Review", "Completed", "Abandoned").
     */
    public String getRemainTimeText() {
        if (isFixtureMatch()) {
            long left = getRemainSeconds();
            if (left <= 0) return "Time's up";
            long days = left / 86400;
            long hours = (left % 86400) / 3600;
            long minutes = (left % 3600) / 60;
            long seconds = left % 60;
            if (days > 0) return String.format(Locale.ENGLISH, "%dd %dh", days, hours);
            if (hours > 0) return String.format(Locale.ENGLISH, "%dh %02dm", hours, minutes);
            return String.format(Locale.ENGLISH, "%dm %02ds", minutes, seconds);
        }
        if (isLiveMatch()) return "Live";
        if (isInReviewMatch()) return "In Review";
        if (isAbondentMatch()) return "Abandoned";
        return "Completed";
    }

    /**
     * Colour of the state text on list rows: orange for fixtures, green while in progress,
     * the primary colour once completed and grey when abandoned.
     */
    public int getTimerColor() {
        if (isFixtureMatch()) return R.color.colorOrange;
        if (isInProgressMatch()) return R.color.colorActivateGreen;
        if (isAbondentMatch()) return R.color.colorGrayLight;
        return R.color.colorPrimary;
    }

    /**
     * Like getTimerColor, but a fixture is orange only in its last hour (or when due) and black
     * before.
     */
    public int getTimerColor2() {
        if (isFixtureMatch()) {
            return getRemainSeconds() <= 3600 ? R.color.colorOrange : R.color.colorAppBlack;
        }
        return getTimerColor();
    }

    /**
     * For the timer on the match toolbar: white, orange in a fixture's last hour or when due.
     */
    public int getTimerColor3() {
        if (isFixtureMatch() && getRemainSeconds() <= 3600) return R.color.colorOrange;
        return R.color.colorWhite;
    }

    /**
     * The start date, e.g. "16 Dec 2026".
     */
    public String getMatchDateText() {
        return getFormatedDateString("dd MMM yyyy", getMatch_date());
    }

    /**
     * The start time in India time (callers append " IST"), e.g. "07:30 PM".
     */
    public String getMatchTimeText() {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return format.format(new Date(getMatch_date() * 1000L));
    }
}
