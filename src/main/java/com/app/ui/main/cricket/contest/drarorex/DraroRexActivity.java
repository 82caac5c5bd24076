/*
 * Shows one contest of the application's current match: its entry, prize and spot figures, a match
 * header with the remaining time and, once the match has started, a score card with the current
 * batsmen, the bowler and the running over. initViews binds the views and draws what it can from
 * the cached match, then requests the contest. The contest reply fills contestCategory and
 * draroRex, redraws the contest card, builds the tab pager once and then requests the score, whose
 * reply redraws the score card. Joining starts at the join button, which opens team creation or
 * team selection. The create-team result and the add-money result (request 106) both reach
 * showJoinConfirmDialog, whose confirm calls joinContest, and a successful join reply saves the
 * new wallet and refetches the contest.
 */
package com.app.ui.main.cricket.contest.drarorex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.listeners.CompletionListener;
import app.drarorex.listeners.ContestRefreshListener;
import app.drarorex.listeners.PageChangeRunnable;
import app.drarorex.listeners.TabSelectRunnable;
import app.drarorex.listeners.TeamSelectEmptyListener;
import app.contest.fragments.ContestTeamsFragment;
import app.contest.fragments.ContestWinnerBreakupFragment;
import app.ui.contest.join.JoinContestDialogFragment;
import app.ui.mycontest.adapters.RunningBallAdapter;
import app.ui.cricket.contestpanel.PlayerStatsFragment;
import app.myteam.sheet.CricketTeamSheet;
import app.util.GsonHelper;
import app.datepicker.ScreenMetrics;

import com.app.model.ContestCategoryModel;
import com.app.model.ContestModel;
import com.app.model.MatchModel;
import com.app.model.ScoreModel;
import com.app.model.ScoreboardBatsmenModal;
import com.app.model.ScoreboardBowlerModal;
import com.app.model.ScoreboardRunningBallModal;
import com.app.model.ShortScorecardModal;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.model.webresponsemodel.ScoreResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.google.android.material.tabs.TabLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

/**
 * Also serves as the CompletionListener that onResume adds to the application's tickListeners;
 * onComplete redraws only the header.
 */
public class DraroRexActivity extends BaseActivity implements CompletionListener {
    
    /**
     * Must be set in initViews before updateMatchHeader runs, because that method writes to its
     * titleText.
     */
    public ToolbarFragment toolbarFragment;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout bonusLayout;
    public TextView bonusValueText;
    
    public TextView timerText;
    public ImageView matchTimerIcon;
    public LinearLayout shareLayout;
    public ImageView shareIcon;
    
    public CardView dataCard;
    public TextView pricePoolText;
    public ImageView discountImage;
    public TextView moreEntryText;
    public TextView joinButton;
    public TextView totalTeamsText;
    public TextView teamsLeftText;
    public ProgressBar teamsProgress;
    
    public LinearLayout teamsWingLayout;
    public TextView teamsWinText;
    public LinearLayout confirmWinningLayout;
    public LinearLayout multiJoinLayout;
    public TextView singleMultiTitleText;
    public TextView singleMultiText;
    
    public ViewPager matchViewPager;
    public TabLayout matchTabs;
    /**
     * Null until the first successful contest reply, which builds it once; later replies reuse it.
     * Until then selectTabDelayed does nothing.
     */
    public ContestPagerAdapter pagerAdapter;


    public LinearLayout dreamTeamLayout;
    public LinearLayout topLayout;
    public LinearLayout compressionLayout;
    
    
    public LinearLayout scoreCardLayout;
    public TextView team1Text;
    public TextView team1ScoreText;
    public TextView team2Text;
    public TextView team2ScoreText;
    public TextView winText;
    public ImageView matchImage;
    
    public RelativeLayout smallScorecardLayout;
    public ImageView smallScorecardBg;

    public LinearLayout player1BatLayout;
    public ImageView player1BatIcon;
    public TextView player1NameText;
    public TextView player1RunBallText;

    public LinearLayout player2BatLayout;
    public ImageView player2BatIcon;
    public TextView player2NameText;
    public TextView player2RunBallText;

    public LinearLayout player3BatLayout;
    public TextView player3NameText;
    public TextView player3RunBallText;

    public LinearLayout runningOverLayout;
    public RecyclerView runningOverRecycler;
    public TextView fullScoreboardText;
    
    /**
     * Set only by the score reply (request 48) for non-fixture matches. While it is null,
     * updateScoreboard hides the score card of a started match.
     */
    public ScoreModel score;
    /**
     * Holds the first category of the contest reply, and only when that category has at least one
     * contest, so readers can take getContests().get(0) once it is non-null. A reply with an empty
     * list leaves the previous value in place.
     */
    public ContestCategoryModel contestCategory;
    /**
     * Detail of the contest reply. The join button checks getTotal_teams() on it to choose between
     * creating a first team and picking an existing one.
     */
    public MatchContestResponseModel.DetailBean draroRex;
    /**
     * Kept so the join reply can dismiss the dialog if it is still showing, and so onPreJoined can
     * close it before add money opens.
     */
    public JoinContestDialogFragment confirmDialog;
    public TextView firstWinnerText;
    

    @Override
    public void initViews() {
        super.initViews();
        // Needs both a current match and a positive contest id from the DATA1 extra; otherwise the
        // screen leaves at once through onBackPressed.
        if (getMatchModel() != null && getContestId() > 0) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
            if (fragment instanceof BaseFragment) {
                toolbarFragment = (ToolbarFragment) fragment;
                toolbarFragment.initToolbar();
                toolbarFragment.attachActivity(this);
            }
    
            swipeRefreshLayout = findViewById(R.id.swipe_layout);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
            // Pull to refresh is later switched on and off by the page listener below, so it only
            // works while the first tab is selected.
            swipeRefreshLayout.setOnRefreshListener(new ContestRefreshListener(this));
            bonusLayout = findViewById(R.id.ll_bonus_lay);
            bonusValueText = findViewById(R.id.tv_bonus_value);
            LinearLayout llWinners = findViewById(R.id.ll_winners);
            TextView matchNameText = findViewById(R.id.tv_match_name);
            timerText = findViewById(R.id.tv_timer_time);
            matchTimerIcon = findViewById(R.id.iv_match_timer);
            shareLayout = findViewById(R.id.ll_contest_share);
            shareIcon = findViewById(R.id.iv_contest_share);
            dataCard = findViewById(R.id.cv_data);
            TextView pricePoolTitleText = findViewById(R.id.tv_price_pool_title);
            pricePoolText = findViewById(R.id.tv_price_pool);
            discountImage = findViewById(R.id.iv_discount_image);
            moreEntryText = findViewById(R.id.tv_more_entry);
            TextView entryFeeTitleText = findViewById(R.id.tv_entry_fee_title);
            joinButton = findViewById(R.id.tv_join);
            teamsProgress = findViewById(R.id.pb_teams);
            teamsLeftText = findViewById(R.id.tv_teams_left);
            totalTeamsText = findViewById(R.id.tv_total_teams);
            teamsWinText = findViewById(R.id.tv_teams_win);
            teamsWingLayout = findViewById(R.id.ll_teams_wing);
            confirmWinningLayout = findViewById(R.id.ll_confirm_winning);
            multiJoinLayout = findViewById(R.id.ll_multi_join);
            singleMultiText = findViewById(R.id.tv_single_multi);
            singleMultiTitleText = findViewById(R.id.tv_single_multi_title);
            dreamTeamLayout = findViewById(R.id.ll_dream_team);
            topLayout = findViewById(R.id.ll_top);
            compressionLayout = findViewById(R.id.ll_compression);

            scoreCardLayout = findViewById(R.id.ll_score_card);
            LinearLayout llScoreData = findViewById(R.id.ll_score_data);
            team1Text = findViewById(R.id.tv_team1);
            team1ScoreText = findViewById(R.id.tv_team1_score);
            team2Text = findViewById(R.id.tv_team2);
            team2ScoreText = findViewById(R.id.tv_team2_score);
            winText = findViewById(R.id.tv_win);
            matchImage = findViewById(R.id.iv_image);

        smallScorecardLayout = findViewById(R.id.rl_small_scorecard);
            smallScorecardBg = findViewById(R.id.iv_scorecard_small_bg);
            player1BatLayout = findViewById(R.id.ll_player1_bat_lay);
            player1BatIcon = findViewById(R.id.iv_player1_bat);
            player1NameText = findViewById(R.id.iv_player1_name);
            player1RunBallText = findViewById(R.id.iv_player1_run_ball);
            player2BatLayout = findViewById(R.id.ll_player2_bat_lay);
            player2BatIcon = findViewById(R.id.iv_player2_bat);
            player2NameText = findViewById(R.id.iv_player2_name);
            player2RunBallText = findViewById(R.id.iv_player2_run_ball);
            player3BatLayout = findViewById(R.id.ll_player3_bat_lay);
            ImageView player3BatIcon = findViewById(R.id.iv_player3_bat);
            player3NameText = findViewById(R.id.iv_player3_name);
            player3RunBallText = findViewById(R.id.iv_player3_run_ball);
            runningOverLayout = findViewById(R.id.ll_running_over_data);
        runningOverRecycler = findViewById(R.id.recycler_view_running_over);

            fullScoreboardText = findViewById(R.id.tv_full_scoreboard);
            fullScoreboardText.setOnClickListener(this);

            // Horizontal with reverseLayout set to true, so the running-over balls are laid out
            // starting from the end side of the strip.
            runningOverRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

            // Scales the small score card background to the full screen width with a fixed height
            // ratio of 0.281; a width of 1080 px gives Math.round(303.48) = 303 px.
            RelativeLayout.LayoutParams backgroundLayoutParams = (RelativeLayout.LayoutParams) smallScorecardBg.getLayoutParams();
            backgroundLayoutParams.width = ScreenMetrics.getInstance().getWidth();
            backgroundLayoutParams.height = Math.round(backgroundLayoutParams.width * 0.281f);
            smallScorecardBg.setLayoutParams(backgroundLayoutParams);

            // Stays hidden until updateScoreboard finds batsmen for an in-progress match.
            setViewVisibility(smallScorecardLayout, View.GONE);

            // Draws from the cached match before any reply arrives. score is still null here, so
            // for a started match updateScoreboard only hides the score card until the score reply
            // comes.
            updateMatchHeader();

            updateScoreboard();

            // The data card is shown only while the match is a fixture.
            if (getMatchModel() != null) {
                if (getMatchModel().isFixtureMatch()) {
                    setViewVisibility(dataCard, View.VISIBLE);
                } else {
                    setViewVisibility(dataCard, View.GONE);
                }
            }

            // contestCategory is still null on first entry, so this call clears the contest texts
            // and hides the optional rows until the contest reply redraws them.
            updateContestViews();

            if (getMatchModel() != null) {
                // The top-team entry is offered only when isFixtureMatch, isLiveMatch and
                // isAbondentMatch are all false. Its click listener is set or cleared together
                // with the visibility, so a hidden row has no listener.
                if (getMatchModel().isFixtureMatch() || getMatchModel().isLiveMatch() || getMatchModel().isAbondentMatch()) {
                    setViewVisibility(dreamTeamLayout, View.GONE);
                    dreamTeamLayout.setOnClickListener(null);
                } else {
                    setViewVisibility(dreamTeamLayout, View.VISIBLE);
                    dreamTeamLayout.setOnClickListener(this);
                }
            }

            // Bound after updateContestViews. That is possible because the null-category branch of
            // that method never touches firstWinnerText.
            matchViewPager = findViewById(R.id.viewpager_match);
            matchTabs = findViewById(R.id.mymatches_tabs);
            firstWinnerText = findViewById(R.id.tv_first_winner);

            // Starts the contest request; the pager and the tabs are built only when its reply
            // arrives.
            fetchDraroRex();
            matchViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
                }
                
                @Override
                public void onPageSelected(int state) {
                    // The argument is the selected page index. Page 0 is Prize Breakup in both tab
                    // layouts, so pull to refresh works only on that page.
                    if (state == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                    logError("state", "" + state);
                } 
    
                @Override
                public void onPageScrollStateChanged(int state) {
    
                }
            });
        } else {
            onBackPressed();
        }
    }

    
    /**
     * Calls refreshData on the fragment at the given tab index 500 ms later, on the looper of the
     * calling thread. Index 1 is the Leaderboard tab in both layouts. The method returns without
     * effect before the pager exists.
     */
    public final void selectTabDelayed(int switchOutTabIndex) {
        if (pagerAdapter == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.getItem(switchOutTabIndex).refreshData();
            }
        }, 500);
    }

    /**
     * Shows the refresh spinner and requests the contest for getContestId() and the current match.
     * The reply branch that parses MatchContestResponseModel stops the spinner again.
     */
    public final void fetchDraroRex() {
        if (getMatchModel() != null) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            getWebRequestHelper().getMatchDraroRex(getContestId(), getMatchModel().getMatch_id(), this);
        }
    }

    /**
     * Reads the contest id from the DATA1 extra. It returns -1 when there are no extras or no such
     * key, and initViews treats that as invalid.
     */
    public long getContestId() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            return b.getLong("DATA1", -1);
        }
        return -1;
    }
    
    /**
     * The match comes from the application-wide currentMatch field, not from an intent extra, so
     * each call sees whatever was last stored there.
     */
    public MatchModel getMatchModel() {
        return (MyApplication.getInstance()).currentMatch;
    }

    /**
     * A fixture has no score yet, so no request is sent for it. The score reply is handled under
     * id 48 in onWebRequestResponse.
     */
    public final void fetchMatchScore() {
        if (getMatchModel() != null && !getMatchModel().isFixtureMatch()) {
            getWebRequestHelper().getMatchScore(getMatchModel().getMatch_id(), this);
        }
    }

    /**
     * Both ids must be set; -1, the default that onActivityResult uses when an extra is missing,
     * ends the call with no dialog. Confirm sends the join. onPreJoined closes the dialog and
     * opens add money with request code 106 plus the same ids and fee, and the 106 result reopens
     * this dialog.
     */
    public final void showJoinConfirmDialog(String entryFees, long contestId, long customerTeamId) {
        if (contestId == -1 || customerTeamId == -1) {
            return;
        }
        Bundle b = new Bundle();
        b.putLong("DATA", contestId);
        b.putString("DATA4", entryFees);
        b.putString("DATA3", String.valueOf(customerTeamId));
        confirmDialog = JoinContestDialogFragment.newInstance(b);
        confirmDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener() {
            @Override
            public void onConfirm() {
                joinContest(DraroRexActivity.this, entryFees, contestId, customerTeamId);
            }

            @Override
            public void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel data) {
                confirmDialog.dismiss();
                Bundle b1 = new Bundle();
                b1.putString("DATA", new GsonHelper().toJson(data));
                b1.putLong("DATA1", customerTeamId);
                b1.putLong("DATA2", contestId);
                b1.putString("DATA3", entryFees);
                openAddMoney(b1, 106);
            }
        };
        confirmDialog.show(fragmentManager, confirmDialog.getClass().getSimpleName());
    }

    /**
     * Static and takes the activity as an argument. It shows the blocking progress bar, which the
     * id 16 branch of onWebRequestResponse dismisses. The fee is copied into the request only when
     * it is non-blank.
     */
    public static void joinContest(DraroRexActivity activity, String entryFees, long contestId, long customerTeamId) {
        if (activity.getMatchModel() != null) {
            activity.displayProgressBar(false, "");
            CustomerJoinContestRequestModel model = new CustomerJoinContestRequestModel();
            model.customer_team_id = String.valueOf(customerTeamId);
            model.match_unique_id = activity.getMatchModel().getMatch_id();
            model.match_contest_id = contestId;
            if (activity.isNotBlank(entryFees)) {
                model.entry_fees = entryFees;
            }
            activity.getWebRequestHelper().customerJoinContest(model, activity);
        }
    }


    /**
     * Redraws the contest card from the first contest of contestCategory, or clears the card when
     * no contest has arrived yet.
     */
    public final void updateContestViews() {
        
        if (contestCategory != null) {
            ContestModel contestModel = contestCategory.getContests().get(0);
            
            // Sharing is offered only for a fixture match in which the user has joined at least
            // one team.
            if (getMatchModel().isFixtureMatch() && contestModel.isAtleastOneTeamJoin()) {
                setViewVisibility(shareLayout, View.VISIBLE);
            } else {
                setViewVisibility(shareLayout, View.GONE);
            }
            
            String bonusValue = contestModel.getCashBonusValueString();
            if (isNotBlank(bonusValue)) {
                bonusValueText.setText(bonusValue);
                setViewVisibility(bonusLayout, View.VISIBLE);
            } else {
                setViewVisibility(bonusLayout, View.GONE);
            }
    
            joinButton.setOnClickListener(this);
            pricePoolText.setText(currencySymbol + contestModel.getTotalPriceText());
            
            String moreEntry = contestModel.getMoreEntryFeesText();
            if (isNotBlank(moreEntry)) {
                moreEntryText.setText(currencySymbol + moreEntry);
    
                // The discount badge is sized from the contest model before its image loads. It is
                // shown only together with a non-blank extra-entry text.
                int[] size = contestModel.getDiscountImageSizeForContestSmall();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) discountImage.getLayoutParams();
                layoutParams.width = size[0];
                layoutParams.height = size[1];
                discountImage.setLayoutParams(layoutParams);                
                
                loadImage(this, discountImage, null, contestModel.getDiscount_image(), R.mipmap.ic_launcher_notification);
                setViewVisibility(discountImage, View.VISIBLE);
            } else {
                moreEntryText.setText("");
                setViewVisibility(discountImage, View.GONE);
            }
            // The bar maximum is the contest size and the progress is the filled spots. For 100
            // spots with 25 left, the bar shows 75 of 100 and the text reads "25 spots left".
            teamsProgress.setMax(contestModel.getTotal_team());
            teamsProgress.setProgress(contestModel.getTotal_team() - contestModel.getTotal_team_left());
            teamsLeftText.setText(contestModel.getTotal_team_left() + " spots left");
            totalTeamsText.setText(contestModel.getTotal_team() + " spots");
            
            firstWinnerText.setText(currencySymbol + contestModel.getFirst_rank_prize());
            
            // A full contest greys out and unbinds the share icon and hides the join button. The
            // JOINED or FULL text set afterwards stays unseen while the button is hidden.
            if (contestModel.isContestFull()) {
                shareIcon.setOnClickListener(null);
                shareIcon.setAlpha(0.2f);
                teamsLeftText.setText("Contest Full");
                setViewVisibility(joinButton, View.GONE);
                
                if (contestModel.isAtleastOneTeamJoin()) {
                    joinButton.setText("JOINED");
                } else {
                    joinButton.setText("FULL");
                }
            } else {
                shareIcon.setOnClickListener(this);
                shareIcon.setAlpha(1.0f);
                // While more joins are allowed, the button shows the entry fee, except JOIN+ for a
                // practice contest that is already joined. Once no more joins are allowed, it
                // reads JOINED.
                if (contestModel.isMoreJoinAvailable()) {
                    if (contestModel.isAtleastOneTeamJoin()) {
                        if (contestModel.isPracticeContest()) {
                            joinButton.setText("JOIN+");
                        } else {
                            joinButton.setText(currencySymbol + contestModel.getEntryFeesText());
                        }
                    } else {
                        joinButton.setText(currencySymbol + contestModel.getEntryFeesText());
                    }
                } else {
                    joinButton.setText("JOINED");
                }
            }
            
            setViewVisibility(multiJoinLayout, View.VISIBLE);
            if (contestModel.isMultiJoinContest()) {
                singleMultiText.setText("");
                singleMultiText.setBackground(getResources().getDrawable(R.drawable.multiples_entery));
                singleMultiTitleText.setText("Multi Entry");
            } else {
                singleMultiText.setText("");
                singleMultiText.setBackground(getResources().getDrawable(R.drawable.single_entery));
                singleMultiTitleText.setText("Single Entry");
            }
            
            if (contestModel.isConfirmWin()) {
                setViewVisibility(confirmWinningLayout, View.VISIBLE);
            } else {
                setViewVisibility(confirmWinningLayout, View.GONE);
            }
            // The winner-percentage row appears only for non-practice contests with a non-blank
            // percentage.
            if ((!contestModel.isPracticeContest()) && isNotBlank(contestModel.getTeamWinningPercent())) {
                setViewVisibility(teamsWingLayout, View.VISIBLE);
                teamsWinText.setText(contestModel.getTeamWinningPercent() + "% winner");
            } else {
                setViewVisibility(teamsWingLayout, View.GONE);
            }
            
            // Runs after the price pool text was set above, so a practice contest shows "Practice
            // Contest" in its place.
            if (contestModel.isPracticeContest()) {
                setViewVisibility(topLayout, View.GONE);
                pricePoolText.setText("Practice Contest");
            } else {
                setViewVisibility(topLayout, View.VISIBLE);
            }
            if (contestModel.isCompressionAllow()) {
                setViewVisibility(compressionLayout, View.VISIBLE);
            } else {
                setViewVisibility(compressionLayout, View.GONE);
            }
        } else {
            // No contest yet: the join button loses its listener so taps do nothing, and the
            // progress bar is reset to 0 of 100.
            joinButton.setOnClickListener(null);
            pricePoolText.setText("");
            joinButton.setText("");
            teamsLeftText.setText("");
            totalTeamsText.setText("");
            teamsWinText.setText("");
            teamsProgress.setMax(100);
            teamsProgress.setProgress(0);
            setViewVisibility(confirmWinningLayout, View.GONE);
            setViewVisibility(multiJoinLayout, View.GONE);
            setViewVisibility(shareLayout, View.GONE);
            setViewVisibility(bonusLayout, View.GONE);
        }
    }

    /**
     * Sets the title from the match short name, plus the remaining-time text and its colour. The
     * timer icon is hidden in both cases, but INVISIBLE keeps its space for started matches while
     * GONE frees it for fixtures.
     */
    public final void updateMatchHeader() {
        if (getMatchModel() != null) {
            String mName;
            mName = getMatchModel().getShortName();
            toolbarFragment.titleText.setText(mName);

            timerText.setText(getMatchModel().getRemainTimeText());
            timerText.setTextColor(getResources().getColor(getMatchModel().getTimerColor3()));
            if (getMatchModel().isFixtureMatch()) {
                setViewVisibility(matchTimerIcon, View.GONE);
            } else {
                setViewVisibility(matchTimerIcon, View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the score card from score: team names and scores, the note line and, for an
     * in-progress match with batsmen, the small card with up to two batsmen, the current bowler
     * and the running over. A fixture or a null score hides the score card.
     */
    public final void updateScoreboard() {
        if (getMatchModel() != null) {
            if (getMatchModel().isFixtureMatch()) {
                setViewVisibility(scoreCardLayout, View.GONE);
            } else {
                if (score != null) {
                    team1Text.setText(score.getTeam1().getName(1));
                    team1ScoreText.setText(score.getTeam1().getScore());
                    team2Text.setText(score.getTeam2().getName(1));
                    team2ScoreText.setText(score.getTeam2().getScore());

                    setViewVisibility(scoreCardLayout, View.VISIBLE);

            // The note line is shown only when isValidString accepts the score board notes.
            if (score.isValidString(score.getScore_board_notes())) {
                winText.setText(score.getScore_board_notes());
                setViewVisibility(winText, View.VISIBLE);
            } else {
                setViewVisibility(winText, View.GONE);
            }

            ShortScorecardModal shortScoreCard = score.getShort_score();
            // The small card needs a short score, an in-progress match and a non-empty batsmen
            // list; if any of these is missing, it is hidden.
            if (shortScoreCard != null && getMatchModel() != null && getMatchModel().isInProgressMatch()) {

                List<ScoreboardBatsmenModal> batsmenModalList = shortScoreCard.getBatsmen();
                if (batsmenModalList != null && batsmenModalList.size() != 0) {

                List<ScoreboardRunningBallModal> runningBallsList = shortScoreCard.getRunning_over_balls();
                // A new adapter replaces the old one on each update. An empty over hides the strip
                // with INVISIBLE, so its space is kept.
                if (runningBallsList != null && runningBallsList.size() != 0) {
                    RunningBallAdapter runningBallsAdapter = new RunningBallAdapter(DraroRexActivity.this, runningBallsList);
                    runningOverRecycler.setAdapter(runningBallsAdapter);
                    setViewVisibility(runningOverLayout, View.VISIBLE);
                } else {
                    setViewVisibility(runningOverLayout, View.INVISIBLE);
                }

                // Always true inside the non-empty check above. The first two batsmen fill rows
                // one and two, and any further entries are ignored.
                if (batsmenModalList.size() > 0) {
                    ScoreboardBatsmenModal p1modal = batsmenModalList.get(0);
                    player1NameText.setText(p1modal.getName());
                    player1RunBallText.setText(p1modal.getRuns() + " (" + p1modal.getBalls_faced() + ")");
                    // The bat icon marks the batsman whose id equals the running-over batsman id.
                    // The other row keeps its icon space with INVISIBLE.
                    if (shortScoreCard.getRunning_over_batsman_id().equals(p1modal.getBatsman_id())) {
                        setViewVisibility(player1BatIcon, View.VISIBLE);
                    } else {
                        setViewVisibility(player1BatIcon, View.INVISIBLE);
                    }
                    setViewVisibility(player1BatLayout, View.VISIBLE);
                } else {
                    setViewVisibility(player1BatLayout, View.GONE);
                }


                // With a single batsman in the list, the second row is removed.
                if (batsmenModalList.size() > 1) {
                    ScoreboardBatsmenModal p2modal = batsmenModalList.get(1);
                    player2NameText.setText(p2modal.getName());
                    player2RunBallText.setText(p2modal.getRuns() + " (" + p2modal.getBalls_faced() + ")");
                    if (shortScoreCard.getRunning_over_batsman_id().equals(p2modal.getBatsman_id())) {
                        setViewVisibility(player2BatIcon, View.VISIBLE);
                    } else {
                        setViewVisibility(player2BatIcon, View.INVISIBLE);
                    }
                    setViewVisibility(player2BatLayout, View.VISIBLE);
                } else {
                    setViewVisibility(player2BatLayout, View.GONE);
                }

                List<ScoreboardBowlerModal> bowlerModalList = shortScoreCard.getBowlers();
                if (bowlerModalList!= null) {
                    // the bowler row is shown only if the current bowler is in the list
                    int bowlerVisibility = View.GONE;
                    // Stops at the first bowler whose id equals the running-over bowler id and
                    // shows wickets/runs (overs); 2 wickets, 34 runs and overs 6 give "2/34 (6)".
                    for (ScoreboardBowlerModal p3modal : bowlerModalList) {
                        if (shortScoreCard.getRunning_over_bowler_id().equals(p3modal.getBowler_id())) {
                            player3NameText.setText(p3modal.getName());
                            player3RunBallText.setText(p3modal.getWickets() + "/" + p3modal.getRuns_conceded() +
                                    " (" + p3modal.getOvers() + ")");
                            bowlerVisibility = View.VISIBLE;
                            break;
                        }
                    }
                    setViewVisibility(player3BatLayout, bowlerVisibility);
                } else {
                    setViewVisibility(player3BatLayout, View.GONE);
                }
                setViewVisibility(smallScorecardLayout, View.VISIBLE);
                } else {
                    setViewVisibility(smallScorecardLayout, View.GONE);
                }
            } else {
                setViewVisibility(smallScorecardLayout, View.GONE);
            }

            // The match image follows only the in-progress state, even when the small card is
            // hidden.
            if (getMatchModel().isInProgressMatch()) {
                setViewVisibility(matchImage, View.VISIBLE);
            } else {
                setViewVisibility(matchImage, View.GONE);
            }
        } else {
                    setViewVisibility(scoreCardLayout, View.GONE);
                }
            }
        }
    }

    /**
     * Redraws only the header, so the remaining-time text is updated each time this listener
     * fires; contest and score data are not refetched here.
     */
    @Override
    public void onComplete() {
        updateMatchHeader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After team creation, the join dialog opens only when the returned fee string or bonus
        // string is blank; when both are present, nothing follows from here. Missing ids come back
        // as -1, and showJoinConfirmDialog rejects them.
        if (requestCode == REQUEST_CREATE_TEAM) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    Bundle b = data.getExtras();
                    long contestId = b.getLong("DATA2", -1);
                    long customerTeamId = b.getLong("DATA1", -1);
                    String contestName = b.getString("DATA4", "");
                    String entryFees = b.getString("DATA5", "");
                    String bonus = b.getString("DATA6", "");
                    String contestSize = b.getString("DATA7", "");
                    String joinedTeams = b.getString("DATA8", "");
                    if (!isNotBlank(entryFees) || !isNotBlank(bonus)) {
                        showJoinConfirmDialog(entryFees, contestId, customerTeamId);
                    }
                }
            }
        } else if (requestCode == 104) {
            // A successful 104 result refetches the contest and refreshes the Leaderboard tab
            // after 500 ms.
            if (resultCode == RESULT_OK) {
                fetchDraroRex();
                selectTabDelayed(1);
            }
        } else if (requestCode == 106) {
            // Add-money result from the flow started in onPreJoined. The ids and the fee come back
            // under DATA, DATA1 and DATA2, and the join dialog reopens with them.
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    Bundle b = data.getExtras();
                    long contestId = b.getLong("DATA", -1);
                    long customerTeamId = b.getLong("DATA1", -1);
                    String entryFees = b.getString("DATA2", "");
                    showJoinConfirmDialog(entryFees, contestId, customerTeamId);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Passes the back press to the dispatcher, then swaps in a fade transition for the exit.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contest_detail;
    }

    @Override
    public void onClick(View v) {
        // Share, join and the top-team row only have this listener while updateContestViews or
        // initViews has bound them; the full-scoreboard text is bound whenever initViews gets past
        // its guard.
        switch (v.getId()) {

            case R.id.iv_contest_share:
                if (contestCategory == null) {
                    return;
                }
                // Any exception while building the share bundle is swallowed, so a failed share
                // does nothing.
                try {
                    ContestModel contestModel = contestCategory.getContests().get(0);
                    Bundle b = new Bundle();
                    b.putString("DATA", String.valueOf(contestModel.getMatch_contest_id()));
                    shareContest(b);
                } catch (Exception ignored) {

                }
                break;

            case R.id.ll_dream_team:
                // Opens the team sheet with DATA1 0, DATA2 -1 and the title TOP TEAM.
                // TeamSelectEmptyListener receives the selection, and no secondary listener is
                // set.
                Bundle b = new Bundle();
                b.putLong("DATA1", 0);
                b.putLong("DATA2", -1);
                b.putString("DATA3", "TOP TEAM");
                CricketTeamSheet teamSheet = CricketTeamSheet.newInstance(b);
                teamSheet.secondaryListener = null;
                teamSheet.teamListener = new TeamSelectEmptyListener(this);
                teamSheet.show(fragmentManager, CricketTeamSheet.class.getSimpleName());
                break;

            case R.id.tv_join:
                if (contestCategory == null) {
                    return;
                }
                ContestModel contestModel = contestCategory.getContests().get(0);
                // The join goes ahead only for a contest that is not full and still allows joins,
                // after a reply detail exists and canJoin accepts the contest.
                if (contestModel.isContestFull()) {
                    return;
                }
                if (!contestModel.isMoreJoinAvailable()) {
                    return;
                }

                if (draroRex == null) {
                    return;
                }
                if (!canJoin(contestModel)) {
                    return;
                }

                // With no teams yet, the user creates one, and the contest id is passed under
                // DATA2. Otherwise team selection gets the contest id, the joined-teams text and
                // whether several teams are allowed.
                if (draroRex.getTotal_teams() == 0) {

                    Bundle b1 = new Bundle();
                    b1.putLong("DATA2", contestModel.getMatch_contest_id());
                    openCreateTeam(b1);

                } else {
                    Bundle b2 = new Bundle();
                    b2.putLong("DATA1", contestModel.getMatch_contest_id());
                    b2.putString("DATA2", contestModel.getJoined_teams());
                    b2.putBoolean("DATA9", contestModel.isMultiTeamAllowed());
                    openTeamSelection(b2);
                }
                break;
            case R.id.tv_full_scoreboard:
                 if (getMatchModel() == null) {
                     return;
                       }
                       openFullScoreboard(null);
                  break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adding in onResume and removing in onPause keeps the activity in tickListeners only
        // while it is in the foreground. The contains checks prevent it from being registered
        // twice.
        MyApplication app = MyApplication.getInstance();
        if (app.tickListeners.contains(this)) {
            app.tickListeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication app = MyApplication.getInstance();
        if (!app.tickListeners.contains(this)) {
            app.tickListeners.add(this);
        }
    }
    
    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The join progress bar is dismissed before the base handler runs, for every id 16 reply,
        // including ones that end with an error code.
        if (webRequest.getWebRequestId() == 16) {
            dismissProgressBar();
        }
        super.onWebRequestResponse(webRequest);
        
        // 401 and 412 replies stop after the base handler, so none of the branches below run for
        // them.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case 16:
                CustomerJoinContestResponseModel joinResponse = webRequest.getResponsePojo(CustomerJoinContestResponseModel.class);
                if (joinResponse != null) {
                    if (!joinResponse.isError()) {
                        // UI work is skipped once the activity is finishing. On success, the
                        // dialog closes if it is still showing, the stored user's wallet is
                        // replaced with the returned one and saved, then the contest is refetched
                        // and the Leaderboard tab refreshed after 500 ms.
                        if (!isFinishing()) {

                            showSuccessMessage(joinResponse.getMessage());
                            try {
                                if (confirmDialog != null && confirmDialog.getDialog() != null && confirmDialog.getDialog().isShowing()) {
                                    confirmDialog.dismiss();
                                }
                            } catch (Exception ignored) {
                            }
                            UserModel user = getUserModel();
                            if (joinResponse.getData() != null && joinResponse.getData().getWallet() != null && user != null) {
                                user.setWallet(joinResponse.getData().getWallet());
                                saveUserModel();
                            }
                            fetchDraroRex();
                            selectTabDelayed(1);
                        }
                    } else {
                        if (!isFinishing()) {
                            showToast(joinResponse.getMessage());
                        }
                    }
                }
                break;
            case 28:
                // The spinner started by fetchDraroRex is stopped for every contest reply, even a
                // failed or empty one.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
    
    
    
                MatchContestResponseModel contestResponse = webRequest.getResponsePojo(MatchContestResponseModel.class);
                if (contestResponse != null) {
                    if (!contestResponse.isError()) {
                        draroRex = contestResponse.getDetail();
                        List<ContestCategoryModel> list = contestResponse.getData();
                        // contestCategory is replaced only when the first category has at least
                        // one contest, which keeps get(0) in updateContestViews and onClick valid.
                        if (list != null && list.size() > 0 && list.get(0).getContests() != null && list.get(0).getContests().size() > 0) {
                            contestCategory = list.get(0);
                        }
        
                        if (!isFinishing()) {
            
                            updateContestViews();
            
            
                            // The tabs are built once, on the first successful reply, and later
                            // refreshes keep the same fragments. Fixtures get Prize Breakup and
                            // Leaderboard, and started matches also get Player Stats, so indexes 0
                            // and 1 mean the same tabs in both layouts.
                            if (pagerAdapter == null) {
                                pagerAdapter = new ContestPagerAdapter(fragmentManager);
                                if (getMatchModel().isFixtureMatch()) {
                                    Bundle b = new Bundle();
                                    b.putLong("DATA1", getContestId());
                                    ContestWinnerBreakupFragment breakupFragment = new ContestWinnerBreakupFragment();
                                    breakupFragment.setArguments(b);
                                    pagerAdapter.fragments.add(breakupFragment);
                                    pagerAdapter.titles.add("Prize Breakup");
                                    
                                    Bundle b2 = new Bundle();
                                    b2.putLong("DATA1", getContestId());
                                    ContestTeamsFragment contestTeamsFragment = new ContestTeamsFragment();
                                    contestTeamsFragment.setArguments(b2);
                                    pagerAdapter.fragments.add(contestTeamsFragment);
                                    pagerAdapter.titles.add("Leaderboard");
    
                                } else {
                                    Bundle b = new Bundle();
                                    b.putLong("DATA1", getContestId());
                                    ContestWinnerBreakupFragment breakupFragment = new ContestWinnerBreakupFragment();
                                    breakupFragment.setArguments(b);
                                    pagerAdapter.fragments.add(breakupFragment);
                                    pagerAdapter.titles.add("Prize Breakup");
    
                                    Bundle b2 = new Bundle();
                                    b2.putLong("DATA1", getContestId());
                                    ContestTeamsFragment contestTeamsFragment = new ContestTeamsFragment();
                                    contestTeamsFragment.setArguments(b2);
                                    pagerAdapter.fragments.add(contestTeamsFragment);
                                    pagerAdapter.titles.add("Leaderboard");
                                    
                                    PlayerStatsFragment statsFragment = new PlayerStatsFragment();
                                    pagerAdapter.fragments.add(statsFragment);
                                    pagerAdapter.titles.add("Player Stats");
                                }
                
                                matchViewPager.setAdapter(pagerAdapter);
                                matchTabs.setupWithViewPager(matchViewPager);
                
                
                                if (matchTabs != null) {
                                    // Each tab gets the no-background tab layout showing only its
                                    // title. A newly inflated view is activated only for the first
                                    // tab, and an existing custom view is reused as it is.
                                    for (int tabIndex = 0; tabIndex < pagerAdapter.getCount(); tabIndex++) {
                                        pagerAdapter.getItem(tabIndex);
                                        CharSequence label = pagerAdapter.getPageTitle(tabIndex);
                        
                                        TabLayout.Tab tabAt = matchTabs.getTabAt(tabIndex);
                                        if (tabAt != null) {
                                            View tabView = tabAt.getCustomView();
                                            if (tabView == null) {
                                                tabView = LayoutInflater.from(this).inflate(R.layout.include_create_teat_tab_no_background, null);
                                                if (tabIndex == 0) {
                                                    tabView.setActivated(true);
                                                } else {
                                                    tabView.setActivated(false);
                                                }
                                            }
                            
                                            TextView tvPlayerType = tabView.findViewById(R.id.tv_player_type);
                                            TextView tvPlayerTypeCount = tabView.findViewById(R.id.tv_player_type_count);
                            
                                            tvPlayerType.setText(label);
                                            tvPlayerTypeCount.setText("");
                            
                                            tabAt.setCustomView(tabView);
                                        }
                                    }
                                }

                                // TabSelectRunnable runs after one second, only for started
                                // matches. PageChangeRunnable runs after 200 ms in both cases, and
                                // both receive this activity.
                                if (!getMatchModel().isFixtureMatch()) {
                                    new Handler().postDelayed(new TabSelectRunnable(this), 1000);
                                }
                                
                                matchViewPager.postDelayed(new PageChangeRunnable(this), 200);
                            } // pagerAdapter == null
                            
                            // Every successful contest reply, not only the first one, also
                            // requests the score, so a pull to refresh updates both the contest
                            // card and the score card.
                            fetchMatchScore();
                        }
                    } else {
                        if (!isFinishing()) {
                            showToast(contestResponse.getMessage());
                        }
                    }
                }
                break;
            case 48:
                // Score replies are dropped for fixture matches. On a success, score is replaced
                // and the score card is redrawn unless the activity is finishing.
                if (!getMatchModel().isFixtureMatch()) {
                    ScoreResponseModel scoreResponse = webRequest.getResponsePojo(ScoreResponseModel.class);
                    if (scoreResponse != null) {
                        if (!scoreResponse.isError()) {
                            score = scoreResponse.getData();
                            if (!isFinishing()) {
                                updateScoreboard();
                            }
                        }
                    }
                }
                break;
        }
    }
}
