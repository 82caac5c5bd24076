/*
 * Builds the full address of each server endpoint by appending a fixed relative path to the base
 * URL held in the base_url string resource. Every public method calls url, which calls getBaseUrl,
 * so the resource is read again on each call and a new string is returned; nothing is cached or
 * kept in fields. The paths fall into flat request names, paths under 'page/' and one path under
 * 'payment/'.
 */
package com.rest;

import com.mycrick11.R;

import app.ui.base.BaseApplication;

/**
 * Every URL the app calls: request URLs, page URLs and payment URLs are all paths on the one base
 * URL read from the string resource base_url (which ends in '/').
 */
public class WebServices {

    /**
     * Reads through the static BaseApplication.instance on every call, so that field must be set
     * before any URL is built; if it is null, the call fails with a NullPointerException.
     */
    private static String getBaseUrl() {
        return BaseApplication.instance.getString(R.string.base_url);
    }

    /**
     * Joins by plain concatenation with no separator, encoding or query string, so path must be
     * relative and must not begin with '/': with base B, url("login") yields B followed by login,
     * whereas url("/login") would put two slashes between them.
     */
    private static String url(String path) {
        return getBaseUrl() + path;
    }

    /* requests */
    public static String UpdateDeviceToken() {
        // Each request path is one snake_case segment spelled like its method name, so
        // UpdateDeviceToken gives the base followed by update_device_token; editing a path here
        // changes only that one endpoint.
        return url("update_device_token");
    }

    public static String NewUser() {
        return url("new_user");
    }

    public static String CheckUser() {
        return url("check_user");
    }

    public static String Logout() {
        return url("logout");
    }

    public static String Login() {
        return url("login");
    }

    public static String VerifyOtp() {
        return url("verify_otp");
    }

    public static String ForgotPassword() {
        return url("forgot_password");
    }

    public static String ResetPassword() {
        return url("reset_password");
    }

    public static String GetMatches() {
        return url("get_matches");
    }

    public static String GetMatchPlayers() {
        return url("get_match_players");
    }

    public static String GetMatchContest() {
        return url("get_match_contest");
    }

    public static String GetContestWinnerBreakup() {
        return url("get_contest_winner_breakup");
    }

    public static String CreateCustomerTeam() {
        return url("create_customer_team");
    }

    public static String GetCustomerTeams() {
        return url("get_customer_teams");
    }

    public static String UpdateCustomerTeam() {
        return url("update_customer_team");
    }

    /**
     * customer_join_contest and customer_pre_join_contest are separate endpoints, so changing one
     * path leaves the other untouched.
     */
    public static String CustomerJoinContest() {
        return url("customer_join_contest");
    }

    public static String GetCustomerMatchContest() {
        return url("get_customer_match_contest");
    }

    public static String GetCustomerMatches() {
        return url("get_customer_matches");
    }

    public static String GetContestTeams() {
        return url("get_contest_teams");
    }

    public static String CustomerPreJoinContest() {
        return url("customer_pre_join_contest");
    }

    public static String CustomerSwitchTeam() {
        return url("customer_switch_team");
    }

    public static String GetPrivateContestWinningBreakup() {
        return url("get_private_contest_winning_breakup");
    }

    public static String CreatePrivateContest() {
        return url("create_private_contest");
    }

    public static String GetAlreadyCreatedTeamCount() {
        return url("get_already_created_team_count");
    }

    /**
     * This private-contest detail path and the plain contest detail path in the next method are
     * distinct, differing only by the word private.
     */
    public static String GetMatchPrivateContestDetail() {
        return url("get_match_private_contest_detail");
    }

    public static String GetMatchContestDetail() {
        return url("get_match_contest_detail");
    }

    public static String CustomerWalletHistory() {
        return url("customer_wallet_history");
    }

    public static String GetMatchPlayersStats() {
        return url("get_match_players_stats");
    }

    public static String GetPlayerStats() {
        return url("get_player_stats");
    }

    public static String GetSlider() {
        return url("get_slider");
    }

    public static String CustomerWithdrawHistory() {
        return url("customer_withdraw_history");
    }

    public static String GetContestPdf() {
        return url("get_contest_pdf");
    }

    public static String GetMatchScore() {
        return url("get_match_score");
    }

    public static String GetMatchFullScore() {
        return url("get_match_full_score");
    }

    public static String GetNotifications() {
        return url("get_notifications");
    }

    public static String GetPlayingHistory() {
        return url("get_playing_history");
    }

    public static String GetPrivateContestSettings() {
        return url("get_private_contest_settings");
    }

    public static String GetPrivateContestEntryFee() {
        return url("get_private_contest_entry_fee");
    }

    public static String ShareContest() {
        return url("share_contest");
    }

    /**
     * get_customer_profile here and get_profile further down are two different paths; do not merge
     * the methods as if they were the same.
     */
    public static String GetCustomerProfile() {
        return url("get_customer_profile");
    }

    public static String GetCustomers() {
        return url("get_customers");
    }

    public static String FollowUnfollowCustomer() {
        return url("follow_unfollow_customer");
    }

    public static String CreateSharePost() {
        return url("create_share_post");
    }

    public static String GetCustomerTeamDetail() {
        return url("get_customer_team_detail");
    }

    public static String GetCustomerTeamStats() {
        return url("get_customer_team_stats");
    }

    public static String UpdateTeamName() {
        return url("update_team_name");
    }

    public static String GetCustomerPosts() {
        return url("get_customer_posts");
    }

    public static String GetReactions() {
        return url("get_reactions");
    }

    public static String ReactPost() {
        return url("react_post");
    }

    public static String GetPostReactions() {
        return url("get_post_reactions");
    }

    public static String GetPostReactionUsers() {
        return url("get_post_reaction_users");
    }

    public static String GetSeries() {
        return url("get_series");
    }

    public static String GetWeeklySeries() {
        return url("get_weekly_series");
    }

    public static String GetSeriesLeaderboard() {
        return url("get_series_leaderboard");
    }

    public static String GetWeekSeriesLeaderboard() {
        return url("get_week_series_leaderboard");
    }

    public static String GetSeriesLeaderboardCustomerMatches() {
        return url("get_series_leaderboard_customer_matches");
    }

    public static String GetCustomerFeeds() {
        return url("get_customer_feeds");
    }

    public static String GetMatchCategoryContests() {
        return url("get_match_category_contests");
    }

    public static String GetSeriesWeeks() {
        return url("get_series_weeks");
    }

    public static String GetGames() {
        return url("get_games");
    }

    /**
     * check_app_version is built from the same base_url as every other request, so it too needs
     * BaseApplication.instance to be set first.
     */
    public static String CheckAppVersion() {
        return url("check_app_version");
    }

    public static String GetAppCustomIcons() {
        return url("get_app_custom_icons");
    }

    public static String GetQuotations() {
        return url("get_quotations");
    }

    public static String GetProfile() {
        return url("get_profile");
    }

    public static String UpdateProfile() {
        return url("update_profile");
    }

    public static String GetStates() {
        return url("get_states");
    }

    public static String GetProfilePictures() {
        return url("get_profile_pictures");
    }

    public static String ChangeProfilePicture() {
        return url("change_profile_picture");
    }

    public static String ChangePassword() {
        return url("change_password");
    }

    /**
     * deposit_amount is a flat request path, distinct from the payment/wallet_recharge path at the
     * end.
     */
    public static String DepositAmount() {
        return url("deposit_amount");
    }

    public static String WithdrawAmount() {
        return url("withdraw_amount");
    }

    public static String CreateCustomerEnquiry() {
        return url("create_customer_enquiry");
    }

    /* refer and earn */
    public static String ReferEarn() {
        // The refer-and-earn requests use the same flat form as those above; the grouping comment
        // adds no prefix to the URL.
        return url("refer_earn");
    }

    public static String ReferEarnDetail() {
        return url("refer_earn_detail");
    }

    public static String GetReferralSettings() {
        return url("get_referral_settings");
    }

    /* pages */
    public static String GetAboutUs() {
        // Page paths sit one level under 'page/' and drop the Get of the method name, so
        // GetAboutUs gives the base followed by page/about_us.
        return url("page/about_us");
    }

    public static String GetContact() {
        return url("page/contact");
    }

    public static String GetFantasyPoints() {
        return url("page/fantasy_points");
    }

    public static String GetFaq() {
        return url("page/faq");
    }

    public static String GetHowToPlay() {
        return url("page/how_to_play");
    }

    public static String GetLegality() {
        return url("page/legality");
    }

    public static String GetPrivacyPolicy() {
        return url("page/privacy_policy");
    }

    public static String GetTnc() {
        // The method is named Tnc but the path segment is terms, so search by the path string when
        // matching server routes.
        return url("page/terms");
    }

    public static String GetWithdrawPolicy() {
        return url("page/withdraw_policy");
    }

    public static String ReferFairPlay() {
        // Although named like the refer requests, this method and ReferHowItWorks are pages under
        // 'page/', not flat request paths.
        return url("page/refer_fair_play");
    }

    public static String ReferHowItWorks() {
        return url("page/refer_how_it_works");
    }

    /* payment */
    public static String WalletRecharge() {
        // The only path under 'payment/'; it uses the same base as every other URL, so pointing
        // base_url elsewhere moves the payment endpoint too.
        return url("payment/wallet_recharge");
    }
}
