/*
 * Shows one contest of the current match: its prize pool, entry fee, spots, join state and bonus,
 * and, once the match has started, a small live scorecard, above a tabbed pager with the prize
 * breakup, the leaderboard and, for non-fixture matches, player stats. initViews binds the views
 * and fires the contest request. Replies come back through onWebRequestResponse, keyed by request
 * id: 28 fills contestCategory and draroRex, builds the pager once and then asks for the score; 48
 * fills scoreModel and redraws the scorecard; 16 is the join result. Joining runs from the join
 * button through team creation or selection, the join dialog and, when funds are short, the
 * add-money screen. Request codes 104 and 106 bring those flows back here.
 */
package com.app.ui.main.soccer.contest.drarorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import app.ui.drarorex.EmptyTeamListener;
import app.ui.drarorex.RefreshListener;
import app.ui.drarorex.ViewPagerSetup;
import app.contest.teams.ContestTeamsFragment;
import app.contest.fragments.ContestWinnerBreakupFragment;
import app.ui.contest.join.JoinContestDialogFragment;
import app.ui.mycontest.adapters.RunningBallAdapter;
import app.ui.match.stats.PlayerStatsFragment;
import app.contest.team.ContestTeamFragment;
import app.datepicker.ScreenMetrics;
import com.google.gson.Gson;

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
 * The activity registers itself as click listener for several views and as a CompletionListener.
 * onResume and onPause add it to and remove it from the application's tickListeners, so onComplete
 * only reaches it while it is resumed.
 */
public class DraroRexActivity extends BaseActivity implements CompletionListener {
    /**
     * Views stay public fields because helper classes such as RefreshListener, ViewPagerSetup and
     * EmptyTeamListener receive this activity.
     */
    public TextView bonusValue, matchName, timerTime;
    public ImageView matchTimerIcon;
    public LinearLayout bonusLayout;
    public LinearLayout contestShareLayout;
    public ImageView contestShareIcon;
    public SwipeRefreshLayout swipeLayout;
    public CardView dataCard;

    public TextView pricePoolTitle, pricePool;
    public ImageView discountImage;
    public TextView moreEntry, entryFeeTitle, joinButton;
    public ProgressBar teamsProgress;
    public TextView teamsLeft, totalTeams, teamsWin;
    public LinearLayout teamsWingLayout, confirmWinningLayout, multiJoinLayout;
    public TextView singleMultiValue, singleMultiTitle;
    public ViewPager matchViewPager;
    public ContestPagerAdapter pagerAdapter;
    public TabLayout matchTabs;

    public LinearLayout dreamTeamLayout, scoreCardLayout;
    public TextView team1Name, team1Score, team2Name, team2Score, winText;
    public RelativeLayout smallScorecardLayout;
    public ImageView scorecardBackground;

    public LinearLayout player1BatLayout, player2BatLayout, player3BatLayout, runningOverLayout;
    public ImageView player1Bat, player2Bat;
    public TextView player1Name, player1RunBall, player2Name, player2RunBall, player3Name, player3RunBall;
    public RecyclerView runningOverRecycler;
    public TextView fullScoreboardText;

    /**
     * Holds the last category whose contest list was non-empty. Every reader uses
     * getContests().get(0), so this field is only assigned when that list has at least one
     * contest.
     */
    public ContestCategoryModel contestCategory;
    /**
     * Detail block from the latest successful id 28 reply; the join click reads its team count to
     * choose between creating a team and selecting one.
     */
    public MatchContestResponseModel.DetailBean draroRex;
    /**
     * Latest score from an id 48 reply. It stays null until the first score arrives, and
     * bindScoreCard hides the scorecard while it is null.
     */
    public ScoreModel scoreModel;
    public ToolbarFragment toolbarFragment;
    /**
     * Kept so the id 16 handler and onPreJoined can dismiss the dialog that started the join.
     */
    public JoinContestDialogFragment joinDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_contest_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing current match, or a contest id of zero or less (the extra defaults to -1),
        // closes the screen before any view is bound. Every later step needs both values.
        if (getMatchModel() == null || getMatchContestId() <= 0) {
            onBackPressed();
            return;
        }

        // The toolbar is a static fragment in the layout. It is set up and attached only when it
        // is found.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }

        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.colorOrange,
                R.color.colorPrimary);
        // Pulling to refresh goes through RefreshListener, which is handed this activity.
        swipeLayout.setOnRefreshListener(new RefreshListener(this));

        bonusLayout = findViewById(R.id.ll_bonus_lay);
        bonusValue = findViewById(R.id.tv_bonus_value);
        matchName = findViewById(R.id.tv_match_name);
        timerTime = findViewById(R.id.tv_timer_time);
        matchTimerIcon = findViewById(R.id.iv_match_timer);
        contestShareLayout = findViewById(R.id.ll_contest_share);
        contestShareIcon = findViewById(R.id.iv_contest_share);
        dataCard = findViewById(R.id.cv_data);

        pricePoolTitle = findViewById(R.id.tv_price_pool_title);
        pricePool = findViewById(R.id.tv_price_pool);
        discountImage = findViewById(R.id.iv_discount_image);
        moreEntry = findViewById(R.id.tv_more_entry);
        entryFeeTitle = findViewById(R.id.tv_entry_fee_title);
        joinButton = findViewById(R.id.tv_join);
        teamsProgress = findViewById(R.id.pb_teams);
        teamsLeft = findViewById(R.id.tv_teams_left);
        totalTeams = findViewById(R.id.tv_total_teams);
        teamsWin = findViewById(R.id.tv_teams_win);
        teamsWingLayout = findViewById(R.id.ll_teams_wing);
        confirmWinningLayout = findViewById(R.id.ll_confirm_winning);
        multiJoinLayout = findViewById(R.id.ll_multi_join);
        singleMultiValue = findViewById(R.id.tv_single_multi);
        singleMultiTitle = findViewById(R.id.tv_single_multi_title);

        dreamTeamLayout = findViewById(R.id.ll_dream_team);
        scoreCardLayout = findViewById(R.id.ll_score_card);
        LinearLayout scoreDataLay = findViewById(R.id.ll_score_data);
        team1Name = findViewById(R.id.tv_team1);
        team1Score = findViewById(R.id.tv_team1_score);
        team2Name = findViewById(R.id.tv_team2);
        team2Score = findViewById(R.id.tv_team2_score);
        winText = findViewById(R.id.tv_win);
        smallScorecardLayout = findViewById(R.id.rl_small_scorecard);
        scorecardBackground = findViewById(R.id.iv_scorecard_small_bg);
        player1BatLayout = findViewById(R.id.ll_player1_bat_lay);
        player1Bat = findViewById(R.id.iv_player1_bat);
        player1Name = findViewById(R.id.iv_player1_name);
        player1RunBall = findViewById(R.id.iv_player1_run_ball);
        player2BatLayout = findViewById(R.id.ll_player2_bat_lay);
        player2Bat = findViewById(R.id.iv_player2_bat);
        player2Name = findViewById(R.id.iv_player2_name);
        player2RunBall = findViewById(R.id.iv_player2_run_ball);
        player3BatLayout = findViewById(R.id.ll_player3_bat_lay);
        ImageView player3Bat = findViewById(R.id.iv_player3_bat);
        player3Name = findViewById(R.id.iv_player3_name);
        player3RunBall = findViewById(R.id.iv_player3_run_ball);
        runningOverLayout = findViewById(R.id.ll_running_over_data);
        runningOverRecycler = findViewById(R.id.recycler_view_running_over);
        fullScoreboardText = findViewById(R.id.tv_full_scoreboard);
        // The full-scoreboard text and the other clickable views all share onClick, which switches
        // on the view id.
        fullScoreboardText.setOnClickListener(this);

        // The running-over list is horizontal with reverseLayout set to true, so the RecyclerView
        // lays items out from the end of the row toward the start.
        runningOverRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, true));

        // The small scorecard background is sized to the full screen width with a fixed aspect
        // ratio. For a width of 1080 the height is round(1080 * 0.281) = round(303.48) = 303.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scorecardBackground.getLayoutParams();
        int w = ScreenMetrics.getInstance().getWidth();
        params.width = w;
        int h = Math.round(w * 0.281f);
        params.height = h;
        scorecardBackground.setLayoutParams(params);
        // The small scorecard starts hidden. bindScoreCard shows it only once a score with batsmen
        // has arrived for an in-progress match.
        setViewVisibility(smallScorecardLayout, View.GONE);
        bindMatchInfo();
        // At this point scoreModel is still null, so for a non-fixture match this call hides the
        // score card until the id 48 reply arrives.
        bindScoreCard();

        //fixture
        if (getMatchModel() != null) {
            // The data card is shown only for fixture matches.
            if (getMatchModel().isFixtureMatch()) {
                setViewVisibility(dataCard, View.VISIBLE);
            } else {
                setViewVisibility(dataCard, View.GONE);
            }
        }

        // contestCategory is still null on first entry, so this clears the contest section and
        // detaches the join button until the id 28 reply rebinds it.
        bindContestInfo();

        if (getMatchModel() != null) {
            // The top-team entry is only visible and clickable when the match is neither a
            // fixture, live nor abandoned. In every other state its click listener is removed as
            // well.
            if (getMatchModel().isFixtureMatch() || getMatchModel().isLiveMatch() || getMatchModel().isAbondentMatch()) {
                setViewVisibility(dreamTeamLayout, View.GONE);
                dreamTeamLayout.setOnClickListener(null);
            } else {
                setViewVisibility(dreamTeamLayout, View.VISIBLE);
                dreamTeamLayout.setOnClickListener(this);
            }
        }

        // These must be found before fetchDraroRex, because the id 28 handler uses them to
        // build the tabs.
        matchViewPager = findViewById(R.id.viewpager_match);
        matchTabs = findViewById(R.id.mymatches_tabs);

        fetchDraroRex();
    }

    /**
     * Asks the pager fragment at the given index to reload its data. Index 1 is the Leaderboard
     * tab in both tab layouts built by the id 28 handler. The call does nothing before the pager
     * exists, and an index beyond the fragment list throws.
     */
    public final void refreshTab(int index) {
        if (pagerAdapter == null) return;
        BaseFragment fragment = pagerAdapter.fragments.get(index);
        fragment.refreshData();
    }

    /**
     * Starts the contest detail request for this contest and match and turns the refresh spinner
     * on. The reply is handled as id 28 in onWebRequestResponse, which turns the spinner off
     * again.
     */
    public final void fetchDraroRex() {
        MatchModel matchModel = getMatchModel();
        if (matchModel == null) return;
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }

        getWebRequestHelper().getMatchDraroRex(getMatchContestId(), matchModel.getMatch_id(), this);
    }

    /**
     * The contest id travels in the launching intent under DATA1. -1 stands for a missing value
     * both when the extras are absent and when the key is absent.
     */
    public long getMatchContestId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getLong("DATA1", -1);
        }
        return -1;
    }

    /**
     * Reads the match held application-wide rather than from the intent, so this screen reflects
     * whatever match is current there.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().currentMatch;
    }

    /**
     * Score requests are skipped for fixture matches. The reply is handled as id 48.
     */
    public final void fetchMatchScore() {
        MatchModel matchModel = getMatchModel();
        if (matchModel == null) return;
        if (getMatchModel().isFixtureMatch()) return;
        getWebRequestHelper().getMatchScore(matchModel.getMatch_id(), this);
    }

    /**
     * A -1 contest or team id means no valid selection, and no dialog opens. The bundle carries
     * the contest id under DATA, the entry fee under DATA4 and the team id as a string under
     * DATA3. The dialog is stored in joinDialog so the join response can close it.
     */
    public final void showJoinDialog(String entryFees, final long matchContestId, final long customerTeamId) {
        if (matchContestId == -1 || customerTeamId == -1) return;
        Bundle bundle = new Bundle();
        bundle.putLong("DATA", matchContestId);
        bundle.putString("DATA4", entryFees);
        bundle.putString("DATA3", String.valueOf(customerTeamId));
        joinDialog = JoinContestDialogFragment.newInstance(bundle);
        joinDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener() {

            @Override
            public void onConfirm() {
                // Confirming runs the static joinContest, which shows a progress bar and sends the
                // join request; its reply comes back as id 16.
                DraroRexActivity.joinContest(DraroRexActivity.this, entryFees, matchContestId, customerTeamId);
            }

            // The pre-joined data is passed on as a string made by Gson. Request code 106 sends the
            // result back to onActivityResult, which opens a fresh join dialog.
            @Override
            public void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel preJoinedModel) {
                joinDialog.dismiss();
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("DATA", gson.toJson(preJoinedModel));
                bundle.putLong("DATA1", customerTeamId);
                bundle.putLong("DATA2", matchContestId);
                bundle.putString("DATA3", entryFees);
                // The bundle is sent with request code 106; onActivityResult reads contest id,
                // team id and entry fee back from the result under DATA, DATA1 and DATA2.
                openAddMoney(bundle, 106);
            }
        };
        joinDialog.show(fragmentManager, joinDialog.getClass().getSimpleName());
    }

    /**
     * Fills the contest section from the first contest of contestCategory, or blanks it when no
     * category has been loaded. It is called from initViews and after each successful id 28 reply,
     * so each branch sets every view it touches instead of relying on earlier state.
     */
    public final void bindContestInfo() {
        if (contestCategory != null) {
            ContestModel contestModel = contestCategory.getContests().get(0);

            // The share row is shown only when the user has at least one team in this contest.
            if (contestModel.isAtleastOneTeamJoin()) {
                setViewVisibility(contestShareLayout, View.VISIBLE);
            } else {
                setViewVisibility(contestShareLayout, View.GONE);
            }

            String bonus = contestModel.getCashBonusValueString();
            if (isNotBlank(bonus)) {
                bonusValue.setText(bonus);
                setViewVisibility(bonusLayout, View.VISIBLE);
            } else {
                setViewVisibility(bonusLayout, View.GONE);
            }

            joinButton.setOnClickListener(this);
            // This prize text is overwritten with "Practice Contest" further down when the total
            // prize is 0, so the practice check must stay after this line.
            pricePool.setText(currencySymbol + contestModel.getTotalPriceText());

            String moreEntryString = contestModel.getMoreEntryFeesText();
            if (isNotBlank(moreEntryString)) {
                moreEntry.setText(currencySymbol + moreEntryString);
                // Index 0 of the returned array is used as the width and index 1 as the height of
                // the discount badge.
                int[] discountSize = contestModel.getDiscountImageSizeForContestSmall();
                LinearLayout.LayoutParams discountParams = (LinearLayout.LayoutParams)
                        discountImage.getLayoutParams();
                discountParams.width = discountSize[0];
                discountParams.height = discountSize[1];
                discountImage.setLayoutParams(discountParams);

                // The discount image loads from the contest's URL, with the notification launcher
                // icon as fallback, and is shown only when a more-entry fee text exists.
                loadImage(this,
                        discountImage,
                        null,
                        contestModel.getDiscount_image(),
                        R.mipmap.ic_launcher_notification);
                setViewVisibility(discountImage, View.VISIBLE);
            } else {
                moreEntry.setText("");
                setViewVisibility(discountImage, View.GONE);
            }

            // The bar shows spots taken out of all spots. For 100 total and 35 left, progress is
            // 100 - 35 = 65, and the labels read "Only 35 spots left" and "100 Spots".
            teamsProgress.setMax(contestModel.getTotal_team());
            teamsProgress.setProgress(contestModel.getTotal_team() -
                    contestModel.getTotal_team_left());
            teamsLeft.setText("Only "+ contestModel.getTotal_team_left() + " spots left");
            totalTeams.setText(contestModel.getTotal_team() + " Spots");

            // Button label rules. If the contest is not full and more joins are allowed, the label
            // is "JOIN+" only for a practice contest the user has already joined; otherwise it is
            // the entry fee. If more joins are not allowed it reads "JOINED". A full contest reads
            // "JOINED" when the user has a team in it and "FULL" otherwise, and its share icon is
            // dimmed to 0.2 alpha and made unclickable.
            if (!contestModel.isContestFull()) {
                contestShareIcon.setOnClickListener(this);
                contestShareIcon.setAlpha(1);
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
            } else {
                contestShareIcon.setOnClickListener(null);
                contestShareIcon.setAlpha(0.2f);
                if (contestModel.isAtleastOneTeamJoin()) {
                    joinButton.setText("JOINED");
                } else {
                    joinButton.setText("FULL");
                }
            }

            setViewVisibility(multiJoinLayout, View.VISIBLE);
            // "M" or "S" marks multi-entry against single-entry contests.
            if (contestModel.isMultiJoinContest()) {
                singleMultiValue.setText("M");
                singleMultiTitle.setText("Multi Entry");
            } else {
                singleMultiValue.setText("S");
                singleMultiTitle.setText("Single Entry");
            }

            if (contestModel.isConfirmWin()) {
                setViewVisibility(confirmWinningLayout, View.VISIBLE);
            } else {
                setViewVisibility(confirmWinningLayout, View.GONE);
            }

            // teamWinningPercent
            if (isNotBlank(contestModel.getTeamWinningPercent())) {
                setViewVisibility(teamsWingLayout, View.VISIBLE);
                teamsWin.setText(contestModel.getTeamWinningPercent() + "% winner");
            } else {
                setViewVisibility(teamsWingLayout, View.GONE);
            }

            // A total prize of 0 marks a practice contest: the pool title is hidden and the entry
            // title is emptied.
            if (contestModel.getTotal_price() == 0) {
                setViewVisibility(pricePoolTitle, View.GONE);
                pricePool.setText("Practice Contest");
                entryFeeTitle.setText("");
            } else {
                setViewVisibility(pricePoolTitle, View.VISIBLE);
                entryFeeTitle.setText("Entry");
            }

        } else {
            // Without a contest, the join button is detached and every contest view is emptied or
            // hidden. The progress bar is reset to 0 of 100 so it shows nothing filled.
            joinButton.setOnClickListener(null);
            pricePool.setText("");
            joinButton.setText("");

            teamsLeft.setText("");
            totalTeams.setText("");
            teamsWin.setText("");
            teamsProgress.setMax(100);
            teamsProgress.setProgress(0);

            setViewVisibility(confirmWinningLayout, View.GONE);
            setViewVisibility(multiJoinLayout, View.GONE);
            setViewVisibility(contestShareLayout, View.GONE);
            setViewVisibility(bonusLayout, View.GONE);
        }
    }

    /**
     * Shows the match short name and remaining-time text, colored by the match's timer color.
     * onComplete calls this again so the time text is refreshed while the screen is resumed.
     */
    public final void bindMatchInfo() {
        if (getMatchModel() == null) return;
        matchName.setText(getMatchModel().getShortName());
        timerTime.setText(getMatchModel().getRemainTimeText());
        timerTime.setTextColor(getResources()
                .getColor(getMatchModel().getTimerColor3()));

        // The timer icon is set to INVISIBLE rather than GONE for started matches, which keeps its
        // space in the row.
        if (getMatchModel().isFixtureMatch()) {
            setViewVisibility(matchTimerIcon, View.VISIBLE);
        } else {
            setViewVisibility(matchTimerIcon, View.INVISIBLE);
        }
    }

    /**
     * Draws the team scores and, for in-progress matches, the small scorecard with up to two
     * batsmen, the current bowler and the balls of the running over. It returns early, with the
     * small scorecard hidden, when there is no short score, the match is not in progress or the
     * batsmen list is empty. In those cases the main score card stays visible.
     */
    public final void bindScoreCard() {
        if (getMatchModel() == null) return;
        if (getMatchModel().isFixtureMatch()) {
            setViewVisibility(scoreCardLayout, View.GONE);
        } else {
            if (scoreModel != null) {
                // Both teams are named through getName(1) and scored through getSoccerScore.
                team1Name.setText(scoreModel.getTeam1().getName(1));
                team1Score.setText(scoreModel.getTeam1().getSoccerScore());
                team2Name.setText(scoreModel.getTeam2().getName(1));
                team2Score.setText(scoreModel.getTeam2().getSoccerScore());
                setViewVisibility(scoreCardLayout, View.VISIBLE);

                // The notes line, such as a result text, is shown only when the model judges it a
                // valid string.
                if (scoreModel.isValidString(scoreModel.getScore_board_notes())) {
                    winText.setText(scoreModel.getScore_board_notes());
                    setViewVisibility(winText, View.VISIBLE);
                } else {
                    setViewVisibility(winText, View.GONE);
                }

                ShortScorecardModal shortScorecardModal = scoreModel.getShort_score();
                if (shortScorecardModal == null || getMatchModel() == null
                    || !getMatchModel().isInProgressMatch()) {
                    setViewVisibility(smallScorecardLayout, View.GONE);
                    return;
                }

                List<ScoreboardBatsmenModal> scoreboardBatsmenModals = shortScorecardModal.getBatsmen();
                if (scoreboardBatsmenModals == null || scoreboardBatsmenModals.size() == 0) {
                    setViewVisibility(smallScorecardLayout, View.GONE);
                    return;
                }

                // Without running-over balls the row becomes INVISIBLE, which keeps its height.
                // Otherwise a new adapter is set on each bind.
                List<ScoreboardRunningBallModal> runningBallModals = shortScorecardModal.getRunning_over_balls();
                if (runningBallModals == null || runningBallModals.size() == 0) {
                    setViewVisibility(runningOverLayout, View.INVISIBLE);
                } else {
                    RunningBallAdapter runningBallAdapter = new RunningBallAdapter(this, runningBallModals);
                    runningOverRecycler.setAdapter(runningBallAdapter);
                    setViewVisibility(runningOverLayout, View.VISIBLE);
                }

                // Runs and balls faced print as "45 (30)" for 45 runs off 30 balls. The bat icon
                // marks the batsman whose id equals the running-over batsman id; the other icon is
                // INVISIBLE so the rows stay aligned.
                if (scoreboardBatsmenModals.size() > 0) {
                    ScoreboardBatsmenModal batsmenModal1 = scoreboardBatsmenModals.get(0);
                    player1Name.setText(batsmenModal1.getName());
                    player1RunBall.setText(batsmenModal1.getRuns() + " ("+batsmenModal1.getBalls_faced()+")");
                    if (shortScorecardModal.getRunning_over_batsman_id().equals(batsmenModal1.getBatsman_id())) {
                        setViewVisibility(player1Bat, View.VISIBLE);
                    } else {
                        setViewVisibility(player1Bat, View.INVISIBLE);
                    }
                    setViewVisibility(player1BatLayout, View.VISIBLE);
                } else {
                    setViewVisibility(player1BatLayout, View.GONE);
                }

                // The second row is only filled when at least two batsmen are present; a single
                // batsman leaves it GONE.
                if (scoreboardBatsmenModals.size() > 1) {
                    ScoreboardBatsmenModal batsmenModal2 = scoreboardBatsmenModals.get(1);
                    player2Name.setText(batsmenModal2.getName());
                    player2RunBall.setText(batsmenModal2.getRuns() + " ("+batsmenModal2.getBalls_faced()+")");
                    if (shortScorecardModal.getRunning_over_batsman_id().equals(batsmenModal2.getBatsman_id())) {
                        setViewVisibility(player2Bat, View.VISIBLE);
                    } else {
                        setViewVisibility(player2Bat, View.INVISIBLE);
                    }
                    setViewVisibility(player2BatLayout, View.VISIBLE);
                } else {
                    setViewVisibility(player2BatLayout, View.GONE);
                }

                List<ScoreboardBowlerModal> bowlerModals = shortScorecardModal.getBowlers();
                if (bowlerModals == null) {
                    setViewVisibility(player3BatLayout, View.GONE);
                } else {
                    // shown only when the current bowler is found in the list
                    int bowlerVisibility = View.GONE;
                    // The bowler line prints wickets, runs conceded and overs. For 2 wickets, 24
                    // runs and 3.4 overs it reads "2/24 (3.4)". The loop stops at the first match.
                    for (ScoreboardBowlerModal bowlerModal : bowlerModals) {
                        if (shortScorecardModal.getRunning_over_bowler_id().
                                equals(bowlerModal.getBowler_id())) {
                            player3Name.setText(bowlerModal.getName());
                            player3RunBall.setText(bowlerModal.getWickets() + "/" +
                                    bowlerModal.getRuns_conceded() + " ("+ bowlerModal.getOvers()+")");
                            bowlerVisibility = View.VISIBLE;
                            break;
                        }
                    }

                    setViewVisibility(player3BatLayout, bowlerVisibility);
                }
                setViewVisibility(smallScorecardLayout, View.VISIBLE);

            } else {
                // For a non-fixture match with no score yet, the whole score card is hidden.
                setViewVisibility(scoreCardLayout, View.GONE);
            }
        }
    }

    /**
     * Called back while the activity is in the application's tickListeners. It only redraws the
     * match name and timer.
     */
    @Override
    public void onComplete() {
        bindMatchInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // After team creation returns OK, the result carries contest id under DATA2 and team
            // id under DATA1. The method returns without a dialog when both DATA5 and DATA6 are
            // non-blank; otherwise it opens the join dialog with DATA5 as the fee argument.
            case REQUEST_CREATE_TEAM:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        long matchContestId = bundle.getLong("DATA2", -1);
                        long customerTeamId =  bundle.getLong("DATA1", -1);
                        String entryFee =  bundle.getString("DATA4", "");
                        String myJoinedTeam =  bundle.getString("DATA5", "");
                        String joinedTeam =  bundle.getString("DATA6", "");
                        String contestType =  bundle.getString("DATA7", "");
                        String contestFeatureType =  bundle.getString("DATA8", "");

                        if (isNotBlank(myJoinedTeam) && isNotBlank(joinedTeam)) return;

                        showJoinDialog(myJoinedTeam, matchContestId, customerTeamId);
                    }
                }
                break;
            // An OK result for request code 104 reloads the contest and the Leaderboard tab at
            // index 1.
            case 104:
                if (resultCode == Activity.RESULT_OK) {
                    //refresh tabs
                    fetchDraroRex();
                    refreshTab(1);
                }
                break;
            // Back from the add-money screen started in onPreJoined, the join dialog opens again
            // for the same contest and team.
            case 106:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        long matchContestId = bundle.getLong("DATA", -1);
                        long customerTeamId =  bundle.getLong("DATA1", -1);
                        String entryFee =  bundle.getString("DATA2", "");

                        showJoinDialog(entryFee, matchContestId, customerTeamId);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade transition is applied after the default back handling finishes the activity,
        // and also when initViews closes the screen early.
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_full_scoreboard:
                if (getMatchModel() == null) return;
                // Opens the full scoreboard only while a current match exists.
                openFullScoreboard(null);
                break;
            case R.id.iv_contest_share:
                if (contestCategory == null) return;
                // Shares the first contest's id as a string under DATA. Any exception inside this
                // block ends the click without further effect.
                try {
                    ContestModel contestModel = contestCategory.getContests().get(0);
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA",
                            String.valueOf(contestModel.getMatch_contest_id()));
                    shareContest(bundle);
                } catch (Exception e) {}
                break;
            case R.id.tv_join:
                // Joining needs a loaded contest that is not full, still has joins left and has a
                // loaded detail block; canJoin can veto it as well. With zero teams the user first
                // creates a team, with the contest id under DATA2. Otherwise team selection opens
                // with the contest id, the joined teams and whether multiple teams are allowed.
                if (contestCategory == null) return;
                ContestModel contestModel = contestCategory.getContests().get(0);
                if (contestModel.isContestFull()) return;
                if (!contestModel.isMoreJoinAvailable()) return;
                if (draroRex == null) return;
                if (!canJoin(contestModel)) return;
                if (draroRex.getTotal_teams() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA2",contestModel.getMatch_contest_id());
                    openCreateTeam(bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA1",contestModel.getMatch_contest_id());
                    bundle.putString("DATA2",contestModel.getJoined_teams());
                    bundle.putBoolean("DATA9", contestModel.isMultiTeamAllowed());
                    openTeamSelection(bundle);
                }
                break;
            case R.id.ll_dream_team:
                // Opens the team dialog with id 0, contest -1 and the title "TOP TEAM". It has no
                // customer team, and EmptyTeamListener receives its callbacks.
                Bundle bundle = new Bundle();
                bundle.putLong("DATA1", 0);
                bundle.putLong("DATA2", -1);
                bundle.putString("DATA3", "TOP TEAM");
                ContestTeamFragment fragment = ContestTeamFragment.newInstance(bundle);
                fragment.customerTeam = null;
                fragment.teamListener = new EmptyTeamListener(this);
                fragment.show(fragmentManager, ContestTeamFragment.class.getSimpleName());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication application = MyApplication.getInstance();
        // Leaving the foreground unregisters the activity so onComplete stops arriving. The
        // contains checks in onPause and onResume keep it from being listed twice.
        if (application.tickListeners.contains(this)) {
            application.tickListeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        if (!application.tickListeners.contains(this)) {
            application.tickListeners.add(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest request) {
        // The join flow's progress bar, shown in joinContest, is dismissed before the base class
        // handles the response, and whether or not the reply carries an error code.
        if (request.getWebRequestId() == 16) {
            dismissProgressBar();
        }
        super.onWebRequestResponse(request);

        // After the base class runs, replies with status 401 or 412 get no handling here.
        if (request.getResponseCode() == 401 || request.getResponseCode() == 412) {
            return;
        }

        switch (request.getWebRequestId()) {
            case 16:
                CustomerJoinContestResponseModel responseModel =
                        request.getResponsePojo(CustomerJoinContestResponseModel.class);
                if (responseModel != null) {
                    // A successful join shows the server message and closes the join dialog if it
                    // is still showing. It then stores any wallet returned in the reply on the
                    // saved user, reloads the contest and refreshes the Leaderboard tab. A failed
                    // join only shows the message.
                    if (!responseModel.isError()) {
                        if (!isFinishing()) {
                            showToast(responseModel.getMessage());

                            try {
                                // dismiss dialog
                                if (joinDialog != null
                                        && joinDialog.getDialog() != null
                                        && joinDialog.getDialog().isShowing()) {
                                   joinDialog.dismiss();
                                }
                            } catch (Exception e) {}
                            // update user
                            UserModel user = getUserModel();
                            if (responseModel.getData() != null &&
                                    responseModel.getData().getWallet() != null &&
                                    user != null) {
                                user.setWallet(responseModel.getData().getWallet());
                                saveUserModel();
                            }
                            fetchDraroRex();
                            refreshTab(1);
                        }
                    } else {
                        if (!isFinishing()) {
                            showToast(responseModel.getMessage());
                        }
                    }
                }
                break;
            case 48:
                // Score replies are ignored once the current match is a fixture; otherwise a good
                // reply replaces scoreModel and redraws the card unless the activity is finishing.
                if (getMatchModel().isFixtureMatch()) return;
                ScoreResponseModel responsePojo = request.getResponsePojo(ScoreResponseModel.class);
                if (responsePojo != null) {
                    if (!responsePojo.isError()) {
                        scoreModel = responsePojo.getData();
                        if (!isFinishing()) {
                            bindScoreCard();
                        }
                    }
                }
                break;
            case 28:
                // The pull-to-refresh spinner stops on every id 28 reply, error or not, which
                // pairs it with the setRefreshing(true) in fetchDraroRex.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                MatchContestResponseModel matchContestResponseModel =
                        request.getResponsePojo(MatchContestResponseModel.class);
                if (matchContestResponseModel != null) {
                    if (!matchContestResponseModel.isError()) {
                        // draroRex is replaced on every successful reply, but contestCategory
                        // keeps its previous value when the first category is missing or has no
                        // contests.
                        draroRex = matchContestResponseModel.getDetail();
                        List<ContestCategoryModel> categoryModels = matchContestResponseModel.getData();
                        if (categoryModels != null && categoryModels.size() > 0) {
                            List<ContestModel> contestModels = categoryModels.get(0).getContests();
                            if (contestModels != null && contestModels.size() > 0) {
                                contestCategory = categoryModels.get(0);
                            }
                        }

                        if (!isFinishing()) {
                            bindContestInfo();

                            // The pager and tabs are built only on the first successful reply.
                            // Later reloads reuse them, so pull-to-refresh does not add duplicate
                            // tabs.
                            if (pagerAdapter == null) {
                                pagerAdapter = new ContestPagerAdapter(fragmentManager);

                                // Fixture matches get two tabs, Prize Breakup and Leaderboard,
                                // each given the contest id under DATA1. Other matches add a third
                                // Player Stats tab created without arguments.
                                if (getMatchModel().isFixtureMatch()) {
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putLong("DATA1", getMatchContestId());
                                    Fragment fragment2 = new ContestWinnerBreakupFragment();
                                    fragment2.setArguments(bundle2);
                                    ((List) pagerAdapter.fragments).add(fragment2);
                                    pagerAdapter.titles.add("Prize Breakup");

                                    Bundle bundle3 = new Bundle();
                                    bundle3.putLong("DATA1", getMatchContestId());
                                    Fragment fragment3 = new ContestTeamsFragment();
                                    fragment3.setArguments(bundle3);
                                    ((List) pagerAdapter.fragments).add(fragment3);
                                    pagerAdapter.titles.add("Leaderboard");
                                } else {
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putLong("DATA1", getMatchContestId());
                                    Fragment fragment2 = new ContestWinnerBreakupFragment();
                                    fragment2.setArguments(bundle2);
                                    ((List) pagerAdapter.fragments).add(fragment2);
                                    pagerAdapter.titles.add("Prize Breakup");

                                    Bundle bundle3 = new Bundle();
                                    bundle3.putLong("DATA1", getMatchContestId());
                                    Fragment fragment3 = new ContestTeamsFragment();
                                    fragment3.setArguments(bundle3);
                                    ((List) pagerAdapter.fragments).add(fragment3);
                                    pagerAdapter.titles.add("Leaderboard");

                                    PlayerStatsFragment fragment = new PlayerStatsFragment();
                                    pagerAdapter.fragments.add(fragment);
                                    pagerAdapter.titles.add("Player Stats");
                                }

                                matchViewPager.setAdapter(pagerAdapter);

                                matchTabs.setupWithViewPager(matchViewPager);
                                if (matchTabs != null) {
                                    // Each tab gets a custom view inflated from the tab layout
                                    // when it has none. The first view is marked activated and the
                                    // rest are not. The tab title goes in the type text, and the
                                    // count text is left empty.
                                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                                        Fragment fragment = pagerAdapter.getItem(i);
                                        CharSequence title = pagerAdapter.getPageTitle(i);
                                        TabLayout.Tab tab = matchTabs.getTabAt(i);
                                        if (tab != null) {
                                            View view = tab.getCustomView();
                                            if (view == null) {
                                                view = LayoutInflater.from(this).inflate(R.layout.include_create_teat_tab, null);
                                                if (i == 0) {
                                                    view.setActivated(true);
                                                } else {
                                                    view.setActivated(false);
                                                }
                                            }

                                            TextView typeView = view.findViewById(R.id.tv_player_type);
                                            TextView countView = view.findViewById(R.id.tv_player_type_count);

                                            typeView.setText(title);
                                            countView.setText("");

                                            tab.setCustomView(view);
                                        }
                                    }
                                }

                                // For non-fixture matches the pager opens on index 1, the
                                // Leaderboard.
                                if (!getMatchModel().isFixtureMatch()) {
                                    matchViewPager.setCurrentItem(1);
                                }
                                // Further pager setup is posted to run 200 ms later through
                                // ViewPagerSetup.
                                matchViewPager.postDelayed(new ViewPagerSetup(this), 200);
                            }

                            // Each successful contest reply also triggers a score request, which
                            // fetchMatchScore skips for fixtures.
                            fetchMatchScore();
                        }

                    } else {
                        if (!isFinishing()) {
                            showToast(matchContestResponseModel.getMessage());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Static join entry point used by the join dialog's confirm callback. It shows a blocking
     * progress bar and sends the join request with this activity as listener; the reply is id 16.
     * entry_fees is only filled when the given fee is not blank, and nothing is sent when there is
     * no current match.
     */
    public static void joinContest(DraroRexActivity draroRexActivity,
                                   String entryFees,
                                   long matchContestId,
                                   long customerTeamId) {
        if (draroRexActivity.getMatchModel() == null) return;
        draroRexActivity.displayProgressBar(false, "");
        final CustomerJoinContestRequestModel requestModel = new CustomerJoinContestRequestModel();
        // The team id is sent as a string while the contest id stays a long, matching the request
        // model's field types.
        requestModel.customer_team_id = String.valueOf(customerTeamId);
        requestModel.match_unique_id = draroRexActivity.getMatchModel().getMatch_id();
        requestModel.match_contest_id = matchContestId;
        if (draroRexActivity.isNotBlank(entryFees)) {
            requestModel.entry_fees = entryFees;
        }
        draroRexActivity.getWebRequestHelper().customerJoinContest(requestModel, draroRexActivity);
    }
}
