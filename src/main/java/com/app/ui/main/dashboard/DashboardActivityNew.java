/*
 * Runs the main screen: a row of sport choices above five tabs whose content depends on the chosen
 * game. initViews builds the tabs and sends the games, custom icons and app version requests, and
 * onWebRequestResponse routes each answer. The games answer drives fillGames, then selectGame,
 * then showCurrentTab. No tab content appears until that answer has set gamesLoaded. Choosing a
 * game stores it in the application, redraws the tab and may fetch a quotation, which is shown at
 * most once per game while this screen lives. A newer server version leads to an update dialog, a
 * DownloadManager download polled on a background thread, and an install intent.
 */
package com.app.ui.main.dashboard;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dashboard.listeners.AppUpdateListener;
import app.dashboard.listeners.AppVersionCallback;
import app.dashboard.listeners.DashboardActivityListener;
import app.dashboard.listeners.DashboardTabListener;
import app.dashboard.listeners.DownloadProgressPoller;
import app.dialogs.AppUpdateDialog;
import app.dialogs.InfoDialog;
import app.logging.BaseActivity;
import app.permission.PermissionHelper;
import app.ui.base.BaseFragment;
import app.ui.dialog.quotation.QuotationDialog;

import com.app.model.AppVersionModel;
import com.app.model.GameModel;
import com.app.model.QuotationDontShowModel;
import com.app.model.QuotationModel;
import com.app.model.webresponsemodel.AppVersionResponseModel;
import com.app.model.webresponsemodel.CustomIconResponseModel;
import com.app.model.webresponsemodel.GamesResponseModel;
import com.app.model.webresponsemodel.QuotationsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The main screen after sign-in: the sport choice (games), and the Home, My Matches, Feed,
 * Profile and More tabs. Home and My Matches show the cricket or soccer variant of the chosen
 * sport. On start it loads the games, the custom icons of the More tab and the newest app
 * version (offering the update when it is newer), and shows the chosen game's quotation unless
 * the user asked not to see it again.
 */
public class DashboardActivityNew extends BaseActivity {

    /**
     * The tab positions are the order in which TAB_TITLES are added. They index TAB_TITLES for the
     * toolbar title and pick the fragment in createFragment.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_MY_MATCHES = 1;
    public static final int TAB_FEED = 2;
    public static final int TAB_PROFILE = 3;
    public static final int TAB_MORE = 4;
    public static final String[] TAB_TITLES = {"Home", "My Matches", "Feed", "Profile", "More"};

    /**
     * A class name, handed to openScreen as the screen to start.
     */
    public static final String SCREEN_NOTIFICATIONS = "com.app.ui.main.notifications.NotificationsActivity";

    public ToolbarFragment toolbarFragment;
    public LinearLayout gamesLayout;
    public TabLayout tabLayout;
    /** While true, a tab selection only records the tab (no fragment change). */
    public boolean skipTabSelection;
    public int currentTab = TAB_HOME;
    /** Set once the games have answered: until then no tab is shown (the slider needs the game). */
    public boolean gamesLoaded;

    public final List<GameModel> games = new ArrayList<>();
    /** Games whose quotation was shown since this screen started. */
    public final Set<Long> quotationShown = new HashSet<>();

    public InfoDialog downloadDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard_new;
    }

    @Override
    public void initViews() {
        super.initViews();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof ToolbarFragment) {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            // the dashboard is the first screen: nothing to go back to
            setViewVisibility(toolbarFragment.backButton, View.GONE);
        }
        gamesLayout = findViewById(R.id.ll_games);
        tabLayout = findViewById(R.id.dashboard_tabs);

        // The tab listener is attached only after all five tabs exist, so adding them never
        // reaches it. The flag is set around the additions all the same.
        skipTabSelection = true;
        for (String title : TAB_TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        skipTabSelection = false;
        tabLayout.addOnTabSelectedListener(new DashboardTabListener(this));

        // The three answers may arrive in any order. Only the games answer leads to tab content.
        getWebRequestHelper().getGames(this);
        getWebRequestHelper().getAppCustomIcons(this);
        getWebRequestHelper().checkAppVersion(this);

        openNotificationFromLaunch(getIntent().getExtras());
    }

    /** A tapped notification (its data forwarded by the splash screen) opens the notifications. */
    public void openNotificationFromLaunch(Bundle extras) {
        // Any launch extras with a "message" or "title" key are passed on whole to the
        // notifications screen.
        if (extras != null && (extras.containsKey("message") || extras.containsKey("title"))) {
            openScreen(SCREEN_NOTIFICATIONS, extras, null, -1);
        }
    }

    /* tabs */

    public void setCurrentTab(int position) {
        // Only records the tab; showCurrentTab does the fragment swap.
        currentTab = position;
    }

    public void onTabSelectionChanged() {
        showCurrentTab();
    }

    /** Feed's empty-state button: back to Home. */
    public void openHome() {
        TabLayout.Tab tab = tabLayout.getTabAt(TAB_HOME);
        if (tab != null) {
            // Selection goes through the tab listener, so Home shows the same way a user tap does.
            tab.select();
        }
    }

    public void showCurrentTab() {
        if (!gamesLoaded || isFinishing()) {
            return;
        }
        // A new fragment is made on every call, so a game change rebuilds the tab with the other
        // sport's variant.
        BaseFragment fragment = createFragment(currentTab, isSoccer());
        if (toolbarFragment != null && toolbarFragment.titleText != null) {
            toolbarFragment.titleText.setText(TAB_TITLES[currentTab]);
        }
        replaceFragment(fragment, false, false, 0, true);
    }

    /** The tab's fragment: Home and My Matches have a cricket and a soccer one. */
    public BaseFragment createFragment(int tab, boolean soccer) {
        switch (tab) {
            case TAB_HOME:
                return soccer ? new app.ui.home.HomeFragment() : new app.home.tabs.HomeFragment();
            case TAB_MY_MATCHES:
                return soccer ? new app.ui.mymatches2.MyMatchesFragment() : new app.ui.mymatches.MyMatchesFragment();
            case TAB_FEED:
                return new app.feeds.FeedsFragment();
            case TAB_PROFILE:
                return new app.ui.main.dashboard.profile.view.ProfileFragment();
            // TAB_MORE and any other value fall through to the More fragment.
            default:
                return new app.ui.main.dashboard.more.MoreFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns to Home first; only back on Home leaves the screen.
        if (currentTab != TAB_HOME) {
            openHome();
        } else {
            super.onBackPressed();
        }
    }

    /* sport choice */

    /** One choice per game; the current game (kept across dashboards) stays chosen, else the first. */
    public void fillGames(List<GameModel> list) {
        games.clear();
        if (list != null) {
            games.addAll(list);
        }
        GameModel chosen = null;
        GameModel current = getMyApplication().currentGame;
        // Games are matched to the current game by id, not by object, and the loop does not stop.
        // With ids 1, 2, 3 and a current game with id 2, the second game is chosen. With no
        // current game, or no match, the first game is chosen.
        for (GameModel game : games) {
            if (current != null && current.getId() == game.getId()) {
                chosen = game;
            }
        }
        if (chosen == null && !games.isEmpty()) {
            chosen = games.get(0);
        }
        gamesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (GameModel game : games) {
            TextView gameView = (TextView) inflater.inflate(R.layout.item_game, gamesLayout, false);
            gameView.setText(game.getName());
            gameView.setTag(game);
            gameView.setOnClickListener(this);
            gamesLayout.addView(gameView);
        }
        // The sport row only shows with two or more games. The flag is set even when the list is
        // empty, so the tab then appears with a null game.
        setViewVisibility(gamesLayout, games.size() > 1 ? View.VISIBLE : View.GONE);
        gamesLoaded = true;
        // This passes an object from games, which the identity check on the view tags in
        // selectGame relies on.
        selectGame(chosen);
    }

    /** Makes game the current sport: the tab shows its variant and its quotation is asked for. */
    public void selectGame(GameModel game) {
        getMyApplication().currentGame = game;
        for (int i = 0; i < gamesLayout.getChildCount(); i++) {
            View child = gamesLayout.getChildAt(i);
            // Tags are compared by reference, so only a game object from games marks its view. The
            // chosen view is fully opaque; the others are drawn at 0.6.
            boolean selected = child.getTag() == game;
            child.setActivated(selected);
            child.setAlpha(selected ? 1f : 0.6f);
        }
        showCurrentTab();
        // A game whose quotation was already shown on this screen does not ask again.
        if (game != null && !quotationShown.contains(game.getId())) {
            getWebRequestHelper().getQuotations(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_game && view.getTag() instanceof GameModel) {
            GameModel game = (GameModel) view.getTag();
            // Clicking the game already chosen does nothing, so the tab is not rebuilt.
            if (game != getMyApplication().currentGame) {
                selectGame(game);
            }
        }
    }

    /* quotation */

    public void showQuotation(QuotationModel quotation) {
        GameModel game = getMyApplication().currentGame;
        if (quotation == null || !quotation.isValidQuotation() || game == null || isFinishing()) {
            return;
        }
        QuotationDontShowModel dontShow = getMyApplication().quotationDontShowModel;
        // Both the once-per-screen set and the application's stored "don't show" choice can
        // suppress the dialog.
        if (quotationShown.contains(game.getId()) || (dontShow != null && !dontShow.needShowQuotation(game))) {
            return;
        }
        // The game is recorded before the dialog opens, so a second quotations answer for it shows
        // nothing.
        quotationShown.add(game.getId());
        QuotationDialog dialog = new QuotationDialog();
        dialog.quotation = quotation;
        dialog.dontShowListener = new DontShowQuotationListener(dialog, game);
        dialog.show(fragmentManager, QuotationDialog.class.getSimpleName());
    }

    /** The quotation dialog's "don't show": the game to remember and the dialog to close. */
    public static class DontShowQuotationListener implements QuotationDialog.DontShowCallback {

        public final QuotationDialog dialog;
        public final GameModel game;

        public DontShowQuotationListener(QuotationDialog dialog, GameModel game) {
            this.dialog = dialog;
            this.game = game;
        }
    }

    /* app update */

    public long getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as version 0, so any higher version code from the server
            // offers the update.
            return 0;
        }
    }

    /** Offers the update when the server's version is newer than this app's. */
    public void checkNewVersion(AppVersionModel version) {
        long latest;
        try {
            // The server sends the code as text. " 42 " parses as 42, and text that is not a
            // number skips the update without a message.
            latest = Long.parseLong(version.getVersion_code().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // With 42 from the server and 41 installed, the dialog opens. With an equal code it does
        // not.
        if (latest > getAppVersionCode() && !isFinishing()) {
            new AppUpdateDialog(this, version, new AppUpdateListener(new AppVersionCallback(this, version))).show();
        }
    }

    /** Downloads the new version with the download manager, showing its progress until it ends. */
    public static void startApkDownload(DashboardActivityNew activity, String link) {
        if (!activity.isNotBlank(link)) {
            activity.showToast("The download link is missing");
            return;
        }
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setTitle(activity.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        // The file lands as update.apk in the app's own external Downloads folder.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        long downloadId = downloadManager.enqueue(request);

        activity.downloadDialog = new InfoDialog(activity, "Downloading update", new DashboardActivityListener(activity));
        activity.downloadDialog.show();
        // The poller runs off the main thread and is marked as a daemon thread. It receives the
        // activity, the id and the manager so it can report progress and the end.
        Thread poller = new Thread(new DownloadProgressPoller(activity, downloadId, downloadManager));
        poller.setDaemon(true);
        poller.start();
    }

    public void updateDownloadProgress(String progress) {
        // Progress can arrive before the dialog exists or after it is gone; a null dialog ignores
        // it.
        if (downloadDialog != null) {
            downloadDialog.setMessage(progress);
        }
    }

    /** Closes the progress and opens the downloaded package for installing. */
    public static void onDownloadFinished(DashboardActivityNew activity, long downloadId) {
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // DownloadManager returns null here for a download that did not succeed, which is reported
        // as a failed download.
        Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
        if (apk == null) {
            activity.showToast("The download failed");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, "application/vnd.android.package-archive");
        // The read grant lets the installer open the downloaded file's content URI.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(install);
        } catch (ActivityNotFoundException e) {
            activity.showToast("The update cannot be installed");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to PermissionHelper after the base activity has seen them.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /* answers */

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // After the base class has handled them, answers with HTTP 401 or 412 go no further here.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_GET_GAMES: {
                GamesResponseModel response = webRequest.getResponsePojo(GamesResponseModel.class);
                if (response == null || response.isError()) {
                    if (response != null) {
                        showToast(response.getMessage());
                    }
                    // A failed games answer still calls fillGames with no games, so gamesLoaded is
                    // set and a tab is shown.
                    fillGames(null);
                } else {
                    fillGames(response.getData());
                }
                break;
            }
            case WebRequestConstants.ID_GET_APP_CUSTOM_ICONS: {
                CustomIconResponseModel response = webRequest.getResponsePojo(CustomIconResponseModel.class);
                if (response != null && !response.isError() && response.getData() != null) {
                    getMyApplication().customIconModel = response.getData();
                    // the More tab reads the icons when it is made, and hears of them while shown
                    for (app.logging.BaseFragment listener : new ArrayList<>(listeners)) {
                        listener.onIconModelChanged(response.getData());
                    }
                }
                break;
            }
            case WebRequestConstants.ID_CHECK_APP_VERSION: {
                AppVersionResponseModel response = webRequest.getResponsePojo(AppVersionResponseModel.class);
                if (response != null && !response.isError() && response.getData() != null) {
                    checkNewVersion(response.getData());
                }
                break;
            }
            case WebRequestConstants.ID_GET_QUOTATIONS: {
                QuotationsResponseModel response = webRequest.getResponsePojo(QuotationsResponseModel.class);
                if (response != null && !response.isError()) {
                    showQuotation(response.getQuotation());
                }
                break;
            }
        }
    }
}
