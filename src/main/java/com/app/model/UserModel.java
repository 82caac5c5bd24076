package com.app.model;

import app.base.model.BaseModel;

/**
 * The signed-in user (or a user in a list). token is sent as the TOKEN header of every request.
 * team_change is "Y" once the team name was changed (it can be changed once). The follow and
 * post counts are strings. used_refferal_amount is what an invited user can bring the inviter
 * in all, received_referral_amount what the inviter got so far.
 */
public class UserModel extends BaseModel {

    public long id;
    public String token;
    public String firstname;
    public String lastname;
    public String email;
    public String country_mobile_code;
    public String phone;
    public String image;
    public String team_name;
    public String team_change;
    public String referral_code;
    /** Date of birth as dd-MM-yyyy, and the state: both edited on the player info screen. */
    public String dob;
    public StateModel state;
    public String follower_count;
    public String following_count;
    public String post_count;
    public int notification_counter;
    public float used_refferal_amount;
    public float received_referral_amount;
    public WalletModel wallet;
    public SettingsBean settings;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getFirstname() {
        return getValidString(firstname);
    }

    public String getLastname() {
        return getValidString(lastname);
    }

    /**
     * First and last name with one space between, or the first name alone.
     */
    public String getFullName() {
        return isValidString(lastname) ? getFirstname() + " " + getLastname() : getFirstname();
    }

    public String getEmail() {
        return getValidString(email);
    }

    public String getCountry_mobile_code() {
        return getValidString(country_mobile_code);
    }

    public String getPhone() {
        return getValidString(phone);
    }

    /**
     * The number with its country code, e.g. "+91 9876543210"; "" without a number.
     */
    public String getFullMobile() {
        if (!isValidString(phone)) return "";
        return isValidString(country_mobile_code) ? getCountry_mobile_code() + " " + getPhone() : getPhone();
    }

    public String getImage() {
        return getValidString(image);
    }

    public String getTeam_name() {
        return getValidString(team_name);
    }

    public boolean isTeamChange() {
        return getValidString(team_change).equalsIgnoreCase("Y");
    }

    public String getReferral_code() {
        return getValidString(referral_code);
    }

    public String getDob() {
        return getValidString(dob);
    }

    public StateModel getState() {
        return state;
    }

    public String getFollower_count() {
        return isValidString(follower_count) ? follower_count : "0";
    }

    public String getFollowing_count() {
        return isValidString(following_count) ? following_count : "0";
    }

    public String getPost_count() {
        return isValidString(post_count) ? post_count : "0";
    }

    public int getNotification_counter() {
        return notification_counter;
    }

    public float getUsed_refferal_amount() {
        return used_refferal_amount;
    }

    public float getReceived_referral_amount() {
        return received_referral_amount;
    }

    public String getUserReferralAmountText() {
        return getValidDecimalFormat(getUsed_refferal_amount()).replaceAll("\\.00", "");
    }

    public String getReceivedReferralAmountText() {
        return getValidDecimalFormat(getReceived_referral_amount()).replaceAll("\\.00", "");
    }

    public WalletModel getWallet() {
        return wallet;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setTeam_change(String team_change) {
        this.team_change = team_change;
    }

    public void setNotification_counter(int notification_counter) {
        this.notification_counter = notification_counter;
    }

    public void setWallet(WalletModel wallet) {
        this.wallet = wallet;
    }

    /**
     * App texts the server sends with the user.
     */
    public static class SettingsBean extends BaseModel {

        public String WINNING_BREAKUP_MESSAGE;

        public String getWINNING_BREAKUP_MESSAGE() {
            return getValidString(WINNING_BREAKUP_MESSAGE);
        }

        public void setWINNING_BREAKUP_MESSAGE(String WINNING_BREAKUP_MESSAGE) {
            this.WINNING_BREAKUP_MESSAGE = WINNING_BREAKUP_MESSAGE;
        }
    }
}
