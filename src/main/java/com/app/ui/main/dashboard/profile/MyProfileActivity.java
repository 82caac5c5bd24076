/*
 * Drives the signed-in user's profile screen: personal details, wallet balances, playing
 * statistics, follow and post counts, and a three-tab pager of profile pages. initViews binds the
 * views, routes every click to onClick and builds the pager. onResume draws cached user data,
 * registers with the user preferences listeners, and starts two refreshes: user detail and playing
 * history. Replies come back through onWebRequestResponse, which redraws the stats. onPause undoes
 * the listener registration and cancels the pending tab selection. Logout runs through a
 * confirmation dialog and callLogout, whose reply is handled under request id 7 in the same
 * response method.
 */
package com.app.ui.main.dashboard.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.ui.base.BaseApplication;
import app.logging.ContestPagerAdapter;
import com.app.model.PlayingHistoryModel;
import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.model.webrequestmodel.LogoutRequestModel;
import com.app.model.webresponsemodel.LogoutResponseModel;
import com.app.model.webresponsemodel.PlayingHistoryResponseModel;
import com.app.ui.MyApplication;
import app.ui.dialogs.ConfirmationDialog;
import app.ui.main.dashboard.profile.view.ProfileDialogListener;
import app.ui.main.dashboard.profile.view.ProfilePageChangeListener;
import com.app.ui.main.dashboard.profile.changepassword.ChangePasswordActivity;
import com.app.ui.main.dashboard.profile.editavatar.EditAvatarActivity;
import com.app.ui.main.dashboard.profile.leaderboard.LeaderboardActivity;
import app.ui.leaderboard.LeaderboardFragment;
import app.ui.leaderboard.PlayingHistoryFragment;
import app.ui.leaderboard.WalletFragment;
import com.app.ui.main.editteamname.EditTeamNameActivity;
import com.google.android.material.tabs.TabLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebServiceBaseResponseModel;
import com.mycrick11.R;

import java.net.HttpURLConnection;

/**
 * Shows the profile screen and acts as the click handler for its views, the web request callback,
 * and a user-update listener registered while resumed.
 */
public class MyProfileActivity extends BaseActivity  {
    public ImageView playerImage,editProfileButton,changeAvatarButton,editTeamNameButton;
    public ProgressBar imageProgress,accountProgress,playingHistoryProgress;
    public TextView nameText,phoneText,emailText,teamNameText;
    public TextView depositBalanceText,winningBalanceText,bonusBalanceText,addMoneyText,withdrawalText;
    public TextView contestsText,seriesText,matchesText,winsText,followersCountText,followingCountText,postsCountText;
    public RelativeLayout changePasswordLayout,transactionHistoryLayout,withdrawalAmountLayout,logoutLayout,leaderboardLayout;
    public LinearLayout phoneLayout,followersLayout,followingLayout,postLayout;
    /**
     * Created on the thread that builds the activity, so selectTabRunnable runs on that thread's
     * looper after its delay.
     */
    public Handler handler = new Handler();
    public ViewPager viewPager;
    /**
     * Holds the pages in the order they are added in initViews; tab indexes used elsewhere depend
     * on that order.
     */
    public ContestPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public LinearLayout topBarLayout;

    // Sends the logout request for the current device.
    public static void callLogout(MyProfileActivity activity) {
        // The progress bar shown here stays up until onWebRequestResponse calls dismissProgressBar
        // for the reply.
        activity.displayProgressBar(false, "");
        LogoutRequestModel requestModel = new LogoutRequestModel();
        // The device id tells the logout request which device's session to end.
        requestModel.device_id = MyApplication.getInstance().getDeviceId();
        // The activity is passed as the callback, so the reply arrives in its onWebRequestResponse
        // and is handled under id 7.
        activity.getWebRequestHelper().logout(requestModel, activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile;
    }

    @Override
    public void initViews() {
            super.initViews();
            viewPager = (ViewPager) findViewById(R.id.viewpager_match);
            tabLayout = (TabLayout) findViewById(R.id.home_tabs);

        playerImage = (ImageView) findViewById(R.id.iv_player);
        imageProgress = (ProgressBar) findViewById(R.id.pb_image);
        changeAvatarButton = (ImageView) findViewById(R.id.iv_change_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        emailText = (TextView) findViewById(R.id.tv_email);
        editProfileButton = (ImageView) findViewById(R.id.iv_edit_profile);
        changePasswordLayout = (RelativeLayout) findViewById(R.id.rl_change_passowrd);
        teamNameText = (TextView) findViewById(R.id.tv_team_name);
        editTeamNameButton = (ImageView) findViewById(R.id.iv_edit_team_name);
        accountProgress = (ProgressBar) findViewById(R.id.pb_myaccount);
        depositBalanceText = (TextView) findViewById(R.id.tv_deposit_balance);
        winningBalanceText = (TextView) findViewById(R.id.tv_winning_balance);
        bonusBalanceText = (TextView) findViewById(R.id.tv_bonus_balance);
        addMoneyText = (TextView) findViewById(R.id.tv_addmoney);
        withdrawalText = (TextView) findViewById(R.id.tv_withdrawl);
        transactionHistoryLayout = (RelativeLayout) findViewById(R.id.rl_transaction_history);
        withdrawalAmountLayout = (RelativeLayout) findViewById(R.id.rl_withdrawl_amount);
        playingHistoryProgress = (ProgressBar) findViewById(R.id.pb_playing_history);
        contestsText = (TextView) findViewById(R.id.tv_playing_contest);
        matchesText = (TextView) findViewById(R.id.tv_playing_matches);
        seriesText = (TextView) findViewById(R.id.tv_playing_series);
        winsText = (TextView) findViewById(R.id.tv_playing_wins);
        logoutLayout = (RelativeLayout) findViewById(R.id.rl_logout);
        leaderboardLayout = (RelativeLayout) findViewById(R.id.rl_leaderboard);
        phoneLayout= (LinearLayout) findViewById(R.id.ll_phone);
        followersLayout= (LinearLayout) findViewById(R.id.ll_followers);
        followingLayout= (LinearLayout) findViewById(R.id.ll_following);
        postLayout= (LinearLayout) findViewById(R.id.ll_post);
        followersCountText= (TextView) findViewById(R.id.tv_followers);
        followingCountText= (TextView) findViewById(R.id.tv_following);
        postsCountText= (TextView) findViewById(R.id.tv_posts);
        // All listeners point at this activity, so onClick must tell the views apart by id; a view
        // added here without a matching case does nothing when tapped.
        editProfileButton.setOnClickListener(this);
        changeAvatarButton.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        editTeamNameButton.setOnClickListener(this);
        addMoneyText.setOnClickListener(this);
        withdrawalText.setOnClickListener(this);
        transactionHistoryLayout.setOnClickListener(this);
        withdrawalAmountLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        leaderboardLayout.setOnClickListener(this);
        followersLayout.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        postLayout.setOnClickListener(this);
            topBarLayout = (LinearLayout) findViewById(R.id.ll_top_bar);
            setViewVisibility(topBarLayout,View.VISIBLE);
        // Page order fixes tab indexes: 0 is Playing Stats, 1 is leaderboard, 2 is Wallet. The
        // icon branches below and the "pos" values in selectTabRunnable rely on this order.
        pagerAdapter = new ContestPagerAdapter(fragmentManager);
        pagerAdapter.fragments.add(new PlayingHistoryFragment());
        pagerAdapter.titles.add("Playing Stats");
        pagerAdapter.fragments.add(new LeaderboardFragment());
        pagerAdapter.titles.add("leaderboard");
        pagerAdapter.fragments.add(new WalletFragment());
        pagerAdapter.titles.add("Wallet");

        // The page change listener gets this activity, so it can reach the tab views built below.
        viewPager.addOnPageChangeListener(new ProfilePageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager makes one tab per adapter page, using the page titles, so getTabAt(i)
        // in the loop matches page i.
        tabLayout.setupWithViewPager(viewPager);

// Iterate over all tabs and set the custom view
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            CharSequence title = pagerAdapter.getPageTitle(i);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets its own inflated view with a null parent; setCustomView attaches it.
            View tabView = LayoutInflater.from(this).inflate(R.layout.include_profile_tab, null);
            // Only the first tab starts activated, to match the pager's initial page 0.
            if (i == 0) {
                tabView.setActivated(true);
            } else {
                tabView.setActivated(false);
            }
            TextView tv = (TextView) tabView.findViewById(R.id.tv_player_type);
            TextView tv_count = (TextView) tabView.findViewById(R.id.tv_player_type_count);

            tv.setText(title);
            // The count text is cleared so the tab shows only its title and icon.
            tv_count.setText("");
            ImageView iv = (ImageView) tabView.findViewById(R.id.iv_player_type);
            if (i == 0) {
                iv.setImageResource(R.drawable.playing);

            } else if (i == 1) {
                iv.setImageResource(R.drawable.leaderboard);

            } else if (i == 2) {
                iv.setImageResource(R.drawable.wallet_3x);

            } else if (i == 3) {
                iv.setImageResource(R.drawable.reword);

            }


            tab.setCustomView(tabView);
        }
        // The tab switch is posted with a 500 ms delay after setup. onPause removes it, so it
        // cannot fire once the activity is paused.
        handler.postDelayed(selectTabRunnable, 500);

    }

    // Opens the tab requested through the "pos" extra
    public Runnable selectTabRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: an intent with pos "2" moves the pager to the Wallet page. A missing extra,
            // "0" or any other value leaves it on Playing Stats.
            if (!TextUtils.isEmpty(getPosition())) {
                logError("po",getPosition());
                if (getPosition().equals("1")) {
                    viewPager.setCurrentItem(1, true);
                } else if (getPosition().equals("2")) {
                    viewPager.setCurrentItem(2, true);
                }
            }
        }
    };

    /**
     * Returns "" when the intent has no extras or no "pos" entry, so callers can use equals
     * without a null check.
     */
    public String getPosition() {
        Bundle args = getIntent().getExtras();
        return args != null ? args.getString("pos", "") : "";
    }


    /**
     * The id picks the list to open: onClick passes "1" for following and "0" for followers. It
     * expects getUserModel to return a user.
     */
    public final void openFollowList(String id){
        UserModel user = getUserModel();
        Bundle bundle = new Bundle();
        // The bundle keys DATA to DATA4 carry the user id, name, team name, image and the list
        // selector to the follow list screen.
        bundle.putString("DATA",String.valueOf(user.getId()));
        bundle.putString("DATA1",user.getFullName());
        bundle.putString("DATA2",user.getTeam_name());
        bundle.putString("DATA3",user.getImage());
        bundle.putString("DATA4",id);
        openFollowListScreen(bundle);
    }


    /**
     * Redraws the four playing counters from the application's cached history. The case 53
     * response path stores new data through MyApplication and then calls this.
     */
    public final void updatePlayingStats() {
        PlayingHistoryModel playingHistoryModel = null;
        // The spinner is hidden first, so it goes away whether or not cached data exists.
        setViewVisibility(playingHistoryProgress,View.GONE);
        // The cache is read only when the application object is a BaseApplication; otherwise the
        // model stays null and the zero branch runs.
        if (getApplication() != null && getApplication() instanceof BaseApplication)
            playingHistoryModel = ((BaseApplication) getApplication()).playingHistoryModel;
        if (playingHistoryModel != null) {
            contestsText.setText(String.valueOf(playingHistoryModel.getContests()));
            matchesText.setText(String.valueOf(playingHistoryModel.getMatches()));
            seriesText.setText(String.valueOf(playingHistoryModel.getSeries()));
            winsText.setText(String.valueOf(playingHistoryModel.getWins()));

        } else {
            contestsText.setText("0");
            matchesText.setText("0");
            seriesText.setText("0");
            winsText.setText("0");

        }

    }

    /**
     * Hides the account spinner and writes each wallet amount as currencySymbol followed by the
     * wallet's formatted text, for example currencySymbol + "0" when there is no user.
     */
    public final void updateBalances() {
        setViewVisibility(accountProgress,View.GONE);
        UserModel userModel = getUserModel();
        if (userModel != null) {
            WalletModel walletModel = userModel.getWallet();
            if (walletModel != null) {
                depositBalanceText.setText(currencySymbol + walletModel.getDeposit_walletText());
                winningBalanceText.setText(currencySymbol + walletModel.getWinning_walletText());
                bonusBalanceText.setText(currencySymbol + walletModel.getBonus_walletText());
            }
        } else {
            depositBalanceText.setText(currencySymbol + "0");
            winningBalanceText.setText(currencySymbol + "0");
            bonusBalanceText.setText(currencySymbol + "0");
        }

    }

    @Override
    public void onUserUpdated(UserModel user) {
        updateBalances();
        updateCounts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(final View v) {

        // Each case matches a view id registered in initViews.
        switch (v.getId()) {
            case R.id.iv_edit_profile:
                openEditProfile(null);
                break;
            case R.id.iv_change_avatar:
                Intent changeAvatarIntent = new Intent(this, EditAvatarActivity.class);
                // The isFinishing guard keeps a new screen from starting on top of an activity
                // that is closing.
                if (!isFinishing() ) {
                    // Avatar, password, team name and leaderboard screens all use request code
                    // 102. onActivityResult only passes results to super.
                    startActivityForResult(changeAvatarIntent, 102);
                    overridePendingTransition(R.anim.enter_alpha,R.anim.exit_alpha);
                }
                break;
            case R.id.rl_change_passowrd:
                Intent changeIntent = new Intent(this, ChangePasswordActivity.class);
                if (!isFinishing() ) {
                    startActivityForResult(changeIntent, 102);
                    overridePendingTransition(R.anim.enter_alpha,R.anim.exit_alpha);
                }
                break;
            case R.id.iv_edit_team_name:
                UserModel userModel = getUserModel();
                // The team name editor opens only while the user has not yet changed the team.
                // This matches onResume, which hides the edit button once a change is recorded.
                if(!userModel.isTeamChange()) {
                    Intent teamIntent = new Intent(this, EditTeamNameActivity.class);
                    if (!isFinishing()) {
                        startActivityForResult(teamIntent, 102);
                        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    }
                }
                break;
            case R.id.tv_addmoney:
                openAddMoney(null,0);
                break;
            case R.id.tv_withdrawl:
                openWithdrawal(null);
                break;
            case R.id.rl_transaction_history:
                openTransactionHistory(null);
                break;
            case R.id.rl_withdrawl_amount:
                openWithdrawAmount(null);
                break;
            case R.id.rl_leaderboard:
                Intent levels = new Intent(this, LeaderboardActivity.class);
                if (!isFinishing() ) {
                    startActivityForResult(levels, 102);
                    overridePendingTransition(R.anim.enter_alpha,R.anim.exit_alpha);
                }
                break;
            case R.id.ll_following:
                openFollowList("1");
                break;
            case R.id.ll_followers:
                openFollowList("0");
                break;
            case R.id.ll_post:
                UserModel user = getUserModel();
                Bundle bundle = new Bundle();
                bundle.putString("DATA",String.valueOf(user.getId()));
                // The posts screen gets the user's id and the fixed title "MY POSTS".
                bundle.putString("DATA1","MY POSTS");
                openPostsScreen(bundle);
                break;
            case R.id.rl_logout:

                Bundle bundleDel = new Bundle();
                bundleDel.putString("message", "Are you sure want to logout?");
                bundleDel.putString("pos_btn", "YES");
                bundleDel.putString("neg_btn", "NO");
                // The dialog text and button labels go in through the bundle.
                // ProfileDialogListener handles the button press, so no logout is sent from this
                // method.
                ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(bundleDel);
                confirmationDialog.clickListener=new ProfileDialogListener(this);
                confirmationDialog.show(fragmentManager,ConfirmationDialog.class.getSimpleName());

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so user updates reach the views only while the screen is
        // in the foreground.
        getUserPrefs().listeners.remove(this);
        // Cancels a tab selection that is still pending if the screen is paused within the first
        // 500 ms.
        handler.removeCallbacks(selectTabRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before the cached user is drawn, so updates that arrive during the refresh
        // below are applied.
        getUserPrefs().listeners.add(this);
        UserModel userModel = getUserModel();
        // With no stored user, the fields are blanked, the default image is shown, and team name
        // editing is hidden.
        if (userModel == null) {
            nameText.setText("");
            phoneText.setText("");
            emailText.setText("");
            teamNameText.setText("");
            playerImage.setImageResource(R.drawable.no_image);
            setViewVisibility(imageProgress,View.GONE);
            setViewVisibility(editTeamNameButton,View.INVISIBLE);
        }
        else {
            nameText.setText(userModel.getFullName());
            phoneText.setText(userModel.getFullMobile());
            emailText.setText(userModel.getEmail());
            teamNameText.setText(userModel.getTeam_name());
            // The image progress bar is handed to loadImage, which loads the user's picture with
            // no_image as the fallback resource.
            loadImage(this,playerImage,imageProgress,userModel.getImage(),R.drawable.no_image);
            if(userModel.isTeamChange()){
                setViewVisibility(editTeamNameButton,View.INVISIBLE);
            }
            else{
                setViewVisibility(editTeamNameButton,View.VISIBLE);
            }
            // The phone row is shown only for a non-empty mobile number; equalsIgnoreCase with ""
            // is an emptiness test here.
            if(!userModel.getFullMobile().equalsIgnoreCase("")) {
                phoneLayout.setVisibility(View.VISIBLE);

            }
            else{
                phoneLayout.setVisibility(View.GONE);
            }
        }
        // Cached balances and stats are drawn at once. The spinners are then shown again while
        // fresh data is requested.
        updateBalances();
        updatePlayingStats();
        if(accountProgress !=null) {
            // updateBalances hides this spinner again when the user is refreshed through
            // onUserUpdated.
            setViewVisibility(accountProgress,View.VISIBLE);
            fetchUserDetail();
        }
        if(playingHistoryProgress !=null){
            setViewVisibility(playingHistoryProgress,View.VISIBLE);
            // The reply comes back as request id 53 in onWebRequestResponse.
            getWebRequestHelper().getPlayingHistory(this);
        }
        updateCounts();
    }

    /**
     * Does nothing when no user is stored, so the counters keep whatever they showed before.
     */
    public final void updateCounts() {
        UserModel userModels = getUserModel();
        if (userModels != null) {
            followersCountText.setText(userModels.getFollower_count());
            followingCountText.setText(userModels.getFollowing_count());
            postsCountText.setText(userModels.getPost_count());
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        WebServiceBaseResponseModel baseResponseModel;
        // The progress bar is dismissed before any other check, so the one shown by callLogout
        // also clears on the early return below.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        // Replies with HTTP 401 or 412 stop here, after the base handler has seen them, and skip
        // the per-request handling.
        if (webRequest.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || webRequest.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED) {
            return;
        }
        switch (webRequest.getWebRequestId()) {

            // playing history request
            case 53:
                // The spinner is hidden on every reply with this id, even when the body cannot be
                // read.
                setViewVisibility(playingHistoryProgress,View.GONE);
                PlayingHistoryResponseModel playingHistoryResponseModel = webRequest.getResponsePojo(PlayingHistoryResponseModel.class);
                if (playingHistoryResponseModel != null) {
                    if (playingHistoryResponseModel.isError() == false) {
                        PlayingHistoryModel data = playingHistoryResponseModel.getData();
                        if (data != null) {
                            // New history is stored and drawn only while the activity is not
                            // finishing; otherwise the reply is dropped.
                            if (isFinishing()==false) {
                                MyApplication.getInstance().setPlayingHistory(data);
                                updatePlayingStats();
                            }
                        }
                    } else {
                        if (isFinishing()==false) {
                            showToast(playingHistoryResponseModel.getMessage());
                        }
                    }
                }

                break;
            // logout request
            case 7:
                baseResponseModel = webRequest.getResponsePojo(LogoutResponseModel.class);
                if (baseResponseModel != null) {
                    // On success the server message is shown and the application's logoutUser
                    // runs. On error the message is shown as a toast, but only while the activity
                    // is not finishing.
                    if (!baseResponseModel.isError()) {
                      showSuccessMessage(baseResponseModel.getMessage());
                        MyApplication.getInstance().logoutUser(null);
                    } else {
                        if (isFinishing()==false) {
                            showToast(baseResponseModel.getMessage());
                        }
                    }
                }
                break;
        }
    }
}
