package com.rest;

/**
 * Collects request identifiers, key strings and HTTP header names and values shared by the REST
 * code; as interface fields they are all implicitly public, static and final.
 */
public interface WebRequestConstants {

    /**
     * Request ids run consecutively from 1 to 81 with no repeats, so each value names exactly one
     * request; a new id would take the next unused number, 82.
     */
    int ID_UPDATE_DEVICE_TOKEN = 1;
    int ID_NEW_USER = 2;
    int ID_VERIFY_OTP = 3;
    int ID_FORGOT_PASSWORD = 4;
    int ID_CHECK_USER = 5;
    int ID_LOGIN = 6;
    int ID_LOGOUT = 7;
    int ID_UPCOMING_MATCHES = 8;
    int ID_MATCH_PLAYERS = 9;
    int ID_MATCH_CONTESTS = 10;
    int ID_CONTEST_WINNER_BREAKUP = 11;
    int ID_CREATE_CUSTOMER_TEAM = 12;
    int ID_GET_CUSTOMER_TEAMS = 13;
    int ID_UPDATE_CUSTOMER_TEAM = 14;
    int ID_GET_PLAYER_STATS = 15;
    int ID_CUSTOMER_JOIN_CONTEST = 16;
    int ID_UPDATE_PROFILE = 17;
    int ID_GET_STATES = 18;
    int ID_GET_PROFILE_PICTURES = 19;
    int ID_CHANGE_PROFILE_PICTURE = 20;
    int ID_CHANGE_PASSWORD = 21;
    int ID_GET_CUSTOMER_MATCH_CONTEST = 22;
    int ID_CUSTOMER_UPCOMING_MATCHES = 23;
    int ID_CUSTOMER_LIVE_MATCHES = 24;
    int ID_CUSTOMER_PAST_MATCHES = 25;
    int ID_CUSTOMER_SWITCH_TEAM = 26;
    int ID_CONTEST_TEAMS = 27;
    int ID_MATCH_CONTESTS_DETAIL = 28;
    int ID_DEPOSIT_AMOUNT = 29;
    int ID_WALLET_HISTORY = 30;
    int ID_UPDATE_TEAM_NAME = 31;
    int ID_CUSTOMER_TEAM_DETAIL = 32;
    int ID_WALLET_DETAIL = 33;
    int ID_MATCH_PLAYERS_STATS = 34;
    int ID_CUSTOMER_TEAM_STATS = 35;
    int ID_SLIDER = 36;
    int ID_CUSTOMER_PRE_JOIN_CONTEST = 37;
    int ID_UPDATE_VERIFY_EMAIL = 38;
    int ID_ADD_PAN_CARD = 39;
    int ID_ADD_BANK_DETAIL = 40;
    int ID_GET_PROFILE = 41;
    int ID_SOCIAL_LOGIN = 42;
    int ID_SEND_OTP_MOBILE = 43;
    int ID_UPDATE_VERIFY_MOBILE = 44;
    int ID_WITHDRAW_AMOUNT = 45;
    int ID_WITHDRAW_HISTORY = 46;
    int ID_CONTEST_PDF = 47;
    int ID_MATCH_SCORE = 48;
    int ID_REFER_EARN = 49;
    int ID_REFER_EARN_DEATIL = 50;
    int ID_GET_NOTIFICATIONS = 51;
    int ID_REFERRAL_SETTINGS = 52;
    int ID_PLAYING_HISTORY = 53;
    int ID_CHECK_APP_VERSION = 54;
    int ID_GET_PRIVATE_CONTEST_SETTING = 55;
    int ID_GET_PRIVATE_CONTEST_ENTRY_FEE = 56;
    int ID_GET_PRIVATE_CONTEST_WINNING_BREAKUP = 57;
    int ID_CREATE_PRIVATE_CONTEST = 58;
    int ID_GET_ALREADY_CREATED_TEAM_COUNT = 59;
    int ID_GET_MATCH_PRIVATE_CONTEST_DETAIL = 60;
    int ID_SHARE_CONTEST = 61;
    int ID_CUSTOMER_PROFILE = 62;
    int ID_CUSTOMER = 63;
    int ID_CUSTOMER_FOLLOW_UNFOLLOW = 64;
    int ID_CREATE_SHARE_POST = 65;
    int ID_CUSTOMER_POST = 66;
    int ID_GET_REACT = 67;
    int ID_REACT_POST = 68;
    int ID_REACT_USER_POST = 69;
    int ID_REACT_USER_POST_P = 70;
    int ID_GET_APP_CUSTOM_ICONS = 71;
    int ID_GET_SERIES = 72;
    int ID_GET_SERIES_LEADERBORD = 73;
    int ID_GET_SERIES_LEADERBORD_CUSTOMER_MATCHES = 74;
    int ID_GET_QUOTATIONS = 75;
    int ID_GET_GAMES = 76;
    int ID_APPLY_PROMO_CODE = 77;
    int ID_CUSTOMER_FEEDS = 78;
    int ID_CREATE_CUSTOMER_ENQUIRY = 79;
    int ID_GET_MATCH_CATEGORY_CONTEST = 80;
    int ID_GET_WEEK_SERIES_LEADERBORD = 81;


    /**
     * From OTP to VERIFY_FROM each value is the constant's own name, for example DATA3 is the
     * string DATA3.
     */
    String OTP = "OTP";
    /**
     * DATA through DATA10 give eleven distinct numbered keys.
     */
    String DATA = "DATA";
    String DATA1 = "DATA1";
    String DATA2 = "DATA2";
    String DATA3 = "DATA3";
    String DATA4 = "DATA4";
    String DATA5 = "DATA5";
    String DATA6 = "DATA6";
    String DATA7 = "DATA7";
    String DATA8 = "DATA8";
    String DATA9 = "DATA9";
    String DATA10 = "DATA10";
    String EMAIL = "EMAIL";
    String PHONE = "PHONE";
    String VERIFY_FROM = "VERIFY_FROM";

    /**
     * Header names; the value constants below pair only with LANG and DEVICETYPE, while TOKEN,
     * APPINFO, DEVICEINFO and DEVICE-ID have no fixed value here.
     */
    String HEADER_KEY_LANG = "LANG";
    String HEADER_KEY_TOKEN = "TOKEN";
    String HEADER_KEY_DEVICETYPE = "DEVICETYPE";
    String HEADER_KEY_APPINFO = "APPINFO";
    String HEADER_KEY_DEVICEINFO = "DEVICEINFO";
    /**
     * Unlike the constant's name, the header value uses a hyphen, DEVICE-ID, not an underscore.
     */
    String HEADER_KEY_DEVICE_ID = "DEVICE-ID";
    String HEADER_LANG_VALUE = "1";
    String HEADER_DEVICETYPE_VALUE = "A";

    /**
     * The key equals its own name, while COUNTRY_MOBILE_CODE_VALUE below is a default dialing
     * prefix kept with its leading plus sign.
     */
    String COUNTRY_MOBILE_CODE = "COUNTRY_MOBILE_CODE";
    String COUNTRY_MOBILE_CODE_VALUE = "+91";
    String COUNTRY_ID_VALUE = "0";
    /**
     * From here on the values are lower-case with underscores, each the constant name lower-cased
     * except PRIVATE_SLUG, whose value is just slug.
     */
    String PRIVATE_SLUG = "slug";
    String CONTEST_SIZE = "contest_size";
    String POS_BTN = "pos_btn";
    String NEG_BTN = "neg_btn";
    String CONTEST_NAME = "contest_name";
    String MULTIPLE_CONTEST = "multiple_contest";
    String MESSAGE = "message";
    String PAGE_TYPE = "page_type";
    String ENTER_AMOUNT = "enter_amount";
    String PRIZE_POOL = "prize_pool";

}
