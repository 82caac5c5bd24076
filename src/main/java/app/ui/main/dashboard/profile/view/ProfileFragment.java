/*
 * Shows the signed-in user's profile screen: name, contact details, avatar, wallet balances,
 * playing stats, follower counts and a three-page pager of playing history, leaderboard and wallet
 * fragments. initViews binds the views and routes every click to onClick, which opens other
 * screens or the logout confirmation. onResume registers the fragment for user updates, fills the
 * screen from the current user and playing-history models, and then requests fresh data; onPause
 * unregisters it. Replies arrive in onWebRequestResponse, which stores new playing history and
 * rebinds it or completes logout, while onUserUpdated rebinds the wallet and the counts.
 */
package app.ui.main.dashboard.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.dialogs.ConfirmationDialog;
import app.ui.leaderboard.LeaderboardFragment;
import app.ui.leaderboard.PlayingHistoryFragment;
import app.ui.leaderboard.WalletFragment;

import com.app.model.PlayingHistoryModel;
import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.model.webresponsemodel.LogoutResponseModel;
import com.app.model.webresponsemodel.PlayingHistoryResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.profile.changepassword.ChangePasswordActivity;
import com.app.ui.main.dashboard.profile.editavatar.EditAvatarActivity;
import com.app.ui.main.dashboard.profile.leaderboard.LeaderboardActivity;
import com.app.ui.main.editteamname.EditTeamNameActivity;
import com.google.android.material.tabs.TabLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

public class ProfileFragment extends BaseFragment {

    public ViewPager matchViewPager;
    public ImageView editProfileButton, editTeamNameButton, changeAvatarButton, playerImage;
    public RelativeLayout logoutLayout, leaderboardLayout;
    public RelativeLayout changePasswordLayout, transactionHistoryLayout, withdrawAmountLayout;
    public ProgressBar imageProgress, accountProgress, playingHistoryProgress;
    public TextView nameText, phoneText, emailText, followersText, followingText, postsText;
    public TextView teamNameText, winningBalanceText, depositBalanceText;
    public TextView bonusBalanceText, addMoneyText, withdrawText;
    public TextView playingContestsText, playingMatchesText, playingSeriesText, playingWinsText;
    public TabLayout tabLayout;
    public LinearLayout topBarLayout, phoneLayout, followersLayout, followingLayout, postLayout;
    public ContestPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // reuse the already inflated view
        if (rootView != null)
            return rootView;
        else
            return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Looks up every view from rootView, sets this fragment as their click listener, and builds
     * the pager with a custom view per tab; it must run before any bind method, since those use
     * the fields set here without null checks.
     */
    @Override
    public void initViews() {
        super.initViews();

        matchViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_match);
        tabLayout = (TabLayout) rootView.findViewById(R.id.home_tabs);
        playerImage = (ImageView) rootView.findViewById(R.id.iv_player);
        topBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_bar);
        // The top bar in this layout is always hidden on this screen.
        setViewVisibility(topBarLayout, View.GONE);
        imageProgress = (ProgressBar) rootView.findViewById(R.id.pb_image);
        changeAvatarButton = (ImageView) rootView.findViewById(R.id.iv_change_avatar);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
        emailText = (TextView) rootView.findViewById(R.id.tv_email);
        editProfileButton = (ImageView) rootView.findViewById(R.id.iv_edit_profile);
        changePasswordLayout = (RelativeLayout) rootView.findViewById(R.id.rl_change_passowrd);
        teamNameText = (TextView) rootView.findViewById(R.id.tv_team_name);
        editTeamNameButton = (ImageView) rootView.findViewById(R.id.iv_edit_team_name);
        accountProgress = (ProgressBar) rootView.findViewById(R.id.pb_myaccount);
        depositBalanceText = (TextView) rootView.findViewById(R.id.tv_deposit_balance);
        winningBalanceText = (TextView) rootView.findViewById(R.id.tv_winning_balance);
        bonusBalanceText = (TextView) rootView.findViewById(R.id.tv_bonus_balance);
        addMoneyText = (TextView) rootView.findViewById(R.id.tv_addmoney);
        withdrawText = (TextView) rootView.findViewById(R.id.tv_withdrawl);
        transactionHistoryLayout = (RelativeLayout) rootView.findViewById(R.id.rl_transaction_history);
        withdrawAmountLayout = (RelativeLayout) rootView.findViewById(R.id.rl_withdrawl_amount);
        playingHistoryProgress = (ProgressBar) rootView.findViewById(R.id.pb_playing_history);
        playingContestsText = (TextView) rootView.findViewById(R.id.tv_playing_contest);
        playingMatchesText = (TextView) rootView.findViewById(R.id.tv_playing_matches);
        playingSeriesText = (TextView) rootView.findViewById(R.id.tv_playing_series);
        playingWinsText = (TextView) rootView.findViewById(R.id.tv_playing_wins);
        logoutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_logout);
        leaderboardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_leaderboard);
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.ll_phone);
        followersLayout = (LinearLayout) rootView.findViewById(R.id.ll_followers);
        followingLayout = (LinearLayout) rootView.findViewById(R.id.ll_following);
        postLayout = (LinearLayout) rootView.findViewById(R.id.ll_post);
        followersText = (TextView) rootView.findViewById(R.id.tv_followers);
        followingText = (TextView) rootView.findViewById(R.id.tv_following);
        postsText = (TextView) rootView.findViewById(R.id.tv_posts);
        editProfileButton.setOnClickListener(this);
        changeAvatarButton.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        editTeamNameButton.setOnClickListener(this);
        addMoneyText.setOnClickListener(this);
        withdrawText.setOnClickListener(this);
        transactionHistoryLayout.setOnClickListener(this);
        withdrawAmountLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        leaderboardLayout.setOnClickListener(this);
        followersLayout.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        postLayout.setOnClickListener(this);
        // fragments and titles are added in pairs, so index i in both lists describes page i;
        // TabPageChangeListener relies on fragments matching the page order.
        pagerAdapter = new ContestPagerAdapter(childFragmentManager);
        pagerAdapter.fragments.add(new PlayingHistoryFragment());
        pagerAdapter.titles.add("Playing Stats");
        pagerAdapter.fragments.add(new LeaderboardFragment());
        pagerAdapter.titles.add("leaderboard");
        pagerAdapter.fragments.add(new WalletFragment());
        pagerAdapter.titles.add("Wallet");

        matchViewPager.addOnPageChangeListener(new TabPageChangeListener(this));

        matchViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below has a tab for
        // every i under getCount().
        tabLayout.setupWithViewPager(matchViewPager);

        // Replaces each tab's default look with the include_profile_tab layout: title, empty count
        // text and an icon chosen by position.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View tabView;
            CharSequence title = pagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            tabView = inflater.inflate(R.layout.include_profile_tab, null);


            // Only the first tab starts activated, matching the pager's initial page 0.
            if (i == 0) {
                tabView.setActivated(true);
            } else {
                tabView.setActivated(false);

            }
            TextView tabTextView = (TextView) tabView.findViewById(R.id.tv_player_type);

            tabTextView.setText(title);

            TextView tabCountTextView = (TextView) tabView.findViewById(R.id.tv_player_type_count);
            tabTextView.setText(title);
            tabCountTextView.setText("");

            ImageView tabImageTextView = (ImageView) tabView.findViewById(R.id.iv_player_type);

            // Icons follow the page order above: 0 playing stats, 1 leaderboard, 2 wallet.
            if (i == 0)
                tabImageTextView.setImageResource(R.drawable.playing);
            else if (i == 1)
                tabImageTextView.setImageResource(R.drawable.leaderboard);
            else if (i == 2)
                tabImageTextView.setImageResource(R.drawable.wallet_3x);
            else if (i == 3)
                tabImageTextView.setImageResource(R.drawable.reword);

            tab.setCustomView(tabView);
        }
    }

    /**
     * Same two requests that onResume makes; the null check skips them if initViews has not yet
     * bound the views.
     */
    @Override
    public void refreshData() {
        showAccountProgress();
        if (playingHistoryProgress != null) {
            setViewVisibility(playingHistoryProgress, View.VISIBLE);
            getWebRequestHelper().getPlayingHistory(this);
        }
    }

    // show account progress
    public final void showAccountProgress() {
        // accountProgress is null until initViews runs, so nothing is shown or fetched before
        // then.
        if (accountProgress == null)
            return;

        // The spinner is shown before the fetch; bindWallet hides it again when the user data is
        // bound.
        setViewVisibility(accountProgress, View.VISIBLE);
        // Without an attached activity the spinner stays visible, because no fetch is started to
        // later rebind the wallet.
        if (getActivity() == null) {
            return;
        }

        ((BaseActivity) getActivity()).fetchUserDetail();
    }


    /**
     * selectedItem is "0" for followers and "1" for following (see onClick). getUserModel() must not
     * return null here, or this throws.
     */
    public final void openFollowList(String selectedItem) {

        // The follow list screen receives the user's id, full name, team name, image and the
        // followers or following selector under the keys DATA to DATA4.
        UserModel userModel = getUserModel();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", String.valueOf(userModel.getId()));
        bundle.putString("DATA1", userModel.getFullName());
        bundle.putString("DATA2", userModel.getTeam_name());
        bundle.putString("DATA3", userModel.getImage());
        bundle.putString("DATA4", selectedItem);
        ((BaseActivity) getActivity()).openFollowListScreen(bundle);
    }

    /**
     * isActive guards against binding after the fragment has left the screen; the views are
     * touched only when it passes.
     */
    public final void bindPlayingHistory() {

        if (!isActive()) {
            return;
        }

        setViewVisibility(playingHistoryProgress, View.GONE);

        // onWebRequestResponse stores a new model with MyApplication.setPlayingHistory right
        // before calling this, so the fresh values are read here.
        PlayingHistoryModel playingHistoryModel = getPlayingHistoryModel();

        if (playingHistoryModel != null) {

            playingContestsText.setText(String.valueOf(playingHistoryModel.getContests()));
            playingMatchesText.setText(String.valueOf(playingHistoryModel.getMatches()));
            playingSeriesText.setText(String.valueOf(playingHistoryModel.getSeries()));
            playingWinsText.setText(String.valueOf(playingHistoryModel.getWins()));

        } else {
            // With no model yet, each stat shows 0 rather than keeping stale text.
            playingContestsText.setText("0");
            playingMatchesText.setText("0");
            playingSeriesText.setText("0");
            playingWinsText.setText("0");
        }
    }

    @Override
    public void onPause() {

        // Pairs with the add in onResume, so user updates reach this fragment only while it is
        // resumed.
        super.onPause();
        //unregister listener when fragment is not visible
        getUserPrefs().listeners.remove(this);
    }

    /**
     * Called from onResume and on every user update; it also ends the account spinner started by
     * showAccountProgress.
     */
    public final void bindWallet() {

        if (!isActive()) {
            return;
        }

        setViewVisibility(accountProgress, View.GONE);

        UserModel userModel = getUserModel();

        if (userModel != null) {

            WalletModel walletModel = userModel.getWallet();

            if (walletModel != null) {
                // Each label is the currency symbol followed by the wallet's text form, e.g. a
                // symbol of "$" and a deposit text of "25.00" shows "$25.00".
                depositBalanceText.setText(currencySymbol + walletModel.getDeposit_walletText());
                winningBalanceText.setText(currencySymbol + walletModel.getWinning_walletText());
                bonusBalanceText.setText(currencySymbol + walletModel.getBonus_walletText());
            }
        } else {
            // A missing user shows zero balances; a user without a wallet leaves the labels as
            // they were.
            depositBalanceText.setText(currencySymbol + "0");
            winningBalanceText.setText(currencySymbol + "0");
            bonusBalanceText.setText(currencySymbol + "0");
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        //register listener to get user updates
        getUserPrefs().listeners.add(this);
        UserModel userModel = getUserModel();

        // Without a user every profile field is blanked and the placeholder avatar is shown.
        if (userModel == null) {
            nameText.setText("");
            phoneText.setText("");
            emailText.setText("");
            teamNameText.setText("");
            playerImage.setImageResource(R.drawable.no_image);
            setViewVisibility(imageProgress, View.GONE);
            setViewVisibility(editTeamNameButton, View.GONE);
        } else {
            nameText.setText(userModel.getFullName());
            phoneText.setText(userModel.getFullMobile());
            emailText.setText(userModel.getEmail());
            teamNameText.setText(userModel.getTeam_name());
            // load avatar
            ((BaseActivity) getActivity()).loadImage(this, playerImage, imageProgress, userModel.getImage(), R.drawable.no_image);
            // Once the team name has been changed the edit button is hidden; onClick checks the
            // same flag again before opening the editor.
            if (userModel.isTeamChange()) {
                setViewVisibility(editTeamNameButton, View.GONE);
            } else {
                setViewVisibility(editTeamNameButton, View.VISIBLE);
            }
            // getFullMobile must not return null here; a non-empty number shows the phone row and
            // an empty one hides it.
            if(!userModel.getFullMobile().equalsIgnoreCase("")){
                phoneLayout.setVisibility(View.VISIBLE);
            }else {
                phoneLayout.setVisibility(View.GONE);

            }
        }

        // The screen is first bound from the data already held, then refreshed by the requests
        // below when their replies arrive.
        bindWallet();
        bindPlayingHistory();

        showAccountProgress();
        if (playingHistoryProgress != null) {
            setViewVisibility(playingHistoryProgress, View.VISIBLE);
            getWebRequestHelper().getPlayingHistory(this);
        }
        bindCounts();
    }

    /**
     * A missing user leaves the previous counts in place.
     */
    public final void bindCounts() {

        UserModel userModel1 = getUserModel();

        if (userModel1 != null) {
            followersText.setText(userModel1.getFollower_count());
            followingText.setText(userModel1.getFollowing_count());
            postsText.setText(userModel1.getPost_count());
        }
    }


    /**
     * Results of the screens started with request code 102 are not read; the data is refreshed in
     * onResume when this fragment returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The wallet and the counts are rebound on user updates. Name and image refresh on the next
     * onResume.
     */
    @Override
    public void onUserUpdated(UserModel userModel) {

        bindWallet();
        bindCounts();
    }

    /**
     * Every view wired in initViews is handled here, keyed by its resource id.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_edit_profile:
                // The activity-based navigation cases return early when the fragment is detached,
                // since they cast getActivity() to BaseActivity.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).openEditProfile(null);
                break;

            case R.id.iv_edit_team_name:

                // getUserModel() must be non-null here; the editor opens only while the team name
                // has not been changed.
                if (getUserModel().isTeamChange())
                    return;

                intent = new Intent(getActivity(), EditTeamNameActivity.class);
                // Each screen started with request code 102 is launched only while the host
                // activity is not finishing, with an alpha fade as the transition.
                if (!isActivityFinishing()) {
                    startActivityForResult(intent, 102);
                    if (getActivity() != null) {

                        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    }
                }
                break;
            case R.id.iv_change_avatar:
                intent = new Intent(getActivity(), EditAvatarActivity.class);
                if (!isActivityFinishing()) {
                    startActivityForResult(intent, 102);
                    if (getActivity() != null) {

                        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    }
                }
                break;
            case R.id.rl_change_passowrd:
                intent = new Intent(getActivity(), ChangePasswordActivity.class);
                if (!isActivityFinishing()) {
                    startActivityForResult(intent, 102);
                    if (getActivity() != null) {

                        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    }
                }
                break;
            case R.id.tv_addmoney:
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).openAddMoney(null, 0);
                break;

            case R.id.tv_withdrawl:

                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).openWithdrawal(null);
                break;


            case R.id.rl_transaction_history:
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).openTransactionHistory(null);
                break;

            case R.id.rl_withdrawl_amount:
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).openWithdrawAmount(null);
                break;

            // Shows a YES/NO confirmation; LogoutDialogListener sends the logout request on YES.
            case R.id.rl_logout:
                Bundle bundle = new Bundle();
                bundle.putString("message", "Are you sure want to logout?");
                bundle.putString("pos_btn", "YES");
                bundle.putString("neg_btn", "NO");

                ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(bundle);
                confirmationDialog.clickListener = new LogoutDialogListener(this);
                // The dialog is shown with the child fragment manager, so it belongs to this
                // fragment rather than the activity.
                confirmationDialog.show(childFragmentManager, ConfirmationDialog.class.getSimpleName());

                break;

            case R.id.rl_leaderboard:
                intent = new Intent(getActivity(), LeaderboardActivity.class);
                if (!isActivityFinishing()) {
                    startActivityForResult(intent, 102);
                    if (getActivity() != null) {

                        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    }
                }
                break;

            // "0" opens the followers list and "1" the following list.
            case R.id.ll_followers:
                openFollowList("0");
                break;

            case R.id.ll_following:
                openFollowList("1");
                break;

            // Needs a non-null user and an attached activity; unlike the cases above, neither is
            // checked.
            case R.id.ll_post:

                UserModel userModel = getUserModel();
                bundle = new Bundle();
                bundle.putString("DATA", String.valueOf(userModel.getId()));
                bundle.putString("DATA1", "MY POSTS");
                ((BaseActivity) getActivity()).openPostsScreen(bundle);
                break;

        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed first, so it closes even when the reply is ignored below.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        // For 401 and 412 responses only the base class handles the reply.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412)
            return;

        // The request id selects the reply type: 53 is playing history, 7 is logout.
        switch (webRequest.getWebRequestId()) {
            case 53: {
                PlayingHistoryResponseModel response = webRequest.getResponsePojo(PlayingHistoryResponseModel.class);
                if (response != null) {
                    if (!response.isError()) {
                        PlayingHistoryModel playingHistoryModel = response.getData();
                        // The new stats are stored and bound only while the activity is not
                        // finishing; a null data payload is ignored.
                        if (playingHistoryModel != null && !isActivityFinishing()) {
                            MyApplication.getInstance().setPlayingHistory(playingHistoryModel);
                            bindPlayingHistory();
                        }
                    } else if (!isActivityFinishing()) {
                        showToast(response.getMessage());
                    }
                }
                break;
            }

            case 7:

                LogoutResponseModel apiResponseModel = webRequest.getResponsePojo(LogoutResponseModel.class);

                if (apiResponseModel != null) {
                    if (!apiResponseModel.isError()) {
                        // On success the server message is shown and the app-wide logout runs with
                        // a null argument.
                        showToast(apiResponseModel.getMessage());
                        MyApplication.getInstance().logoutUser(null);
                    } else if (!isActivityFinishing()) {
                        showToast(apiResponseModel.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * The ids looked up in initViews all come from this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile;
    }


}
