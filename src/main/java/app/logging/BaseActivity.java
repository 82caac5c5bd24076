package app.logging;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.contest.share.ShareContestDialog;
import app.contest.team.ContestTeamFragment;
import app.myteam.sheet.CricketTeamSheet;
import app.prefs.PreferencesFactory;
import app.ui.base.BaseApplication;
import app.ui.dialogs.MatchExpireDialog;

import com.app.model.ContestModel;
import com.app.model.GameModel;
import com.app.model.UserModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebServiceBaseResponseModel;
import com.obvavo.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app layer of every screen: the logged-in user, the request helper (each request's call,
 * pre-response and response go on to the application), messages and the progress dialog, image
 * loading, and the openers of the screens the app moves between.
 *
 * Openers name their screen by class name (SCREEN_*) and pass their Bundle on as the intent extras
 * (or a dialog's arguments). Screens that exist for one sport only open when that sport is the
 * current game.
 */
public abstract class BaseActivity extends app.ui.base.BaseActivity
        implements WebServiceResponseListener, PreferencesFactory.UserChangeListener {

    public static final String SCREEN_MY_PROFILE = "com.app.ui.main.dashboard.profile.MyProfileActivity";
    public static final String SCREEN_USER_PROFILE = "com.app.ui.main.dashboard.profile.followers.followingcustomer.FollowingCustomerActivity";
    public static final String SCREEN_FOLLOW_LIST = "com.app.ui.main.dashboard.profile.followers.FollowersActivity";
    public static final String SCREEN_POSTS = "com.app.ui.main.dashboard.profile.posts.PostsActivity";
    public static final String SCREEN_POST_REACTIONS = "com.app.ui.main.dashboard.profile.posts.reactions.ReactionsActivity";
    public static final String SCREEN_TRANSACTION_HISTORY = "com.app.ui.main.dashboard.profile.myaccount.transactionhistory.TransactionHistoryActivity";
    public static final String SCREEN_WITHDRAW_HISTORY = "com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory.WithdrawHistoryActivity";
    public static final String SCREEN_CREATE_TEAM = "com.app.ui.main.soccer.myteam.createteam.CreateTeamActivity";
    public static final String SCREEN_CRICKET_TEAM_STATS = "com.app.ui.main.cricket.teamstats.TeamStatsActivity";
    public static final String SCREEN_SOCCER_TEAM_STATS = "com.app.ui.main.soccer.teamstats.TeamStatsActivity";
    public static final String SCREEN_CRICKET_FULL_SCOREBOARD = "com.app.ui.main.cricket.scoreboard.FullScoreboardActivity";
    public static final String SCREEN_SOCCER_FULL_SCOREBOARD = "com.app.ui.main.soccer.scoreboard.FullScoreboardActivity";
    public static final String SCREEN_CRICKET_SHARE_TEAM = "com.app.ui.main.cricket.myteam.myteams.shareteam.ShareTeamActivity";
    public static final String SCREEN_SOCCER_SHARE_TEAM = "com.app.ui.main.soccer.myteam.myteams.shareteam.ShareTeamActivity";
    public static final String SCREEN_CRICKET_CREATE_CONTEST = "com.app.ui.main.cricket.contest.fragments.createprivatecontest.CreateContestActivity";
    public static final String SCREEN_SOCCER_CREATE_CONTEST = "com.app.ui.main.soccer.contest.fragments.createprivatecontest.CreateContestActivity";
    public static final String SCREEN_CHOOSE_TEAM = "com.app.ui.main.soccer.myteam.chooseteam.ChooseTeamActivity";
    public static final String SCREEN_CRICKET_JOIN_PRIVATE_CONTEST = "com.app.ui.main.cricket.contest.joinprivatecontest.JoinPrivateContestActivity";
    public static final String SCREEN_SOCCER_JOIN_PRIVATE_CONTEST = "com.app.ui.main.soccer.contest.joinprivatecontest.JoinPrivateContestActivity";
    public static final String SCREEN_ADD_CASH = "com.app.ui.main.addcash.AddCashActivity";
    public static final String SCREEN_EDIT_PROFILE = "com.app.ui.main.dashboard.profile.playerinfo.PlayerInfoActivity";
    public static final String SCREEN_WITHDRAW = "com.app.ui.main.withdrawcash.WithdrawActivity";
    public static final String SCREEN_WEB_VIEW = "com.app.ui.main.webview.WebViewActivity";

    /** Request codes the callers' onActivityResult handle. */
    public static final int REQUEST_CREATE_TEAM = 103;
    public static final int REQUEST_CREATE_CONTEST = 105;

    public String currencySymbol = "";
    public Typeface typeface = Typeface.DEFAULT;
    public WebRequestHelper webRequestHelper;
    public ProgressDialog progressDialog;
    /** Started fragments that hear of this screen's changes (the dashboard's More tab: new custom icons). */
    public final List<BaseFragment> listeners = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, which runs initViews.
        currencySymbol = getString(R.string.currency_symbol);
        super.onCreate(bundle);
    }

    @Override
    public void initViews() {
    }

    public MyApplication getMyApplication() {
        return (MyApplication) getApplication();
    }

    public PreferencesFactory getUserPrefs() {
        return PreferencesFactory.getInstance(this);
    }

    public UserModel getUserModel() {
        return getUserPrefs().getLoggedInUser();
    }

    /** Stores the (changed) logged-in user and tells every user listener. */
    public void saveUserModel() {
        getUserPrefs().saveLoggedInUser(getUserModel());
    }

    @Override
    public void onUserUpdated(UserModel userModel) {
    }

    public WebRequestHelper getWebRequestHelper() {
        if (webRequestHelper == null) {
            webRequestHelper = new WebRequestHelper(this);
        }
        return webRequestHelper;
    }

    @Override
    public void onWebRequestCall(WebRequest webRequest) {
        getMyApplication().onWebRequestCall(webRequest);
    }

    @Override
    public void onWebRequestPreResponse(WebRequest webRequest) {
        getMyApplication().onWebRequestPreResponse(webRequest);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        getMyApplication().onWebRequestResponse(webRequest);
        if (webRequest.getWebRequestException() != null) {
            showToast(webRequest.getWebRequestException().getMessage());
        }
    }

    /**
     * The answer to the request with the given id, or null for another request, a 401 or 412 (the
     * application's), no answer (a failed request, its message shown by onWebRequestResponse) or a
     * closing screen; an error answer shows its message and gives null.
     */
    public <T extends WebServiceBaseResponseModel> T answerOf(WebRequest webRequest, int id, Class<T> type) {
        if (webRequest.getWebRequestId() != id || webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412
                || isFinishing()) {
            return null;
        }
        T response = webRequest.getResponsePojo(type);
        if (response != null && response.isError()) {
            showToast(response.getMessage());
            return null;
        }
        return response;
    }

    /**
     * Stores the user the answer carries as the logged-in user (keeping the token when it carries
     * none) and shows its message; false, the message shown as an error, when it carries none.
     */
    public boolean saveAnsweredUser(LoginResponseModel response) {
        if (response.isError() || response.getData() == null) {
            showToast(response.getMessage());
            return false;
        }
        UserModel user = response.getData();
        UserModel current = getUserModel();
        if (user.token == null && current != null) {
            user.token = current.token;
        }
        getUserPrefs().saveLoggedInUser(user);
        showSuccessMessage(response.getMessage());
        return true;
    }

    public void showSuccessMessage(String message) {
        showToast(message);
    }

    public void displayProgressBar(boolean cancelable, String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(isNotBlank(message) ? message : "Please wait...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the placeholder in imageView and hides progressBar. owner is the screen or fragment
     * asking; errorResId (-1 for none) is the image for a failed load.
     */
    public void loadImage(Object owner, ImageView imageView, ProgressBar progressBar, String url, int placeholderResId, int errorResId) {
        if (imageView == null) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        int resId = isNotBlank(url) || errorResId <= 0 ? placeholderResId : errorResId;
        if (resId > 0) {
            imageView.setImageResource(resId);
        }
    }

    public void loadImage(Object owner, ImageView imageView, ProgressBar progressBar, String url, int placeholderResId) {
        loadImage(owner, imageView, progressBar, url, placeholderResId, -1);
    }

    /** Only a signed-in user can join a contest. */
    public boolean canJoin(ContestModel contestModel) {
        if (contestModel == null) {
            return false;
        }
        if (getUserModel() == null) {
            showToast("Please login to join the contest");
            return false;
        }
        return true;
    }

    public MatchExpireDialog matchExpireDialog;

    /**
     * The match has started: nothing can be changed here any more. Shows the match-expired notice
     * once (callers call this on every timer tick); its OK closes the screen.
     */
    public void handleMatchExpired() {
        if (matchExpireDialog != null || isFinishing()) {
            return;
        }
        matchExpireDialog = new MatchExpireDialog();
        matchExpireDialog.clickListener = (dialog, which) -> {
            matchExpireDialog.dismiss();
            finish();
        };
        matchExpireDialog.show(getSupportFragmentManager(), MatchExpireDialog.class.getSimpleName());
    }

    public void finishWithResult(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public boolean copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !isNotBlank(text)) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /** target: 1 WhatsApp, 8 text message, anything else the system chooser. */
    public void shareText(Context context, String text, int target) {
        Intent intent;
        if (target == 8) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", text);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (target == 1) {
                intent.setPackage("com.whatsapp");
            }
        }
        try {
            context.startActivity(target == 0 ? Intent.createChooser(intent, "Share via") : intent);
        } catch (android.content.ActivityNotFoundException e) {
            showToast("The app is not installed");
        }
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setNavigationBarColor(int color) {
        getWindow().setNavigationBarColor(color);
    }

    public void setTransparentStatusBar(boolean transparent) {
        if (transparent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    // ---- toolbar (the ToolbarFragment with id fragment_toolbar, when the screen has one) ----

    /** Shows title in the screen's toolbar; null clears it. */
    public void setToolbarTitle(CharSequence title) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof ToolbarFragment && ((ToolbarFragment) fragment).titleText != null) {
            ((ToolbarFragment) fragment).titleText.setText(title);
        }
    }

    /** Shows (View.VISIBLE) or hides the screen's toolbar; a title other than null replaces the shown one. */
    public void updateToolbar(CharSequence title, int visibility) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof ToolbarFragment && fragment.getView() != null) {
            fragment.getView().setVisibility(visibility);
            if (title != null) {
                setToolbarTitle(title);
            }
        }
    }

    // ---- openers ----

    public boolean isSoccer() {
        GameModel game = getMyApplication().currentGame;
        return game != null && game.isSoccer();
    }

    /**
     * Starts the screen named className with bundle as extras; with a request code the result
     * goes to fragment when given, else to this screen.
     */
    public void openScreen(String className, Bundle bundle, Fragment fragment, int requestCode) {
        Intent intent = new Intent().setClassName(this, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode < 0) {
            startActivity(intent);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /** Shows the dialog with bundle as its arguments. */
    public void showDialog(DialogFragment dialog, Bundle bundle) {
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /** The share dialog of the contest whose id is in bundle (DATA). */
    public void shareContest(Bundle bundle) {
        showDialog(isSoccer() ? new app.contest.share2.ShareContestDialog() : new ShareContestDialog(), bundle);
    }

    public void openMyProfile(Bundle bundle) {
        openScreen(SCREEN_MY_PROFILE, bundle, null, -1);
    }

    public void openUserProfile(Bundle bundle) {
        openScreen(SCREEN_USER_PROFILE, bundle, null, -1);
    }

    public void openFollowListScreen(Bundle bundle) {
        openScreen(SCREEN_FOLLOW_LIST, bundle, null, -1);
    }

    public void openPostsScreen(Bundle bundle) {
        openScreen(SCREEN_POSTS, bundle, null, -1);
    }

    public void openPostReactions(Bundle bundle) {
        openScreen(SCREEN_POST_REACTIONS, bundle, null, -1);
    }

    public void openTransactionHistory(Bundle bundle) {
        openScreen(SCREEN_TRANSACTION_HISTORY, bundle, null, -1);
    }

    public void openWithdrawAmount(Bundle bundle) {
        openScreen(SCREEN_WITHDRAW_HISTORY, bundle, null, -1);
    }

    public void openEditProfile(Bundle bundle) {
        openScreen(SCREEN_EDIT_PROFILE, bundle, null, -1);
    }

    /** Adding cash; with a request code above 0 the result (contest, team and fee to join with) comes back here. */
    public void openAddMoney(Bundle bundle, int requestCode) {
        openScreen(SCREEN_ADD_CASH, bundle, null, requestCode > 0 ? requestCode : -1);
    }

    public void openWithdrawal(Bundle bundle) {
        openScreen(SCREEN_WITHDRAW, bundle, null, -1);
    }

    /**
     * Reloads the signed-in user (balances, counts) from the server (ID_GET_PROFILE); the answer is
     * stored with the session's token kept, which tells every user listener.
     */
    public void fetchUserDetail() {
        if (getUserModel() != null) {
            getWebRequestHelper().getProfile(new UserDetailListener(this));
        }
    }

    public void openFullScoreboard(Bundle bundle) {
        openScreen(isSoccer() ? SCREEN_SOCCER_FULL_SCOREBOARD : SCREEN_CRICKET_FULL_SCOREBOARD, bundle, null, -1);
    }

    public void shareTeam(Bundle bundle) {
        openScreen(isSoccer() ? SCREEN_SOCCER_SHARE_TEAM : SCREEN_CRICKET_SHARE_TEAM, bundle, null, -1);
    }

    public void openCreateContest(Bundle bundle) {
        openScreen(isSoccer() ? SCREEN_SOCCER_CREATE_CONTEST : SCREEN_CRICKET_CREATE_CONTEST, bundle, null, REQUEST_CREATE_CONTEST);
    }

    /**
     * The team editor of both sports (a new team, or the team in bundle: DATA the team, DATA1 its
     * id to update it, none to clone it); the result comes back as REQUEST_CREATE_TEAM to
     * fragment, or to this screen when fragment is null.
     */
    public void openCreateTeam(Fragment fragment, Bundle bundle) {
        openScreen(SCREEN_CREATE_TEAM, bundle, fragment, REQUEST_CREATE_TEAM);
    }

    /** The preview sheet of the team in bundle (DATA the team, or DATA1 its id). */
    public void openTeamPreview(Bundle bundle) {
        showDialog(isSoccer() ? new ContestTeamFragment() : new CricketTeamSheet(), bundle);
    }

    /** The player-by-player points of the team in bundle (DATA). */
    public void openTeamStats(Bundle bundle) {
        openScreen(isSoccer() ? SCREEN_SOCCER_TEAM_STATS : SCREEN_CRICKET_TEAM_STATS, bundle, null, -1);
    }

    public void openCreateTeam(Bundle bundle) {
        openCreateTeam(null, bundle);
    }

    /**
     * The teams of the user to join a contest with (DATA1 contest id, DATA2 teams already in it,
     * DATA9 several teams allowed); the choice comes back as REQUEST_CREATE_TEAM to fragment, or
     * to this screen when fragment is null.
     */
    public void openTeamSelection(Fragment fragment, Bundle bundle) {
        openScreen(SCREEN_CHOOSE_TEAM, bundle, fragment, REQUEST_CREATE_TEAM);
    }

    public void openTeamSelection(Bundle bundle) {
        openTeamSelection(null, bundle);
    }

    /** Joining a private contest by its invite code (DATA true when opened outside a match). */
    public void openInviteCode(Bundle bundle) {
        openScreen(isSoccer() ? SCREEN_SOCCER_JOIN_PRIVATE_CONTEST : SCREEN_CRICKET_JOIN_PRIVATE_CONTEST, bundle, null, -1);
    }
}
