/*
 * Turns each app-level call into a WebRequest with a request id, an HTTP method and a URL from
 * WebServices, then hands it to send. A request is filled in one of three ways: the public fields
 * of a request model for POST through post, named query values for GET (often through the get,
 * getPage, getContest and addMatch helpers), or params set by hand for a few POSTs without a
 * model. Every path ends in send, which adds the session token, language, device and app headers
 * and the current game, and picks the context the request runs with. Answers reach the caller's
 * listener, which can tell them apart only by the id given here.
 */
package com.rest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.prefs.PreferencesFactory;

import com.app.model.UserModel;
import com.app.model.webrequestmodel.ChangePasswordRequestModel;
import com.app.model.webrequestmodel.ChangeProfilePictureRequestModel;
import com.app.model.webrequestmodel.CustomerEnquiryRequestModel;
import com.app.model.webrequestmodel.DepositAmountRequestModel;
import com.app.model.webrequestmodel.UpdateProfileRequestModel;
import com.app.model.webrequestmodel.WithdrawAmountRequestModel;
import com.app.model.webrequestmodel.CheckUserRequestModel;
import com.app.model.webrequestmodel.CreateSharePostRequestModel;
import com.app.model.webrequestmodel.CreateTeamRequestModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webrequestmodel.CustomerRequestModel;
import com.app.model.webrequestmodel.FollowingCustomerRequestModel;
import com.app.model.webrequestmodel.FollowingfRequestModel;
import com.app.model.webrequestmodel.ForgotPasswordRequestModel;
import com.app.model.webrequestmodel.LoginRequestModel;
import com.app.model.webrequestmodel.LogoutRequestModel;
import com.app.model.webrequestmodel.NewUserRequestModel;
import com.app.model.webrequestmodel.ReactsPostRequestModel;
import com.app.model.webrequestmodel.ResetPasswordRequestModel;
import com.app.model.webrequestmodel.SerieLeaderBoardRequestModel;
import com.app.model.webrequestmodel.SharePostRequestModel;
import com.app.model.webrequestmodel.UpdateDeviceTokenRequestModel;
import com.app.model.webrequestmodel.UpdateTeamRequestModel;
import com.app.model.webrequestmodel.VerifyOtpRequestModel;
import com.app.model.webrequestmodel.WeekSerieLeaderBoardRequestModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebServiceBaseRequestModel;
import com.obvavo.retrofitwrapper.WebServiceResponseListener;

/**
 * One method per request the app sends. Each builds a WebRequest (id from WebRequestConstants,
 * method, URL from WebServices), puts the request model's public fields as params (POST) or the
 * arguments as query (GET), adds the headers and sends it to the caller's listener.
 * Query keys: match_id = MatchModel.id, match_unique_id = MatchModel.match_id,
 * match_contest_id = the contest id, page_no = the page (from 1).
 */
public class WebRequestHelper implements WebRequestConstants {

    /**
     * Used by send to read the logged-in user, the device id and the package info, and as the
     * request's context when the listener is not itself a Context.
     */
    public final Context context;

    public WebRequestHelper(Context context) {
        this.context = context;
    }

    /* account */
    public void updateDeviceToken(UpdateDeviceTokenRequestModel requestModel, WebServiceResponseListener listener) {
        // Like every post call here, only the model's fields, send's headers and the game query go
        // out; nothing else is added per call.
        post(ID_UPDATE_DEVICE_TOKEN, WebServices.UpdateDeviceToken(), requestModel, listener);
    }

    public void newUser(NewUserRequestModel requestModel, WebServiceResponseListener listener) {
        // The answer arrives as ID_NEW_USER, which RegisterActivity reads as a
        // NewUserResponseModel before opening OTP verification.
        post(ID_NEW_USER, WebServices.NewUser(), requestModel, listener);
    }

    public void checkUser(CheckUserRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CHECK_USER, WebServices.CheckUser(), requestModel, listener);
    }

    public void logout(LogoutRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_LOGOUT, WebServices.Logout(), requestModel, listener);
    }

    public void login(LoginRequestModel requestModel, WebServiceResponseListener listener) {
        // Login sends no token header if no user is stored yet, since send adds one only for a
        // stored user with a token.
        post(ID_LOGIN, WebServices.Login(), requestModel, listener);
    }

    public void verifyOtp(VerifyOtpRequestModel requestModel, WebServiceResponseListener listener) {
        // Answers as ID_VERIFY_OTP, the id OtpVerifyActivity waits for before signing in.
        post(ID_VERIFY_OTP, WebServices.VerifyOtp(), requestModel, listener);
    }

    /* forgot password: the OTP is sent (forgotPassword), then the OTP sets the new password (resetPassword); both answer as ID_FORGOT_PASSWORD */
    public void forgotPassword(ForgotPasswordRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_FORGOT_PASSWORD, WebServices.ForgotPassword(), requestModel, listener);
    }

    public void resetPassword(ResetPasswordRequestModel requestModel, WebServiceResponseListener listener) {
        // Shares ID_FORGOT_PASSWORD with forgotPassword, so the id alone cannot tell a listener
        // which of the two steps answered.
        post(ID_FORGOT_PASSWORD, WebServices.ResetPassword(), requestModel, listener);
    }

    /* matches: match_progress F fixture, L live, R result */
    public void getUpcomingMatches(String matchProgress, WebServiceResponseListener listener) {
        // Unlike the three customer variants, the caller's progress code is sent here unchanged.
        WebRequest webRequest = new WebRequest(ID_UPCOMING_MATCHES, WebServices.GetMatches(), WebRequest.GET_REQ);
        webRequest.addQuery("match_progress", matchProgress);
        send(webRequest, listener);
    }

    public void getCustomerUpcomingMatches(WebServiceResponseListener listener) {
        // Each of the three wrappers fixes one progress code and its own id, so upcoming, live and
        // past answers stay apart even when in flight together on one listener.
        getCustomerMatches(ID_CUSTOMER_UPCOMING_MATCHES, "F", listener);
    }

    public void getCustomerLiveMatches(WebServiceResponseListener listener) {
        getCustomerMatches(ID_CUSTOMER_LIVE_MATCHES, "L", listener);
    }

    public void getCustomerPastMatches(WebServiceResponseListener listener) {
        getCustomerMatches(ID_CUSTOMER_PAST_MATCHES, "R", listener);
    }

    private void getCustomerMatches(int webRequestId, String matchProgress, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(webRequestId, WebServices.GetCustomerMatches(), WebRequest.GET_REQ);
        webRequest.addQuery("match_progress", matchProgress);
        send(webRequest, listener);
    }

    public void getMatchPlayers(long matchId, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_MATCH_PLAYERS, WebServices.GetMatchPlayers(), WebRequest.GET_REQ);
        // match_id is the long's decimal text; 1024 is sent as "1024".
        webRequest.addQuery("match_id", String.valueOf(matchId));
        send(webRequest, listener);
    }

    /**
     * Goes through get, so the only query key of its own is match_unique_id.
     */
    public void getMatchPlayersStats(String matchUniqueId, WebServiceResponseListener listener) {
        get(ID_MATCH_PLAYERS_STATS, WebServices.GetMatchPlayersStats(), matchUniqueId, listener);
    }

    /** A player's figures in every match played so far (ID_GET_PLAYER_STATS). */
    public void getPlayerStats(String playerId, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_GET_PLAYER_STATS, WebServices.GetPlayerStats(), WebRequest.GET_REQ);
        // Keyed by player_id alone, with no match keys.
        webRequest.addQuery("player_id", playerId);
        send(webRequest, listener);
    }

    public void getMatchScore(String matchUniqueId, WebServiceResponseListener listener) {
        get(ID_MATCH_SCORE, WebServices.GetMatchScore(), matchUniqueId, listener);
    }

    /**
     * Shares ID_MATCH_SCORE with getMatchScore and differs only by URL, so a listener that sends
     * both at once cannot tell the answers apart by id.
     */
    public void getMatchFullScore(String matchUniqueId, WebServiceResponseListener listener) {
        get(ID_MATCH_SCORE, WebServices.GetMatchFullScore(), matchUniqueId, listener);
    }

    public void getSilder(WebServiceResponseListener listener) {
        // A plain GET with no query of its own; send may still add game_id.
        send(new WebRequest(ID_SLIDER, WebServices.GetSlider(), WebRequest.GET_REQ), listener);
    }

    /* contests */
    public void getMatchContest(long matchId, String matchUniqueId, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_MATCH_CONTESTS, WebServices.GetMatchContest(), WebRequest.GET_REQ);
        // addMatch adds both match keys: match_id from the long and match_unique_id as given.
        addMatch(webRequest, matchId, matchUniqueId);
        send(webRequest, listener);
    }

    public void getCustomerMatchContest(long matchId, String matchUniqueId, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_GET_CUSTOMER_MATCH_CONTEST, WebServices.GetCustomerMatchContest(), WebRequest.GET_REQ);
        addMatch(webRequest, matchId, matchUniqueId);
        send(webRequest, listener);
    }

    public void getMatchCategoryContests(long matchId, String matchUniqueId, String category, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_GET_MATCH_CATEGORY_CONTEST, WebServices.GetMatchCategoryContests(), WebRequest.GET_REQ);
        addMatch(webRequest, matchId, matchUniqueId);
        // category is sent as a third key next to the two match keys.
        webRequest.addQuery("category", category);
        send(webRequest, listener);
    }

    public void getMatchDraroRex(long contestId, String matchUniqueId, WebServiceResponseListener listener) {
        // Goes through getContest with the unique id, so the query holds match_contest_id and
        // match_unique_id.
        getContest(ID_MATCH_CONTESTS_DETAIL, WebServices.GetMatchContestDetail(), contestId, matchUniqueId, listener);
    }

    public void getMatchContestPdf(long contestId, String matchUniqueId, WebServiceResponseListener listener) {
        getContest(ID_CONTEST_PDF, WebServices.GetContestPdf(), contestId, matchUniqueId, listener);
    }

    public void getContestWinnerBreakUp(long contestId, WebServiceResponseListener listener) {
        // The null unique id makes getContest leave match_unique_id out, so only match_contest_id
        // is sent.
        getContest(ID_CONTEST_WINNER_BREAKUP, WebServices.GetContestWinnerBreakup(), contestId, null, listener);
    }

    public void getContestTeams(String matchUniqueId, long contestId, int page, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_CONTEST_TEAMS, WebServices.GetContestTeams(), WebRequest.GET_REQ);
        webRequest.addQuery("match_unique_id", matchUniqueId);
        webRequest.addQuery("match_contest_id", String.valueOf(contestId));
        // Builds its own query because it needs the match, the contest and the page together,
        // which no shared helper covers.
        webRequest.addQuery("page_no", String.valueOf(page));
        send(webRequest, listener);
    }

    public void shareContest(String contestId, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_SHARE_CONTEST, WebServices.ShareContest(), WebRequest.GET_REQ);
        // The contest id is taken as text and sent as is, unlike the long ids elsewhere.
        webRequest.addQuery("match_contest_id", contestId);
        send(webRequest, listener);
    }

    public void customerJoinContest(CustomerJoinContestRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CUSTOMER_JOIN_CONTEST, WebServices.CustomerJoinContest(), requestModel, listener);
    }

    public void getPrivateContestSettings(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_PRIVATE_CONTEST_SETTING, WebServices.GetPrivateContestSettings(), WebRequest.GET_REQ), listener);
    }

    public void getPrivateContestEntryFee(String contestSize, String prizePool, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_GET_PRIVATE_CONTEST_ENTRY_FEE, WebServices.GetPrivateContestEntryFee(), WebRequest.GET_REQ);
        // Both values go out as the caller's text; nothing here parses or checks them.
        webRequest.addQuery("contest_size", contestSize);
        webRequest.addQuery("prize_pool", prizePool);
        send(webRequest, listener);
    }

    public void customerPreJoinContest(CustomerJoinContestRequestModel requestModel, WebServiceResponseListener listener) {
        // Same model type as customerJoinContest; only the URL and id differ.
        post(ID_CUSTOMER_PRE_JOIN_CONTEST, WebServices.CustomerPreJoinContest(), requestModel, listener);
    }

    public void customerSwitchTeam(long contestId, long oldTeamId, long newTeamId, WebServiceResponseListener listener) {
        // A POST built by hand with no request model, so setRequestModel never runs and nothing
        // clears the headers send adds. Example: contest 12, old team 3, new team 5 send
        // match_contest_id=12, old_customer_team_id=3 and customer_team_id=5.
        WebRequest webRequest = new WebRequest(ID_CUSTOMER_SWITCH_TEAM, WebServices.CustomerSwitchTeam(), WebRequest.POST_REQ);
        webRequest.addParam("match_contest_id", String.valueOf(contestId));
        webRequest.addParam("old_customer_team_id", String.valueOf(oldTeamId));
        webRequest.addParam("customer_team_id", String.valueOf(newTeamId));
        send(webRequest, listener);
    }

    public void getPrivateContestWinningBreakup(String contestSize, String prizePool, WebServiceResponseListener listener) {
        // Takes the same two text values as getPrivateContestEntryFee but answers under its own
        // id.
        WebRequest webRequest = new WebRequest(ID_GET_PRIVATE_CONTEST_WINNING_BREAKUP, WebServices.GetPrivateContestWinningBreakup(), WebRequest.GET_REQ);
        webRequest.addQuery("contest_size", contestSize);
        webRequest.addQuery("prize_pool", prizePool);
        send(webRequest, listener);
    }

    /* winnerBreakup is the chosen prize table as JSON rows {min, max, percent} */
    public void createPrivateContest(long matchId, String matchUniqueId, String contestName, String contestSize, String prizePool,
                                     boolean multiple, String winnerBreakup, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_CREATE_PRIVATE_CONTEST, WebServices.CreatePrivateContest(), WebRequest.POST_REQ);
        webRequest.addParam("match_id", String.valueOf(matchId));
        webRequest.addParam("match_unique_id", matchUniqueId);
        webRequest.addParam("contest_name", contestName);
        webRequest.addParam("contest_size", contestSize);
        webRequest.addParam("prize_pool", prizePool);
        // The flag goes out as Y or N, not as a boolean's text.
        webRequest.addParam("multiple_contest", multiple ? "Y" : "N");
        // winnerBreakup is sent unchanged as one param holding the caller's JSON text.
        webRequest.addParam("winner_breakup", winnerBreakup);
        send(webRequest, listener);
    }

    public void getAlreadyCreatedTeamCount(String matchUniqueId, WebServiceResponseListener listener) {
        get(ID_GET_ALREADY_CREATED_TEAM_COUNT, WebServices.GetAlreadyCreatedTeamCount(), matchUniqueId, listener);
    }

    public void getMatchPrivateContestDetail(String inviteCode, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_GET_MATCH_PRIVATE_CONTEST_DETAIL, WebServices.GetMatchPrivateContestDetail(), WebRequest.GET_REQ);
        webRequest.addQuery("invite_code", inviteCode);
        send(webRequest, listener);
    }

    /* teams */
    public void getGetCustomerTeams(String matchUniqueId, WebServiceResponseListener listener) {
        get(ID_GET_CUSTOMER_TEAMS, WebServices.GetCustomerTeams(), matchUniqueId, listener);
    }

    public void createCustomerTeam(CreateTeamRequestModel requestModel, WebServiceResponseListener listener) {
        // Create and update post different models under different ids, so a listener can tell a
        // new team from an edited one.
        post(ID_CREATE_CUSTOMER_TEAM, WebServices.CreateCustomerTeam(), requestModel, listener);
    }

    public void updateCustomerTeam(UpdateTeamRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_UPDATE_CUSTOMER_TEAM, WebServices.UpdateCustomerTeam(), requestModel, listener);
    }

    /* a team by its id; id 0 is the match's top team */
    public void getCustomerTeamDetail(long customerTeamId, String matchUniqueId, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_CUSTOMER_TEAM_DETAIL, WebServices.GetCustomerTeamDetail(), WebRequest.GET_REQ);
        webRequest.addQuery("customer_team_id", String.valueOf(customerTeamId));
        webRequest.addQuery("match_unique_id", matchUniqueId);
        send(webRequest, listener);
    }

    public void getCustomerTeamStats(long customerTeamId, String matchUniqueId, WebServiceResponseListener listener) {
        // Same two keys as getCustomerTeamDetail but a separate id and URL, so detail and stats
        // answers stay apart.
        WebRequest webRequest = new WebRequest(ID_CUSTOMER_TEAM_STATS, WebServices.GetCustomerTeamStats(), WebRequest.GET_REQ);
        webRequest.addQuery("customer_team_id", String.valueOf(customerTeamId));
        webRequest.addQuery("match_unique_id", matchUniqueId);
        send(webRequest, listener);
    }

    public void updateTeamName(String teamName, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_UPDATE_TEAM_NAME, WebServices.UpdateTeamName(), WebRequest.POST_REQ);
        // Only team_name is sent here; any user identity comes from the headers send adds.
        webRequest.addParam("team_name", teamName);
        send(webRequest, listener);
    }

    /* wallet and profile */
    public void customerWalletHistory(int page, String type, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(ID_WALLET_HISTORY, WebServices.CustomerWalletHistory(), WebRequest.GET_REQ);
        // Also sends type, so it builds its query here rather than through getPage.
        webRequest.addQuery("page_no", String.valueOf(page));
        webRequest.addQuery("type", type);
        send(webRequest, listener);
    }

    public void customerWithdrawHistory(int page, WebServiceResponseListener listener) {
        // getPage sends just page_no, e.g. "1" for page 1.
        getPage(ID_WITHDRAW_HISTORY, WebServices.CustomerWithdrawHistory(), page, listener);
    }

    public void getNotifications(int page, WebServiceResponseListener listener) {
        getPage(ID_GET_NOTIFICATIONS, WebServices.GetNotifications(), page, listener);
    }

    public void getProfile(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_PROFILE, WebServices.GetProfile(), WebRequest.GET_REQ), listener);
    }

    public void updateProfile(UpdateProfileRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_UPDATE_PROFILE, WebServices.UpdateProfile(), requestModel, listener);
    }

    public void getStates(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_STATES, WebServices.GetStates(), WebRequest.GET_REQ), listener);
    }

    public void getProfilePictures(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_PROFILE_PICTURES, WebServices.GetProfilePictures(), WebRequest.GET_REQ), listener);
    }

    public void changeProfilePicture(ChangeProfilePictureRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CHANGE_PROFILE_PICTURE, WebServices.ChangeProfilePicture(), requestModel, listener);
    }

    public void changePassword(ChangePasswordRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CHANGE_PASSWORD, WebServices.ChangePassword(), requestModel, listener);
    }

    public void depositAmount(DepositAmountRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_DEPOSIT_AMOUNT, WebServices.DepositAmount(), requestModel, listener);
    }

    public void withdrawAmount(WithdrawAmountRequestModel requestModel, WebServiceResponseListener listener) {
        // Posts the model whose amount WithdrawActivity sets to the trimmed text it checked;
        // answers as ID_WITHDRAW_AMOUNT.
        post(ID_WITHDRAW_AMOUNT, WebServices.WithdrawAmount(), requestModel, listener);
    }

    public void createCustomerEnquiry(CustomerEnquiryRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CREATE_CUSTOMER_ENQUIRY, WebServices.CreateCustomerEnquiry(), requestModel, listener);
    }

    /* refer and earn: the share text, the users who joined with my code, what a registration earns */
    public void getReferEarn(WebServiceResponseListener listener) {
        send(new WebRequest(ID_REFER_EARN, WebServices.ReferEarn(), WebRequest.GET_REQ), listener);
    }

    public void getReferEarnDetail(WebServiceResponseListener listener) {
        send(new WebRequest(ID_REFER_EARN_DEATIL, WebServices.ReferEarnDetail(), WebRequest.GET_REQ), listener);
    }

    public void getReferralSettings(WebServiceResponseListener listener) {
        send(new WebRequest(ID_REFERRAL_SETTINGS, WebServices.GetReferralSettings(), WebRequest.GET_REQ), listener);
    }

    public void getPlayingHistory(WebServiceResponseListener listener) {
        send(new WebRequest(ID_PLAYING_HISTORY, WebServices.GetPlayingHistory(), WebRequest.GET_REQ), listener);
    }

    /* followers and posts */
    public void getCustomerProfile(FollowingCustomerRequestModel requestModel, WebServiceResponseListener listener) {
        // A read that goes out as POST, with the model's fields as params.
        post(ID_CUSTOMER_PROFILE, WebServices.GetCustomerProfile(), requestModel, listener);
    }

    public void get_customers(CustomerRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CUSTOMER, WebServices.GetCustomers(), requestModel, listener);
    }

    public void followUnfollowCustomer(FollowingfRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CUSTOMER_FOLLOW_UNFOLLOW, WebServices.FollowUnfollowCustomer(), requestModel, listener);
    }

    public void createSharePost(CreateSharePostRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CREATE_SHARE_POST, WebServices.CreateSharePost(), requestModel, listener);
    }

    public void getCustomerPosts(SharePostRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_CUSTOMER_POST, WebServices.GetCustomerPosts(), requestModel, listener);
    }

    public void getCustomerFeeds(int page, WebServiceResponseListener listener) {
        // Feeds are paged through getPage, while getCustomerPosts takes a model instead.
        getPage(ID_CUSTOMER_FEEDS, WebServices.GetCustomerFeeds(), page, listener);
    }

    public void getGetReact(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_REACT, WebServices.GetReactions(), WebRequest.GET_REQ), listener);
    }

    public void getReactPost(ReactsPostRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_REACT_POST, WebServices.ReactPost(), requestModel, listener);
    }

    public void getCustomerPostsUserReaction(ReactsPostRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_REACT_USER_POST, WebServices.GetPostReactions(), requestModel, listener);
    }

    public void getCustomerPostsUserReactionP(ReactsPostRequestModel requestModel, WebServiceResponseListener listener) {
        // Shares the model type with getCustomerPostsUserReaction but has its own id and URL.
        post(ID_REACT_USER_POST_P, WebServices.GetPostReactionUsers(), requestModel, listener);
    }

    /* leaderboards */
    public void getSeriesList(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_SERIES, WebServices.GetSeries(), WebRequest.GET_REQ), listener);
    }

    public void getWeeklySeriesList(WebServiceResponseListener listener) {
        // Both series lists answer as ID_GET_SERIES; only the URL tells weekly from overall.
        send(new WebRequest(ID_GET_SERIES, WebServices.GetWeeklySeries(), WebRequest.GET_REQ), listener);
    }

    public void getSerieLeaderboard(SerieLeaderBoardRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_GET_SERIES_LEADERBORD, WebServices.GetSeriesLeaderboard(), requestModel, listener);
    }

    public void getWeekSerieLeaderboard(WeekSerieLeaderBoardRequestModel requestModel, WebServiceResponseListener listener) {
        // Shares ID_GET_SERIES_LEADERBORD with getSerieLeaderboard though the models differ.
        post(ID_GET_SERIES_LEADERBORD, WebServices.GetWeekSeriesLeaderboard(), requestModel, listener);
    }

    public void getWeekLeaderboard(SerieLeaderBoardRequestModel requestModel, WebServiceResponseListener listener) {
        // Takes the series model but answers under ID_GET_WEEK_SERIES_LEADERBORD, with the
        // series-weeks URL.
        post(ID_GET_WEEK_SERIES_LEADERBORD, WebServices.GetSeriesWeeks(), requestModel, listener);
    }

    public void getSerieLeaderboardCustomerMatches(SerieLeaderBoardRequestModel requestModel, WebServiceResponseListener listener) {
        post(ID_GET_SERIES_LEADERBORD_CUSTOMER_MATCHES, WebServices.GetSeriesLeaderboardCustomerMatches(), requestModel, listener);
    }

    /* dashboard: the sports, the newest app version, the More tab's icons, the game's quotation */
    public void getGames(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_GAMES, WebServices.GetGames(), WebRequest.GET_REQ), listener);
    }

    public void checkAppVersion(WebServiceResponseListener listener) {
        send(new WebRequest(ID_CHECK_APP_VERSION, WebServices.CheckAppVersion(), WebRequest.GET_REQ), listener);
    }

    public void getAppCustomIcons(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_APP_CUSTOM_ICONS, WebServices.GetAppCustomIcons(), WebRequest.GET_REQ), listener);
    }

    public void getQuotations(WebServiceResponseListener listener) {
        send(new WebRequest(ID_GET_QUOTATIONS, WebServices.GetQuotations(), WebRequest.GET_REQ), listener);
    }

    /* building and sending */
    private void post(int webRequestId, String url, WebServiceBaseRequestModel requestModel, WebServiceResponseListener listener) {
        // setRequestModel must come before send: run after it, it would clear the token and device
        // headers send adds.
        WebRequest webRequest = new WebRequest(webRequestId, url, WebRequest.POST_REQ);
        webRequest.setRequestModel(requestModel);
        send(webRequest, listener);
    }

    private void get(int webRequestId, String url, String matchUniqueId, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(webRequestId, url, WebRequest.GET_REQ);
        // Used for each GET keyed only by the unique match id.
        webRequest.addQuery("match_unique_id", matchUniqueId);
        send(webRequest, listener);
    }

    private void getPage(int webRequestId, String url, int page, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(webRequestId, url, WebRequest.GET_REQ);
        // Every paged list goes through here except wallet history and contest teams, which need
        // other keys as well.
        webRequest.addQuery("page_no", String.valueOf(page));
        send(webRequest, listener);
    }

    private void getContest(int webRequestId, String url, long contestId, String matchUniqueId, WebServiceResponseListener listener) {
        WebRequest webRequest = new WebRequest(webRequestId, url, WebRequest.GET_REQ);
        webRequest.addQuery("match_contest_id", String.valueOf(contestId));
        // getContestWinnerBreakUp passes null, so its query holds match_contest_id alone; a null
        // from any other caller does the same.
        if (matchUniqueId != null) {
            webRequest.addQuery("match_unique_id", matchUniqueId);
        }
        send(webRequest, listener);
    }

    private void addMatch(WebRequest webRequest, long matchId, String matchUniqueId) {
        // The three contest lists share these two keys through here.
        webRequest.addQuery("match_id", String.valueOf(matchId));
        webRequest.addQuery("match_unique_id", matchUniqueId);
    }

    /**
     * Adds the headers (after setRequestModel, which clears them) and the current game, then
     * sends. An Activity listener is also the request's context, so its error dialog can show.
     */
    private void send(WebRequest webRequest, WebServiceResponseListener listener) {
        // The user is looked up on each send rather than held, so the token sent follows whatever
        // getLoggedInUser returns at that moment.
        UserModel user = PreferencesFactory.getInstance(context).getLoggedInUser();
        // No user or no token means no token header; the request still goes out.
        if (user != null && user.getToken() != null) {
            webRequest.addHeader(HEADER_KEY_TOKEN, user.getToken());
        }
        webRequest.addHeader(HEADER_KEY_LANG, HEADER_LANG_VALUE);
        webRequest.addHeader(HEADER_KEY_DEVICETYPE, HEADER_DEVICETYPE_VALUE);
        webRequest.addHeader(HEADER_KEY_APPINFO, getAppInfo());
        // Manufacturer, model and OS release joined with single spaces.
        webRequest.addHeader(HEADER_KEY_DEVICEINFO, Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When the resolver gives no ANDROID_ID the header is left out rather than sent empty.
        if (deviceId != null) {
            webRequest.addHeader(HEADER_KEY_DEVICE_ID, deviceId);
        }
        MyApplication application = MyApplication.getInstance();
        // game_id is added to every request, POSTs included, whenever a game is chosen; with no
        // application instance or no game it is left out.
        if (application != null && application.currentGame != null) {
            webRequest.addQuery("game_id", String.valueOf(application.currentGame.getId()));
        }
        // Any listener that is not a Context, such as a fragment, gets this helper's own context
        // instead.
        webRequest.send(listener instanceof Context ? (Context) listener : context, listener);
    }

    private String getAppInfo() {
        try {
            // Package name and versionName with one space, e.g. "com.example.app 2.3.1"; if the
            // package info cannot be found, only the name is sent.
            return context.getPackageName() + " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }
}
