/*
 * Holds one inning record as public fields with matching getters and setters, and nests eight
 * static bean classes, from CurrentPartnershipBean to LastWicketBean, for the grouped and repeated
 * parts. The outer class keeps team ids, iid, number, result and status as int, and its getters
 * return fields unchanged. Every nested bean keeps its values as String, routes each getter
 * through getValidString from BaseModel, and has setters that store the argument untouched. No
 * method computes or checks anything, so agreement between related fields rests entirely on
 * whoever fills them.
 */
package com.app.model.webresponsemodel;

import app.base.model.BaseModel;

import com.app.model.TeamModel;

import java.util.List;

/**
 * Unlike the nested beans, the getters here do not go through getValidString: a String getter such
 * as getName returns null when the field was never set, and an int getter returns 0.
 */
public class InningModel extends BaseModel
{

    /**
     * Held only by reference; neither the getter nor the setter copies the TeamModel, so edits
     * made through a returned object change this model's team data too.
     */
    public TeamModel app_team_data;
    /**
     * Ints default to 0, so a status or result that was never set reads the same as one set to 0;
     * iid, number and both team ids follow the same rule.
     */
    public int batting_team_id, iid, fielding_team_id, number, result, status;
    /**
     * Scores are kept as text, not numbers, so any arithmetic on them needs parsing by the caller;
     * these four are returned exactly as stored, null included.
     */
    public String name, short_name, scores, scores_full;
    /**
     * Null until assigned; getCurrent_partnership returns it without a null check, so callers must
     * test it before reading its members.
     */
    public CurrentPartnershipBean current_partnership;
    /**
     * Same null rule as current_partnership; the handling of each value happens inside
     * EquationsBean's own getters.
     */
    public EquationsBean equations;
    /**
     * Both lists use BatsmenBeanX, the same row type that CurrentPartnershipBean.batsmen uses, so
     * a change to that class reshapes all three lists at once.
     */
    public List<BatsmenBeanX> did_not_bat, batsmen;
    /**
     * Lists are held by reference and may be null; each getter hands back the live list, so adding
     * or removing rows through it alters this model.
     */
    public List<FowsBean> fows;
    public List<FielderBean> fielder;
    /**
     * BowlersBean rows carry their own noballs and wides values beside ExtraRunsBean's, and no
     * code here keeps the two in step.
     */
    public List<BowlersBean> bowlers;
    /**
     * Typed Object, so any value can be stored and getLast_wicket carries no type; a caller must
     * test with instanceof before casting it to a concrete class.
     */
    public Object last_wicket;
    public ExtraRunsBean extra_runs;

    public TeamModel getApp_team_data() {
        return app_team_data;
    }

    public int getBatting_team_id() {
        return batting_team_id;
    }

    public int getIid() {
        return iid;
    }

    public int getFielding_team_id() {
        return fielding_team_id;
    }

    public int getNumber() {
        return number;
    }

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getScores() {
        return scores;
    }

    public String getScores_full() {
        return scores_full;
    }

    public CurrentPartnershipBean getCurrent_partnership() {
        return current_partnership;
    }

    public EquationsBean getEquations() {
        return equations;
    }

    public List<BatsmenBeanX> getDid_not_bat() {
        return did_not_bat;
    }

    public List<BatsmenBeanX> getBatsmen() {
        return batsmen;
    }

    public List<FowsBean> getFows() {
        return fows;
    }

    public List<FielderBean> getFielder() {
        return fielder;
    }

    public List<BowlersBean> getBowlers() {
        return bowlers;
    }

    /**
     * Returns the stored Object as is; casting it to a class it is not an instance of throws
     * ClassCastException.
     */
    public Object getLast_wicket() {
        return last_wicket;
    }

    public ExtraRunsBean getExtra_runs() {
        return extra_runs;
    }

    /**
     * Stores the given reference, null included, without copying it.
     */
    public void setApp_team_data(TeamModel app_team_data) {
        this.app_team_data = app_team_data;
    }

    public void setBatting_team_id(int batting_team_id) {
        this.batting_team_id = batting_team_id;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public void setFielding_team_id(int fielding_team_id) {
        this.fielding_team_id = fielding_team_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setScores_full(String scores_full) {
        this.scores_full = scores_full;
    }

    public void setCurrent_partnership(CurrentPartnershipBean current_partnership) {
        this.current_partnership = current_partnership;
    }

    public void setEquations(EquationsBean equations) {
        this.equations = equations;
    }

    /**
     * Takes the caller's list itself, so later edits to that list show through getDid_not_bat;
     * passing null leaves the field null.
     */
    public void setDid_not_bat(List<BatsmenBeanX> did_not_bat) {
        this.did_not_bat = did_not_bat;
    }

    public void setBatsmen(List<BatsmenBeanX> batsmen) {
        this.batsmen = batsmen;
    }

    public void setFows(List<FowsBean> fows) {
        this.fows = fows;
    }

    public void setFielder(List<FielderBean> fielder) {
        this.fielder = fielder;
    }

    public void setBowlers(List<BowlersBean> bowlers) {
        this.bowlers = bowlers;
    }

    /**
     * Accepts any object or null, since the field is declared Object.
     */
    public void setLast_wicket(Object last_wicket) {
        this.last_wicket = last_wicket;
    }

    public void setExtra_runs(ExtraRunsBean extra_runs) {
        this.extra_runs = extra_runs;
    }

    /**
     * Static, so it can be built with no enclosing InningModel. Its three counts are Strings, and
     * each getter passes its field through getValidString, while a direct read of the public field
     * skips that step and may give a different value.
     */
    public static class CurrentPartnershipBean extends BaseModel {

        public String balls, overs, runs;
        /**
         * Holds BatsmenBeanX rows; unlike the String getters, getBatsmen applies no getValidString
         * step and returns the live list.
         */
        public List<BatsmenBeanX> batsmen;

        public String getBalls() {
            // The result is whatever getValidString yields for balls, which need not equal the raw
            // field.
            return getValidString(balls);
        }

        public String getOvers() {
            return getValidString(overs);
        }

        public String getRuns() {
            return getValidString(runs);
        }

        public List<BatsmenBeanX> getBatsmen() {
            return batsmen;
        }

        /**
         * Setters store the raw argument; any handling happens only on read through the getters.
         */
        public void setBalls(String balls) {
            this.balls = balls;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setBatsmen(List<BatsmenBeanX> batsmen) {
            this.batsmen = batsmen;
        }
    }

    /**
     * All five values, runrate included, are kept as text; a caller computing with them must parse
     * each one and decide what to do when parsing fails.
     */
    public static class EquationsBean extends BaseModel {

        public String overs, bowlers_used, wickets, runrate, runs;

        public String getOvers() {
            return getValidString(overs);
        }

        public String getBowlers_used() {
            return getValidString(bowlers_used);
        }

        public String getWickets() {
            return getValidString(wickets);
        }

        public String getRunrate() {
            return getValidString(runrate);
        }

        public String getRuns() {
            return getValidString(runs);
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setBowlers_used(String bowlers_used) {
            this.bowlers_used = bowlers_used;
        }

        public void setWickets(String wickets) {
            this.wickets = wickets;
        }

        /**
         * Stores runrate verbatim with no rounding or format check, so the getter's output depends
         * only on what was set and on getValidString.
         */
        public void setRunrate(String runrate) {
            this.runrate = runrate;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }
    }

    /**
     * The row type used in three places: did_not_bat, batsmen and CurrentPartnershipBean.batsmen.
     * Each of its 22 String fields has a getValidString getter and a plain setter.
     */
    public static class BatsmenBeanX extends BaseModel {

        /**
         * Ids such as batsman_id and bowler_id are Strings here, while InningModel keeps its team
         * ids as int, so matching across the two needs a conversion; the counters are named run0,
         * run1, run2, run3 and run5 as they stand.
         */
        public String batsman_id, role, dismissal, bowler_id, how_out, name, position, role_str, balls_faced, strike_rate, runs,
                fours, sixes, batting, run1, run2, run3, run5, run0, first_fielder_id, second_fielder_id, third_fielder_id;

        public String getBatsman_id() {
            return getValidString(batsman_id);
        }

        public String getRole() {
            return getValidString(role);
        }

        public String getDismissal() {
            return getValidString(dismissal);
        }

        public String getBowler_id() {
            return getValidString(bowler_id);
        }

        public String getHow_out() {
            return getValidString(how_out);
        }

        public String getName() {
            return getValidString(name);
        }

        public String getPosition() {
            return getValidString(position);
        }

        public String getRole_str() {
            return getValidString(role_str);
        }

        public String getBalls_faced() {
            return getValidString(balls_faced);
        }

        /**
         * strike_rate is stored as given and is not derived from runs and balls_faced, so the
         * three can disagree when they are set separately.
         */
        public String getStrike_rate() {
            return getValidString(strike_rate);
        }

        public String getRuns() {
            return getValidString(runs);
        }

        public String getFours() {
            return getValidString(fours);
        }

        public String getSixes() {
            return getValidString(sixes);
        }

        public String getBatting() {
            return getValidString(batting);
        }

        public String getRun1() {
            return getValidString(run1);
        }

        public String getRun2() {
            return getValidString(run2);
        }

        public String getRun3() {
            return getValidString(run3);
        }

        public String getRun5() {
            return getValidString(run5);
        }

        public String getRun0() {
            return getValidString(run0);
        }

        /**
         * The three fielder ids are separate fields rather than a list, so one row can record at
         * most three of them.
         */
        public String getFirst_fielder_id() {
            return getValidString(first_fielder_id);
        }

        public String getSecond_fielder_id() {
            return getValidString(second_fielder_id);
        }

        public String getThird_fielder_id() {
            return getValidString(third_fielder_id);
        }

        public void setBatsman_id(String batsman_id) {
            this.batsman_id = batsman_id;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setDismissal(String dismissal) {
            this.dismissal = dismissal;
        }

        public void setBowler_id(String bowler_id) {
            this.bowler_id = bowler_id;
        }

        public void setHow_out(String how_out) {
            this.how_out = how_out;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRole_str(String role_str) {
            this.role_str = role_str;
        }

        public void setBalls_faced(String balls_faced) {
            this.balls_faced = balls_faced;
        }

        public void setStrike_rate(String strike_rate) {
            this.strike_rate = strike_rate;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setFours(String fours) {
            this.fours = fours;
        }

        public void setSixes(String sixes) {
            this.sixes = sixes;
        }

        public void setBatting(String batting) {
            this.batting = batting;
        }

        public void setRun1(String run1) {
            this.run1 = run1;
        }

        public void setRun2(String run2) {
            this.run2 = run2;
        }

        public void setRun3(String run3) {
            this.run3 = run3;
        }

        public void setRun5(String run5) {
            this.run5 = run5;
        }

        public void setRun0(String run0) {
            this.run0 = run0;
        }

        public void setFirst_fielder_id(String first_fielder_id) {
            this.first_fielder_id = first_fielder_id;
        }

        public void setSecond_fielder_id(String second_fielder_id) {
            this.second_fielder_id = second_fielder_id;
        }

        public void setThird_fielder_id(String third_fielder_id) {
            this.third_fielder_id = third_fielder_id;
        }
    }

    /**
     * Declares the same ten fields as LastWicketBean, but the two types share nothing above
     * BaseModel, so a FowsBean cannot be passed where a LastWicketBean is expected and data must
     * be copied field by field.
     */
    public static class FowsBean extends BaseModel {

        public String runs, how_out, dismissal, number, batsman_id, balls, bowler_id, name, score_at_dismissal, overs_at_dismissal;

        public String getRuns() {
            return getValidString(runs);
        }

        public String getHow_out() {
            return getValidString(how_out);
        }

        public String getDismissal() {
            return getValidString(dismissal);
        }

        public String getNumber() {
            return getValidString(number);
        }

        public String getBatsman_id() {
            return getValidString(batsman_id);
        }

        public String getBalls() {
            return getValidString(balls);
        }

        public String getBowler_id() {
            return getValidString(bowler_id);
        }

        public String getName() {
            return getValidString(name);
        }

        /**
         * score_at_dismissal and overs_at_dismissal are text, so sorting rows by them needs
         * parsing; the class keeps no order, and row order is only the order of the fows list.
         */
        public String getScore_at_dismissal() {
            return getValidString(score_at_dismissal);
        }

        public String getOvers_at_dismissal() {
            return getValidString(overs_at_dismissal);
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setHow_out(String how_out) {
            this.how_out = how_out;
        }

        public void setDismissal(String dismissal) {
            this.dismissal = dismissal;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setBatsman_id(String batsman_id) {
            this.batsman_id = batsman_id;
        }

        public void setBalls(String balls) {
            this.balls = balls;
        }

        public void setBowler_id(String bowler_id) {
            this.bowler_id = bowler_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore_at_dismissal(String score_at_dismissal) {
            this.score_at_dismissal = score_at_dismissal;
        }

        public void setOvers_at_dismissal(String overs_at_dismissal) {
            this.overs_at_dismissal = overs_at_dismissal;
        }
    }

    /**
     * is_substitute is held as a String, not a boolean, so any yes or no test on it is a text
     * comparison on the getter's result.
     */
    public static class FielderBean extends BaseModel {

        public String is_substitute, fielder_id, catches, runout_thrower, fielder_name, runout_catcher, runout_direct_hit, stumping;

        public String getIs_substitute() {
            return getValidString(is_substitute);
        }

        public String getFielder_id() {
            return getValidString(fielder_id);
        }

        public String getCatches() {
            return getValidString(catches);
        }

        public String getRunout_thrower() {
            return getValidString(runout_thrower);
        }

        public String getFielder_name() {
            return getValidString(fielder_name);
        }

        public String getRunout_catcher() {
            return getValidString(runout_catcher);
        }

        public String getRunout_direct_hit() {
            return getValidString(runout_direct_hit);
        }

        public String getStumping() {
            return getValidString(stumping);
        }

        public void setIs_substitute(String is_substitute) {
            this.is_substitute = is_substitute;
        }

        public void setFielder_id(String fielder_id) {
            this.fielder_id = fielder_id;
        }

        public void setCatches(String catches) {
            this.catches = catches;
        }

        public void setRunout_thrower(String runout_thrower) {
            this.runout_thrower = runout_thrower;
        }

        public void setFielder_name(String fielder_name) {
            this.fielder_name = fielder_name;
        }

        public void setRunout_catcher(String runout_catcher) {
            this.runout_catcher = runout_catcher;
        }

        public void setRunout_direct_hit(String runout_direct_hit) {
            this.runout_direct_hit = runout_direct_hit;
        }

        public void setStumping(String stumping) {
            this.stumping = stumping;
        }
    }

    /**
     * Twelve String fields, each read through getValidString; econ is stored as given, not
     * computed from runs_conceded and overs.
     */
    public static class BowlersBean extends BaseModel {

        public String bowler_id, position, name, maidens, overs, econ, wides, bowling, runs_conceded, noballs, wickets, run0;

        public String getBowler_id() {
            return getValidString(bowler_id);
        }

        public String getPosition() {
            return getValidString(position);
        }

        public String getName() {
            return getValidString(name);
        }

        public String getMaidens() {
            return getValidString(maidens);
        }

        public String getOvers() {
            return getValidString(overs);
        }

        public String getEcon() {
            return getValidString(econ);
        }

        public String getWides() {
            return getValidString(wides);
        }

        public String getBowling() {
            return getValidString(bowling);
        }

        public String getRuns_conceded() {
            return getValidString(runs_conceded);
        }

        /**
         * This noballs value belongs to one bowler row; ExtraRunsBean has its own noballs field,
         * and neither one updates the other.
         */
        public String getNoballs() {
            return getValidString(noballs);
        }

        public String getWickets() {
            return getValidString(wickets);
        }

        public String getRun0() {
            return getValidString(run0);
        }

        public void setBowler_id(String bowler_id) {
            this.bowler_id = bowler_id;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMaidens(String maidens) {
            this.maidens = maidens;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setEcon(String econ) {
            this.econ = econ;
        }

        public void setWides(String wides) {
            this.wides = wides;
        }

        public void setBowling(String bowling) {
            this.bowling = bowling;
        }

        public void setRuns_conceded(String runs_conceded) {
            this.runs_conceded = runs_conceded;
        }

        public void setNoballs(String noballs) {
            this.noballs = noballs;
        }

        public void setWickets(String wickets) {
            this.wickets = wickets;
        }

        public void setRun0(String run0) {
            this.run0 = run0;
        }
    }

    /**
     * total is a stored String beside penalty, byes, noballs, legbyes and wides; nothing adds the
     * parts up, so total matches them only if it is set to match.
     */
    public static class ExtraRunsBean extends BaseModel{

        public String penalty, byes, noballs, legbyes, wides, total;

        public String getPenalty() {
            return getValidString(penalty);
        }

        public String getByes() {
            return getValidString(byes);
        }

        public String getNoballs() {
            return getValidString(noballs);
        }

        public String getLegbyes() {
            return getValidString(legbyes);
        }

        public String getWides() {
            return getValidString(wides);
        }

        public String getTotal() {
            return getValidString(total);
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        public void setByes(String byes) {
            this.byes = byes;
        }

        public void setNoballs(String noballs) {
            this.noballs = noballs;
        }

        public void setLegbyes(String legbyes) {
            this.legbyes = legbyes;
        }

        public void setWides(String wides) {
            this.wides = wides;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
    /**
     * Mirrors FowsBean field for field. Because InningModel.last_wicket is declared Object, a
     * LastWicketBean stored there comes back only through a cast.
     */
    public static class LastWicketBean extends BaseModel {

        public String runs, how_out, dismissal, number, batsman_id, balls, bowler_id, name, score_at_dismissal, overs_at_dismissal;

        public String getRuns() {
            return getValidString(runs);
        }

        public String getHow_out() {
            return getValidString(how_out);
        }

        public String getDismissal() {
            return getValidString(dismissal);
        }

        public String getNumber() {
            return getValidString(number);
        }

        public String getBatsman_id() {
            return getValidString(batsman_id);
        }

        public String getBalls() {
            return getValidString(balls);
        }

        public String getBowler_id() {
            return getValidString(bowler_id);
        }

        public String getName() {
            return getValidString(name);
        }

        public String getScore_at_dismissal() {
            return getValidString(score_at_dismissal);
        }

        /**
         * Like every getter in this class, returns getValidString of the field rather than the
         * field itself.
         */
        public String getOvers_at_dismissal() {
            return getValidString(overs_at_dismissal);
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setHow_out(String how_out) {
            this.how_out = how_out;
        }

        public void setDismissal(String dismissal) {
            this.dismissal = dismissal;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setBatsman_id(String batsman_id) {
            this.batsman_id = batsman_id;
        }

        public void setBalls(String balls) {
            this.balls = balls;
        }

        public void setBowler_id(String bowler_id) {
            this.bowler_id = bowler_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore_at_dismissal(String score_at_dismissal) {
            this.score_at_dismissal = score_at_dismissal;
        }

        public void setOvers_at_dismissal(String overs_at_dismissal) {
            this.overs_at_dismissal = overs_at_dismissal;
        }
    }
}
