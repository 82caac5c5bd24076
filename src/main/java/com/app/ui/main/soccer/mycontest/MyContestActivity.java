/*
 * Shows a match's contests, teams and player stats in three pager tabs under a header with a
 * countdown timer and, once the match is under way, a scoreboard kept current by polling.
 * initViews binds the views, draws the timer and scoreboard, and decides whether the dream-team
 * entry is offered. It then starts refreshRunnable and builds the tabs. Polling runs as a loop:
 * refreshRunnable calls requestScoreUpdate, which sends the score request, and a reply with id 48
 * stores the score, redraws the scoreboard and schedules the next run 5000 ms later. This
 * continues only while the activity is resumed. onResume registers the activity in the
 * application's tickListeners and restarts polling; onPause undoes both.
 */
package com.app.ui.main.soccer.mycontest;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.listeners.CompletionListener;
import app.ui.mycontest.events.CustomerTeamListenerAdapter;
import app.ui.mycontest.events.MyContestPageListener;
import app.ui.mycontest.events.MyContestRefreshListener;
import app.ui.mycontest.adapters.RunningBallAdapter;
import app.ui.match.stats.MyContestsFragment;
import app.ui.match.stats.PlayerStatsFragment;
import app.contest.results.MyTeamsFragment;
import app.contest.team.ContestTeamFragment;
import app.datepicker.ScreenMetrics;

import com.app.model.MatchModel;
import com.app.model.ScoreModel;
import com.app.model.ScoreboardBatsmenModal;
import com.app.model.ScoreboardBowlerModal;
import com.app.model.ScoreboardRunningBallModal;
import com.app.model.ShortScorecardModal;
import com.app.model.webresponsemodel.ScoreResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.google.android.material.tabs.TabLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

public class MyContestActivity extends BaseActivity implements CompletionListener {


    /* views start */
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView timerText;
    public ImageView timerIcon;
    public LinearLayout scoreCardLayout;
    public TextView team1Name;
    public TextView team1Score;
    public TextView team2Name;
    public TextView team2Score;
    public TextView winText;
    public RelativeLayout smallScorecard;
    public ImageView smallScorecardBg;
    public LinearLayout player1BatLayout;
    public ImageView player1BatIcon;
    public TextView player1Name;
    public TextView player1RunBall;
    public LinearLayout player2BatLayout;
    public ImageView player2BatIcon;
    public TextView player2Name;
    public TextView player2RunBall;
    public LinearLayout player3BatLayout;
    public TextView player3Name;
    public TextView player3RunBall;
    public LinearLayout runningOverLayout;
    public RecyclerView runningOverRecycler;
    public TextView fullScoreboardButton;
    public ViewPager viewPager;
    public ContestPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public LinearLayout dreamTeamLayout;
    /* views end */

    public ToolbarFragment toolbarFragment;
    /**
     * Score from the last successful reply; null until the first one, and while it is null
     * updateScoreboard hides the score card.
     */
    public ScoreModel score;
    /**
     * Shown in the tab labels as "(n)". Nothing in this class changes them, so after setting them
     * call updateTabs to update the labels.
     */
    public long contestCount = 0;
    public long teamCount = 0;

    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * activity, the main thread, and refreshRunnable therefore runs on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * True between onResume and onPause; a score reply schedules the next poll only while this is
     * set, so polling stops in the background.
     */
    private boolean resumed = false;

    @Override
    public void initViews() {
        super.initViews();
        if (getMatch() == null) {
            onBackPressed();
            return;
        }

        Fragment tooar = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (tooar instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) tooar;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new MyContestRefreshListener(this));

        scoreCardLayout = (LinearLayout) findViewById(R.id.ll_score_card);
        team1Name = (TextView) findViewById(R.id.tv_team1);
        team1Score = (TextView) findViewById(R.id.tv_team1_score);
        team2Name = (TextView) findViewById(R.id.tv_team2);
        team2Score = (TextView) findViewById(R.id.tv_team2_score);
        winText = (TextView) findViewById(R.id.tv_win);
        smallScorecard = (RelativeLayout) findViewById(R.id.rl_small_scorecard);
        smallScorecardBg = (ImageView) findViewById(R.id.iv_scorecard_small_bg);
        player1BatLayout = (LinearLayout) findViewById(R.id.ll_player1_bat_lay);
        player1BatIcon = (ImageView) findViewById(R.id.iv_player1_bat);
        player1Name = (TextView) findViewById(R.id.iv_player1_name);
        player1RunBall = (TextView) findViewById(R.id.iv_player1_run_ball);
        player2BatLayout = (LinearLayout) findViewById(R.id.ll_player2_bat_lay);
        player2BatIcon = (ImageView) findViewById(R.id.iv_player2_bat);
        player2Name = (TextView) findViewById(R.id.iv_player2_name);
        player2RunBall = (TextView) findViewById(R.id.iv_player2_run_ball);
        player3BatLayout = (LinearLayout) findViewById(R.id.ll_player3_bat_lay);
        ImageView player3BatIcon = (ImageView) findViewById(R.id.iv_player3_bat);
        player3Name = (TextView) findViewById(R.id.iv_player3_name);
        player3RunBall = (TextView) findViewById(R.id.iv_player3_run_ball);
        runningOverLayout = (LinearLayout) findViewById(R.id.ll_running_over_data);
        runningOverRecycler = (RecyclerView) findViewById(R.id.recycler_view_running_over);
        fullScoreboardButton = (TextView) findViewById(R.id.tv_full_scoreboard);
        fullScoreboardButton.setOnClickListener(this);

        // reverseLayout is true, so the first ball in the list is laid out at the end edge of the
        // row instead of the start.
        runningOverRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        // scorecard background keeps a fixed aspect ratio across the full screen width
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallScorecardBg.getLayoutParams();
        params.width = ScreenMetrics.getInstance().getWidth();
        // Height is 0.281 of the screen width; for a 1080 px wide screen, round(1080 * 0.281) =
        // round(303.48) = 303 px.
        params.height = Math.round(params.width * 0.281f);
        smallScorecardBg.setLayoutParams(params);

        // Hidden until updateScoreboard finds an in-progress match with batsmen to show.
        setViewVisibility(smallScorecard, View.GONE);

        TextView matchName = (TextView) findViewById(R.id.tv_match_name);
        timerText = (TextView) findViewById(R.id.tv_timer_time);
        timerIcon = (ImageView) findViewById(R.id.iv_match_timer);
        dreamTeamLayout = (LinearLayout) findViewById(R.id.ll_dream_team);

        updateTimer();

        // score is still null at this point, so unless the match is a fixture this call just hides
        // the score card until the first reply arrives.
        updateScoreboard();

        if (getMatch() != null) {
            // The dream-team entry is offered only for matches that are not fixture, live or
            // abandoned (isAbondentMatch). Otherwise its click listener is also removed, so the
            // hidden view cannot open the team dialog.
            if (getMatch().isFixtureMatch() || getMatch().isLiveMatch() || getMatch().isAbondentMatch()) {
                setViewVisibility(dreamTeamLayout, View.GONE);
                dreamTeamLayout.setOnClickListener(null);
            } else {
                setViewVisibility(dreamTeamLayout, View.VISIBLE);
                dreamTeamLayout.setOnClickListener(this);
            }
        }

        // Removing before posting keeps at most one pending run. Posting with no delay sends the
        // first score request as soon as the looper gets to it; onResume repeats the same pair.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);

        viewPager = (ViewPager) findViewById(R.id.viewpager_match);
        tabLayout = (TabLayout) findViewById(R.id.mymatches_tabs);

        // Tab order is fixed: index 0 My Contests, 1 My Teams, 2 Player Stats. updateTabs relies
        // on index 0 being the tab marked active on the first full refresh.
        pagerAdapter = new ContestPagerAdapter(fragmentManager);
        pagerAdapter.fragments.add(new MyContestsFragment());
        pagerAdapter.titles.add("My Contests");

        pagerAdapter.fragments.add(new MyTeamsFragment());
        pagerAdapter.titles.add("My Teams");

        pagerAdapter.fragments.add(new PlayerStatsFragment());
        pagerAdapter.titles.add("Player Stats");

        viewPager.addOnPageChangeListener(new MyContestPageListener(this));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // -1 builds the custom label view for every tab now that tabLayout has one tab per pager
        // page.
        updateTabs(-1);

    }

    /**
     * Returns the pager fragment at the current page, or null if initViews has not built the pager
     * yet.
     */
    public BaseFragment getCurrentFragment() {
        if (pagerAdapter == null) return null;
        int position = viewPager.getCurrentItem();
        return pagerAdapter.getItem(position);
    }

    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    public void stopRefreshing() {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void startRefreshing() {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Draws the remaining-time text in the colour the match supplies. The clock icon shows only
     * for fixtures; INVISIBLE keeps its space so the text does not shift.
     */
    public final void updateTimer() {
        if (getMatch() == null) return;
        timerText.setText(getMatch().getRemainTimeText());
        timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));
        if (getMatch().isFixtureMatch()) {
            setViewVisibility(timerIcon, View.VISIBLE);
        } else {
            setViewVisibility(timerIcon, View.INVISIBLE);
        }
    }

    /**
     * Hides the score card for fixtures and while no score has arrived; otherwise fills team names
     * and scores and an optional trimmed result note. The small scorecard shows only for an
     * in-progress match whose short score has at least one batsman. It then shows up to two
     * batsmen, marking the one whose id matches the running-over batsman id, and the bowler whose
     * id matches the running-over bowler id.
     */
    public final void updateScoreboard() {
        if (getMatch() == null) return;
        if (getMatch().isFixtureMatch()) {
            setViewVisibility(scoreCardLayout, View.GONE);
            return;
        }

        if (score == null) {
            setViewVisibility(scoreCardLayout, View.GONE);
            return;
        }

        team1Name.setText(score.getTeam1().getName(1));
        team1Score.setText(score.getTeam1().getSoccerScore());

        team2Name.setText(score.getTeam2().getName(1));
        team2Score.setText(score.getTeam2().getSoccerScore());

        setViewVisibility(scoreCardLayout, View.VISIBLE);

        if (score.isValidString(score.getScore_board_notes())) {
            winText.setText(score.getScore_board_notes().trim());
            setViewVisibility(winText, View.VISIBLE);
        } else {
            setViewVisibility(winText, View.GONE);
        }

        ShortScorecardModal shortScore = score.getShort_score();

        if (shortScore == null || getMatch() == null || !getMatch().isInProgressMatch()) {
            setViewVisibility(smallScorecard, View.GONE);
            return;
        }

        List<ScoreboardBatsmenModal> batsmenList = shortScore.getBatsmen();
        if (batsmenList == null || batsmenList.size() == 0) {
            setViewVisibility(smallScorecard, View.GONE);
            return;
        }

        List<ScoreboardRunningBallModal> ballList = shortScore.getRunning_over_balls();
        // INVISIBLE rather than GONE, so the scorecard layout keeps the space of the running-over
        // row when there are no balls.
        if (ballList == null || ballList.size() == 0) {
            setViewVisibility(runningOverLayout, View.INVISIBLE);
        } else {
            // A new adapter is built from the current ball list on every scoreboard update.
            RunningBallAdapter adapter = new RunningBallAdapter(this, ballList);
            runningOverRecycler.setAdapter(adapter);
            setViewVisibility(runningOverLayout, View.VISIBLE);
        }

        if (batsmenList.size() > 0) {
            ScoreboardBatsmenModal batsman = batsmenList.get(0);
            player1Name.setText(batsman.getName());
            // Shown as runs then balls faced, e.g. 34 runs off 20 balls gives "34 (20)".
            player1RunBall.setText(batsman.getRuns() + " (" + batsman.getBalls_faced() + ")");
            // The bat icon marks the batsman whose id equals the running-over batsman id;
            // INVISIBLE keeps the row aligned when there is no mark.
            if (shortScore.getRunning_over_batsman_id().equals(batsman.getBatsman_id())) {
                setViewVisibility(player1BatIcon, View.VISIBLE);
            } else {
                setViewVisibility(player1BatIcon, View.INVISIBLE);
            }
            setViewVisibility(player1BatLayout, View.VISIBLE);
        } else {
            setViewVisibility(player1BatLayout, View.GONE);
        }

        if (batsmenList.size() > 1) {
            ScoreboardBatsmenModal batsman = batsmenList.get(1);
            player2Name.setText(batsman.getName());
            player2RunBall.setText(batsman.getRuns() + " (" + batsman.getBalls_faced() + ")");
            if (shortScore.getRunning_over_batsman_id().equals(batsman.getBatsman_id())) {
                setViewVisibility(player2BatIcon, View.VISIBLE);
            } else {
                setViewVisibility(player2BatIcon, View.INVISIBLE);
            }
            setViewVisibility(player2BatLayout, View.VISIBLE);
        } else {
            setViewVisibility(player2BatLayout, View.GONE);
        }

        List<ScoreboardBowlerModal> bowlerList = shortScore.getBowlers();
        if (bowlerList != null) {
            boolean gotBowler = false;
            for (ScoreboardBowlerModal bowler : bowlerList) {
                if (shortScore.getRunning_over_bowler_id().equals(bowler.getBowler_id())) {
                    gotBowler = true;
                    player3Name.setText(bowler.getName());
                    // Shown as wickets/runs conceded (overs), e.g. 2 wickets for 31 runs in 4
                    // overs gives "2/31 (4)".
                    player3RunBall.setText(bowler.getWickets() + "" + "/" + bowler.getRuns_conceded() + " (" + bowler.getOvers() + ")");
                    break;
                }
            }
            // The bowler row is shown only when a bowler's id matches the running-over bowler id;
            // the search stops at the first match.
            if (gotBowler) {
                setViewVisibility(player3BatLayout, View.VISIBLE);
            } else {
                setViewVisibility(player3BatLayout, View.GONE);
            }
        } else {
            setViewVisibility(player3BatLayout, View.GONE);
        }

        setViewVisibility(smallScorecard, View.VISIBLE);
    }

    // position -1 refreshes every tab
    public final void updateTabs(int position) {
        // Returns while tabLayout is still null, before initViews has built the tabs.
        if (tabLayout == null) return;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (position != -1 && position != i) continue;
            BaseFragment fragment = pagerAdapter.getItem(i);
            CharSequence title = pagerAdapter.getPageTitle(i);
            TabLayout.Tab it = tabLayout.getTabAt(i);
            if (it != null) {
                View view = it.getCustomView();
                // Each tab's label view is inflated once and reused on later calls. Activation is
                // set only at that first inflation and only on a full (-1) refresh, where tab 0 is
                // made active, so later calls keep whatever activation the view already has.
                if (view == null) {
                    view = LayoutInflater.from(this)
                            .inflate(R.layout.include_create_teat_tab, null);
                    if (position == -1) {
                        if (i == 0) {
                            view.setActivated(true);
                        } else {
                            view.setActivated(false);
                        }
                    }
                }
                TextView titleView = (TextView) view.findViewById(R.id.tv_player_type);
                TextView valueView = (TextView) view.findViewById(R.id.tv_player_type_count);
                titleView.setText(title);
                // Only the contests and teams tabs show a count; Player Stats gets an empty value
                // text.
                if (fragment instanceof MyContestsFragment) {
                    valueView.setText("(" + contestCount + ")");
                } else if (fragment instanceof MyTeamsFragment) {
                    valueView.setText("(" + teamCount + ")");
                } else {
                    valueView.setText("");
                }
                it.setCustomView(view);
            }
        }
    }

    /* events start */

    @Override
    public void onComplete() {
        updateTimer();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows a ContestTeamFragment, tagged with its simple class name, with these fixed
        // arguments. Team events come back to this activity through CustomerTeamListenerAdapter,
        // and no secondary listener is set.
        if (id == R.id.ll_dream_team) {
            Bundle args = new Bundle();
            args.putLong("DATA1", 0L);
            args.putLong("DATA2", -1L);
            args.putString("DATA3", "TOP TEAM");
            ContestTeamFragment fragment = ContestTeamFragment.newInstance(args);
            fragment.secondaryListener = null;
            fragment.teamListener = new CustomerTeamListenerAdapter(this);
            fragment.show(fragmentManager, ContestTeamFragment.class.getSimpleName());
        } else if(id == R.id.tv_full_scoreboard) {
            // The full scoreboard opens only when there is a current match; null is passed to the
            // base class's openFullScoreboard.
            if(getMatch() == null) return;
            openFullScoreboard(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the application's tick listeners, clears resumed and cancels any
        // pending poll. A reply that arrives after this will not reschedule, because resumed is
        // false.
        MyApplication app = MyApplication.getInstance();
        if (app.tickListeners.contains(this))
            app.tickListeners.remove(this);
        resumed = false;
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication app = MyApplication.getInstance();
        // The contains check prevents registering the activity twice after repeated resumes.
        if (!app.tickListeners.contains(this))
            app.tickListeners.add(this);
        resumed = true;
        // Polling restarts right away on return, instead of waiting for a delayed run that onPause
        // cancelled.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {
        super.onWebRequestResponse(response);

        if (response.getResponseCode() == 401) return;
        if (response.getResponseCode() == 412) return;

        switch (response.getWebRequestId()) {
            // Request id 48 is the score reply. An error reply keeps the previous score but still
            // schedules the next poll. A null body schedules nothing, which ends polling until the
            // next onResume.
            case 48:
                ScoreResponseModel model = response.getResponsePojo(ScoreResponseModel.class);
                if (model != null) {
                    if (!model.isError()) {
                        score = model.getData();
                        if (!isFinishing()) {
                            updateScoreboard();
                        }
                    }
                    // poll the score again after 5 seconds
                    if (!isFinishing() && resumed) {
                        // Clearing before postDelayed keeps a single pending poll even if a reply
                        // and the onResume post overlap.
                        handler.removeCallbacks(refreshRunnable);
                        handler.postDelayed(refreshRunnable, 5000);
                    }
                }
                break;
        }
    }

    /**
     * Field runnable shared by initViews, onResume, onPause and the reply handler, so
     * removeCallbacks on it cancels the one scheduled poll.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            MyContestActivity.this.requestScoreUpdate();
        }
    };

    /**
     * Sends no request while finishing, without a current match or for a fixture match. Because no
     * reply then arrives to reschedule, the polling loop stops at that point.
     */
    public void requestScoreUpdate() {
        if (isFinishing()) return;
        if(getMatch() == null) return;
        if(getMatch().isFixtureMatch()) return;
        getWebRequestHelper().getMatchScore(getMatch().getMatch_id(), this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_constest;
    }

}
