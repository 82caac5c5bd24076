/*
 * Shows another customer's profile: picture, name, team, optional phone and state, follower,
 * following and post counts, playing-history totals, up to four series leaderboard rows, and a
 * follow/unfollow button. initViews binds the views and hides every optional section. If the
 * application has a current game, it then shows a progress bar and requests the profile for the
 * DATA customer id. onWebRequestResponse stores the returned profile in the profile field and
 * redraws the screen from it, and the click handlers read that field and do nothing until a
 * response has set it. Taps on the counts open the follow-list or posts screens with bundles built
 * from the profile.
 */
package com.app.ui.main.dashboard.profile.followers.followingcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.logging.BaseActivity;
import app.logging.BaseFragment;

import com.app.model.PlayingHistoryModel;
import com.app.model.SeriesLeaderbordModel;
import com.app.model.webrequestmodel.FollowingCustomerRequestModel;
import com.app.model.webrequestmodel.FollowingfRequestModel;
import com.app.model.webresponsemodel.CustomerProfileModel;
import com.app.model.webresponsemodel.CustomerProfileResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class FollowingCustomerActivity extends BaseActivity {
    public ToolbarFragment toolbarFragment;
    public LinearLayout stateLayout, followersLayout, followingLayout, postLayout;
    public TextView phoneText, stateNameText;
    public TextView fullNameText, userNameText, followButton;
    public ImageView userImage;
    public TextView followersCountText, followingCountText, postCountText;
    public TextView contestsCountText, matchesCountText, seriesCountText, winsCountText;
    /**
     * Last profile received from a successful response; it stays null until then, and the click
     * handlers return early while it is null.
     */
    public CustomerProfileModel profile;
    public CardView leaderboardCard;
    public LinearLayout leaderboardLayout1, leaderboardLayout2, leaderboardLayout3, leaderboardLayout4;
    public TextView points1Text, points2Text, points3Text, points4Text, matchName1Text, matchName2Text, matchName3Text, matchName4Text;
    /**
     * Holds the latest response's series leaderboard; it is cleared before each refill so entries
     * from an earlier response do not remain in the list.
     */
    public List<SeriesLeaderbordModel> seriesLeaderboard = new ArrayList<>();
    public LinearLayout phoneLayout;
    public TextView winningsText, leagueCreatedText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_following_user;
    }

    @Override
    public void initViews() {
        super.initViews();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }
        winningsText = findViewById(R.id.tv_total_winnings);
        leagueCreatedText = findViewById(R.id.tv_league_created);
        userImage = findViewById(R.id.iv_user_image);
        fullNameText = findViewById(R.id.tv_full_name);
        userNameText = findViewById(R.id.tv_user_name);
        phoneLayout = findViewById(R.id.ll_phone);
        stateLayout = findViewById(R.id.ll_state);
        phoneText = findViewById(R.id.tv_phone);
        stateNameText = findViewById(R.id.tv_state_name);
        LinearLayout followLayout = findViewById(R.id.ll_following);
        followButton = findViewById(R.id.tv_following);

        followersCountText = findViewById(R.id.tv_total_followers);
        followingCountText = findViewById(R.id.tv_total_following);
        postCountText = findViewById(R.id.tv_total_posts);

        contestsCountText = findViewById(R.id.tv_playing_contest);
        matchesCountText = findViewById(R.id.tv_playing_matches);
        seriesCountText = findViewById(R.id.tv_playing_series);
        winsCountText = findViewById(R.id.tv_playing_wins);

        followersLayout = findViewById(R.id.ll_followers);
        // The followers, following and post rows and the follow button all use the activity as
        // their click listener, and onClick tells them apart by view id.
        followersLayout.setOnClickListener(this);

        followingLayout = findViewById(R.id.ll_following_);

        postLayout = findViewById(R.id.ll_post);
        followingLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        postLayout.setOnClickListener(this);

        leaderboardCard = findViewById(R.id.card_view_series_leaderBord);
        leaderboardLayout1 = findViewById(R.id.ll_leader_bord1);
        points1Text = findViewById(R.id.tv_player_points1);
        matchName1Text = findViewById(R.id.tv_match_name1);

        leaderboardLayout2 = findViewById(R.id.ll_leader_bord2);
        points2Text = findViewById(R.id.tv_player_points2);
        matchName2Text = findViewById(R.id.tv_match_name2);

        leaderboardLayout3 = findViewById(R.id.ll_leader_bord3);
        points3Text = findViewById(R.id.tv_player_points3);
        matchName3Text = findViewById(R.id.tv_match_name3);

        leaderboardLayout4 = findViewById(R.id.ll_leader_bord4);
        points4Text = findViewById(R.id.tv_player_points4);
        matchName4Text = findViewById(R.id.tv_match_name4);

        // Optional sections start hidden. The card and the phone and state rows use GONE so they
        // take no space, while the four leaderboard rows use INVISIBLE so each keeps its space
        // inside the card.
        setViewVisibility(phoneLayout, View.GONE);
        setViewVisibility(stateLayout, View.GONE);
        setViewVisibility(leaderboardCard, View.GONE);
        setViewVisibility(leaderboardLayout1, View.INVISIBLE);
        setViewVisibility(leaderboardLayout2, View.INVISIBLE);
        setViewVisibility(leaderboardLayout3, View.INVISIBLE);
        setViewVisibility(leaderboardLayout4, View.INVISIBLE);

        final FollowingCustomerRequestModel model = new FollowingCustomerRequestModel();
        model.customer_id = getCustomerId();
        // The request is sent only when the application has a current game; otherwise no progress
        // bar appears, profile stays null and the screen keeps its hidden, empty state.
        if (MyApplication.getInstance().currentGame != null) {
            displayProgressBar(false, "");
            getWebRequestHelper().getCustomerProfile(model, this);
        }
    }

    /**
     * Returns the DATA extra, the id of the customer whose profile is requested; empty when the
     * intent has no extras.
     */
    public final String getCustomerId() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            return b.getString("DATA");
        } else {
            return "";
        }
    }

    /**
     * Opens the follow lists for the loaded profile and does nothing before it arrives. The bundle
     * uses the same DATA to DATA4 keys that FollowersActivity reads, with DATA1 built as first
     * name, a space, then last name. The id is passed as DATA4: "0" from the followers count and
     * "1" from the following count, matching that screen's tab order.
     */
    public final void openFollowList(String id) {
        if (profile == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", String.valueOf(profile.getId()));
        bundle.putString("DATA1", profile.getFirstname() + " " + profile.getLastname());
        bundle.putString("DATA2", profile.getTeam_name());
        bundle.putString("DATA3", profile.getImage());
        bundle.putString("DATA4", id);
        openFollowListScreen(bundle);
    }

    /**
     * Writes one profile into the header views. The phone row is shown only when
     * getFullMobileMockup is not blank, and the state row only when a state object exists;
     * otherwise the text is cleared and the row hidden, so redrawing with another profile leaves
     * no stale values. The follow button shows UNFOLLOW and the selected state when getisFollowing
     * is true, and FOLLOW otherwise.
     */
    public final void showProfile(CustomerProfileModel profile) {
        loadImage(this, userImage, null, profile.getImage(), R.drawable.no_image);
        toolbarFragment.titleText.setText(profile.getFullName());
        fullNameText.setText(profile.getFullName());
        userNameText.setText(profile.getTeam_name());
        if (isNotBlank(profile.getFullMobileMockup())) {
            phoneText.setText(profile.getFullMobileMockup());
            setViewVisibility(phoneLayout, View.VISIBLE);
        } else {
            phoneText.setText("");
            setViewVisibility(phoneLayout, View.GONE);
        }
        if (profile.getState() != null) {
            stateNameText.setText(profile.getState().getName());
            setViewVisibility(stateLayout, View.VISIBLE);
        } else {
            stateNameText.setText("");
            setViewVisibility(stateLayout, View.GONE);
        }
        if (profile.getisFollowing()) {
            followButton.setText("UNFOLLOW");
            followButton.setSelected(true);
        } else {
            followButton.setText("FOLLOW");
            followButton.setSelected(false);
        }
        followersCountText.setText(profile.getFollower_count());
        followingCountText.setText(profile.getFollowing_count());
        postCountText.setText(profile.getPost_count());

    }

    /**
     * Fills the six playing-history totals and writes "0" into each when the profile has no
     * history, so a profile without one never shows figures from an earlier one.
     */
    public final void showPlayingHistory(PlayingHistoryModel model) {
        if (model != null) {
            contestsCountText.setText(String.valueOf(model.getContests()));
            matchesCountText.setText(String.valueOf(model.getMatches()));
            seriesCountText.setText(String.valueOf(model.getSeries()));
            winsCountText.setText(String.valueOf(model.getWins()));
            winningsText.setText(String.valueOf(model.getWin_amount()));
            leagueCreatedText.setText(String.valueOf(model.getLeague_created()));

        } else {
            contestsCountText.setText("0");
            matchesCountText.setText("0");
            seriesCountText.setText("0");
            winsCountText.setText("0");
            winningsText.setText("0");
            leagueCreatedText.setText("0");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_following:
                if (profile == null)
                    return;
                // The request asks for the opposite of the current state: an is_follow value of
                // "Y", in any letter case, sends UNFOLLOW, and any other value sends FOLLOW. The
                // button is not updated here; its label changes only when showProfile runs on a
                // later response.
                String type = profile.getIs_follow().equalsIgnoreCase("Y") ? "UNFOLLOW" : "FOLLOW";
                String following_id = String.valueOf(profile.getId());
                FollowingfRequestModel model = new FollowingfRequestModel();
                model.following_id = following_id;
                model.type = type;

                displayProgressBar(false, "");
                getWebRequestHelper().followUnfollowCustomer(model, FollowingCustomerActivity.this);
                break;

            case R.id.ll_followers:
                openFollowList("0");
                break;

            case R.id.ll_following_:
                openFollowList("1");
                break;

            // Opens the posts screen with the customer id from the intent and the profile's full
            // name; it is ignored before the profile has loaded.
            case R.id.ll_post:
                if (profile == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("DATA", String.valueOf(getCustomerId()));
                bundle.putString("DATA1", profile.getFullName());
                openPostsScreen(bundle);
                break;
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed first, so it closes for every response, including those
        // that the 401/412 check or a missing body stops early.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // For response codes 401 and 412 only the base handling runs, and the response body is not
        // read.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        int webRequestId = webRequest.getWebRequestId();
        CustomerProfileResponseModel responsePojo;

        switch (webRequestId) {

            // Id 64: on success the server message is shown, then the profile is stored and
            // redrawn with its playing history; on an error flag only the message is toasted.
            // Nothing happens when no response model can be read.
            case 64:
                responsePojo = webRequest.getResponsePojo(CustomerProfileResponseModel.class);
                if (responsePojo != null) {
                    if (!responsePojo.isError()) {
                        showSuccessMessage(responsePojo.getMessage());
                        // isFinishing guards the view updates, so a response that arrives after
                        // the activity has started closing leaves its views alone.
                        if (!isFinishing() && responsePojo.getData() != null) {
                            profile = responsePojo.getData();
                            showProfile(profile);
                            showPlayingHistory(profile.getPlaying_history());
                        }
                    } else {
                        if (!isFinishing())
                            showToast(responsePojo.getMessage());
                    }
                }
                break;

            // Id 62 works like id 64 but shows no success message, and it also rebuilds the series
            // leaderboard from the profile data.
            case 62:
                responsePojo = webRequest.getResponsePojo(CustomerProfileResponseModel.class);
                if (responsePojo != null) {
                    if (!responsePojo.isError()) {
                        if (responsePojo.getData() != null) {
                            if (!isFinishing()) {
                                profile = responsePojo.getData();
                                showProfile(profile);
                                showPlayingHistory(profile.getPlaying_history());
                                seriesLeaderboard.clear();
                                List<SeriesLeaderbordModel> series = responsePojo.getData().getSeries_leaderboard();
                                // The card becomes visible only when the list has at least one
                                // entry.
                                if (series != null && series.size() > 0) {
                                    seriesLeaderboard.addAll(series);

                                    if (seriesLeaderboard != null) {

                                        // Only indices 0 to 3 have rows, so at most four entries
                                        // are shown and the rest are ignored. For example, with
                                        // two entries, rows 1 and 2 get "#" plus the rank (rank 5
                                        // shows "#5") and the entry's name, while rows 3 and 4
                                        // keep their previous state.
                                        for (int i = 0; i < seriesLeaderboard.size(); i++) {
                                            setViewVisibility(leaderboardCard, View.VISIBLE);
                                            if (i == 0) {
                                                setViewVisibility(leaderboardLayout1, View.VISIBLE);
                                                points1Text.setText("#" + seriesLeaderboard.get(i).getNew_rank());
                                                matchName1Text.setText(seriesLeaderboard.get(i).getName());
                                            }
                                            if (i == 1) {
                                                setViewVisibility(leaderboardLayout2, View.VISIBLE);
                                                points2Text.setText("#" + seriesLeaderboard.get(i).getNew_rank());
                                                matchName2Text.setText(seriesLeaderboard.get(i).getName());
                                            }
                                            if (i == 2) {
                                                setViewVisibility(leaderboardLayout3, View.VISIBLE);
                                                points3Text.setText("#" + seriesLeaderboard.get(i).getNew_rank());
                                                matchName3Text.setText(seriesLeaderboard.get(i).getName());
                                            }
                                            if (i == 3) {
                                                setViewVisibility(leaderboardLayout4, View.VISIBLE);
                                                points4Text.setText("#" + seriesLeaderboard.get(i).getNew_rank());
                                                matchName4Text.setText(seriesLeaderboard.get(i).getName());
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        if (!isFinishing())
                            showToast(responsePojo.getMessage());
                    }
                }

                break;
        }

    }
}
