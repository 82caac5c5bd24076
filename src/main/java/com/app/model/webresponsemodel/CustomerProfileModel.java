/*
 * Holds another customer's profile and prepares it for display. The name parts are joined, the
 * phone is masked, missing counts fall back to "0", and the follow flag becomes a boolean. The
 * nested state, history and leaderboard objects are returned as received.
 */
package com.app.model.webresponsemodel;

import app.base.model.BaseModel;

import com.app.model.PlayingHistoryModel;
import com.app.model.SeriesLeaderbordModel;
import com.app.model.StateModel;

import java.util.List;

/**
 * Another customer's profile. is_follow is "Y" when the user asking follows this customer.
 * The counts are strings.
 */
public class CustomerProfileModel extends BaseModel {

    public long id;
    public String firstname;
    public String lastname;
    public String image;
    public String team_name;
    public String country_mobile_code;
    public String phone;
    public String follower_count;
    public String following_count;
    public String post_count;
    public String is_follow;
    public StateModel state;
    public PlayingHistoryModel playing_history;
    public List<SeriesLeaderbordModel> series_leaderboard;

    public long getId() {
        return id;
    }

    public String getFirstname() {
        return getValidString(firstname);
    }

    public String getLastname() {
        return getValidString(lastname);
    }

    public String getFullName() {
        // The last name and its space are added only when it passes isValidString, so a missing
        // last name leaves just the first name.
        return isValidString(lastname) ? getFirstname() + " " + getLastname() : getFirstname();
    }

    public String getImage() {
        return getValidString(image);
    }

    public String getTeam_name() {
        return getValidString(team_name);
    }

    /**
     * The number with all but its first two and last two digits hidden, with the country code,
     * e.g. "+91 98XXXXXX10"; "" without a number.
     */
    public String getFullMobileMockup() {
        String number = getValidString(phone).trim();
        // A blank or whitespace-only number gives "" before any masking.
        if (number.isEmpty()) return "";
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            // Keeps indexes 0 and 1 and the last two. A number of four digits or fewer has no
            // middle to hide, so "1234" stays "1234", while "123456" gives "12XX56".
            masked.append(i < 2 || i >= number.length() - 2 ? number.charAt(i) : 'X');
        }
        // The country code and a space are prefixed only when the code is valid; otherwise only
        // the masked digits are returned.
        return isValidString(country_mobile_code) ? country_mobile_code + " " + masked : masked.toString();
    }

    public String getFollower_count() {
        // Counts arrive as strings and are passed through unchanged when valid, so callers get
        // text such as "12", not a number.
        return isValidString(follower_count) ? follower_count : "0";
    }

    public String getFollowing_count() {
        return isValidString(following_count) ? following_count : "0";
    }

    public String getPost_count() {
        return isValidString(post_count) ? post_count : "0";
    }

    public String getIs_follow() {
        return getValidString(is_follow);
    }

    public boolean getisFollowing() {
        // Case-insensitive, so "y" counts as following, unlike the exact match in
        // CheckUserResponseModel.
        return getIs_follow().equalsIgnoreCase("Y");
    }

    public StateModel getState() {
        return state;
    }

    public PlayingHistoryModel getPlaying_history() {
        return playing_history;
    }

    /**
     * No empty-list default is applied, so this returns null when the field is absent.
     */
    public List<SeriesLeaderbordModel> getSeries_leaderboard() {
        return series_leaderboard;
    }
}
