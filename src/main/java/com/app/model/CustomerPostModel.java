/*
 * Holds one customer post as public fields, each readable through a getter and most writable
 * through a setter, plus two values derived on read. getCreatedDateText sends the stored created
 * value through the inherited date formatter, and getSportsName reads the nested sport so callers
 * need no null check of their own. The readMore flag is view state kept beside the post data and
 * has no getter.
 */
package com.app.model;

import app.base.model.BaseModel;

import java.util.List;

public class CustomerPostModel extends BaseModel {

    public String description;
    public String id;
    public String match_unique_id;
    public String post_type;
    public long created;
    public String match_name;
    public String reaction_detail_message;
    public String team_id;
    /**
     * Typed as Object, so the title may hold any value; callers of getTitle must check or cast it
     * before treating it as text.
     */
    public Object title;
    /**
     * The team data sits in a field named json, read through getCustomePostTeam and written
     * through setJson.
     */
    public CustomerTeamModel json;
    public SportModel sport;
    public UserDetailModel user_detail;
    public List<ReactionDetailModel> reactions;
    public ReactionDetailModel reaction_detail;
    /** Whether the post's description shows collapsed (set by its ReadMoreTextView). */
    public boolean readMore;


    public long getCreated() {
        return created;
    }

    /**
     * Passes the pattern dd-MM-yyyy (day, then month, then year, joined by hyphens) and the raw
     * created value to the inherited getFormatedDateString, so the text is only right if that
     * helper reads created in the unit it is stored in.
     */
    public String getCreatedDateText() {
        return getFormatedDateString(
                "dd-MM-yyyy",
                getCreated());
    }

    public CustomerTeamModel getCustomePostTeam() {
        return json;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getMatch_name() {
        return match_name;
    }

    public String getMatch_unique_id() {
        return match_unique_id;
    }

    public String getPost_type() {
        return post_type;
    }

    /**
     * Exposes the reactions field under another name; the list reference itself is returned, so
     * changes made through it reach this post.
     */
    public List<ReactionDetailModel> getReactionDetailList() {
        return reactions;
    }

    public ReactionDetailModel getReaction_detail() {
        return reaction_detail;
    }

    public String getReaction_detail_message() {
        return reaction_detail_message;
    }

    public SportModel getSport() {
        return sport;
    }

    /**
     * Returns an empty string when no sport is set; otherwise whatever the sport's getName returns
     * is passed through unchanged, null included.
     */
    public String getSportsName() {
        if (null != getSport())
            return getSport().getName();

        return "";
    }

    public String getTeam_id() {
        return team_id;
    }

    public Object getTitle() {
        return title;
    }

    public UserDetailModel getUser_detail() {
        return user_detail;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setReadMore(boolean readMore) {
        this.readMore = readMore;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJson(CustomerTeamModel json) {
        this.json = json;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public void setMatch_unique_id(String match_unique_id) {
        this.match_unique_id = match_unique_id;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public void setReaction_detail(ReactionDetailModel reaction_detail) {
        this.reaction_detail = reaction_detail;
    }

    public void setReaction_detail_message(String reaction_detail_message) {
        this.reaction_detail_message = reaction_detail_message;
    }

    public void setReactions(List<ReactionDetailModel> reactions) {
        this.reactions = reactions;
    }

    public void setSport(SportModel sport) {
        this.sport = sport;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setUser_detail(UserDetailModel user_detail) {
        this.user_detail = user_detail;
    }

}
