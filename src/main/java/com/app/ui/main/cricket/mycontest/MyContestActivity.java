/*
 * Shows the match hub: a header with a countdown, a live scorecard that polls the server, and a
 * three-page pager of contests, teams and player stats whose tabs show counts. In the score loop,
 * refreshRunnable calls refreshScore, which sends a score request unless the activity is
 * finishing, no match is set or the match is a fixture. Each parsed score response stores the
 * score, redraws the card and re-posts the runnable 5 seconds later, but only while pollingActive
 * holds. onResume sets that flag and posts at once, and onPause clears it and drops any pending
 * post, so polling runs only while resumed. While resumed the activity is also listed in the
 * application's tickListeners, and its onComplete callback redraws only the header.
 */
package com.app.ui.main.cricket.mycontest;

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
import app.ui.contest.list.MyTeamsFragment;
import app.ui.main.cricket.mycontest.listeners.MyContestPageSelectedListener;
import app.ui.main.cricket.mycontest.listeners.MyContestPageStateListener;
import app.ui.main.cricket.mycontest.listeners.MyContestRefreshListener;
import app.ui.main.cricket.mycontest.listeners.MyContestTeamListener;
import app.ui.mycontest.adapters.RunningBallAdapter;
import app.ui.cricket.contestpanel.MyContestsFragment;
import app.ui.cricket.contestpanel.PlayerStatsFragment;
import app.myteam.sheet.CricketTeamSheet;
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

public class MyContestActivity extends BaseActivity implements CompletionListener
{
    public ToolbarFragment toolbarFragment;
    public ContestPagerAdapter pagerAdapter;

    /**
     * These counts appear in brackets beside the My Contests and My Teams tab titles. updateTabs
     * reads them, so call it again after changing either count.
     */
    public long contestCount = 0;
    public long teamCount = 0;
    
    public SwipeRefreshLayout swipeRefreshLayout;

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public LinearLayout scoreCardLayout, runningOverLayout, dreamTeamLayout;
    public TextView team1Name, team1Score, team2Name, team2Score, winText, timerText, fullScoreboardButton;
    public ImageView timerIcon, matchImage;

    public RelativeLayout smallScorecardLayout;
    public ImageView smallScorecardBackground, player1BatIcon, player2BatIcon;
    public TextView player1Name, player1RunBall, player2Name, player2RunBall, player3Name, player3RunBall;
    public LinearLayout player1BatLayout, player2BatLayout, player3BatLayout;

    public RecyclerView runningOverRecycler;

    /**
     * Holds the latest score from a successful response. It is null until the first one arrives,
     * and updateScoreCard hides the card while it is null.
     */
    public ScoreModel score;

    /**
     * Bound to the looper of the thread that constructs the activity; it carries the delayed
     * refreshRunnable posts.
     */
    public Handler handler = new Handler();

    // True between onResume and onPause; score polling is scheduled only while this holds.
    private boolean pollingActive = false;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_my_constest;
    }

    @Override
    public void initViews()
    {
        super.initViews();

        // Without a match none of the views, the pager or polling are set up. getCurrentFragment,
        // showRefreshing, hideRefreshing and updateTabs check for null because of this.
        if (getMatch()==null)
            onBackPressed();
        else
        {
            Fragment fragment=fragmentManager.findFragmentById(R.id.fragment_toolbar);
            if (fragment instanceof BaseFragment)
            {
                toolbarFragment=(ToolbarFragment) fragment;
                toolbarFragment.initToolbar();
                toolbarFragment.attachActivity(this);
            }

            swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipe_layout);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);

            swipeRefreshLayout.setOnRefreshListener(new MyContestRefreshListener(this));

            scoreCardLayout=(LinearLayout) findViewById(R.id.ll_score_card);
            team1Name=(TextView) findViewById(R.id.tv_team1);
            team1Score=(TextView) findViewById(R.id.tv_team1_score);
            team2Name=(TextView) findViewById(R.id.tv_team2);
            team2Score=(TextView) findViewById(R.id.tv_team2_score);
            winText=(TextView) findViewById(R.id.tv_win);
            matchImage=(ImageView) findViewById(R.id.iv_image);

            smallScorecardLayout=(RelativeLayout) findViewById(R.id.rl_small_scorecard);
            smallScorecardBackground=(ImageView) findViewById(R.id.iv_scorecard_small_bg);
            player1BatLayout=(LinearLayout) findViewById(R.id.ll_player1_bat_lay);
            player1BatIcon=(ImageView) findViewById(R.id.iv_player1_bat);
            player1Name=(TextView) findViewById(R.id.iv_player1_name);
            player1RunBall=(TextView) findViewById(R.id.iv_player1_run_ball);

            player2BatLayout=(LinearLayout) findViewById(R.id.ll_player2_bat_lay);
            player2BatIcon=(ImageView) findViewById(R.id.iv_player2_bat);
            player2Name=(TextView) findViewById(R.id.iv_player2_name);
            player2RunBall=(TextView) findViewById(R.id.iv_player2_run_ball);

            player3BatLayout=(LinearLayout) findViewById(R.id.ll_player3_bat_lay);
            ImageView player3BatIcon = (ImageView) findViewById(R.id.iv_player3_bat);
            player3Name=(TextView) findViewById(R.id.iv_player3_name);
            player3RunBall=(TextView) findViewById(R.id.iv_player3_run_ball);

            runningOverLayout=(LinearLayout) findViewById(R.id.ll_running_over_data);
            runningOverRecycler=(RecyclerView) findViewById(R.id.recycler_view_running_over);
            fullScoreboardButton=(TextView) findViewById(R.id.tv_full_scoreboard);
            // The activity itself handles this click, and onClick dispatches on the view id.
            fullScoreboardButton.setOnClickListener(this);

            // The list is horizontal with reverseLayout set to true, so the adapter's first ball
            // sits at the right-hand end.
            runningOverRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

            // Background spans the screen width with a fixed aspect ratio
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) smallScorecardBackground.getLayoutParams();
            // For example, a screen width of 1080 px gives a height of round(1080 × 0.281) =
            // round(303.48) = 303 px.
            params.width=ScreenMetrics.getInstance().getWidth();
            params.height=Math.round(params.width*0.281f);
            smallScorecardBackground.setLayoutParams(params);

            // Stays hidden until a score with a short scorecard arrives for a match in progress.
            setViewVisibility(smallScorecardLayout,View.GONE);

            TextView matchName=(TextView) findViewById(R.id.tv_match_name);

            timerText=(TextView) findViewById(R.id.tv_timer_time);
            timerIcon=(ImageView) findViewById(R.id.iv_match_timer);

            dreamTeamLayout=(LinearLayout) findViewById(R.id.ll_dream_team);

            // score is still null here, so for a non-fixture match updateScoreCard hides the card
            // until the first score response arrives.
            updateHeader();
            updateScoreCard();

            if (getMatch()!=null){
                // The dream team entry shows only when none of isFixtureMatch, isLiveMatch and
                // isAbondentMatch holds. Its click listener is removed while it is hidden.
                if (getMatch().isFixtureMatch()||getMatch().isLiveMatch()||getMatch().isAbondentMatch()){
                    setViewVisibility(dreamTeamLayout,View.GONE);
                    dreamTeamLayout.setOnClickListener(null);
                }else {
                    setViewVisibility(dreamTeamLayout,View.VISIBLE);
                    dreamTeamLayout.setOnClickListener(this);
                }
            }
            // Removing before posting keeps at most one pending copy of the runnable in the queue;
            // onResume and the response handler follow the same pattern.
            handler.removeCallbacks(refreshRunnable);
            handler.post(refreshRunnable);

            viewPager=(ViewPager) findViewById(R.id.viewpager_match);
            tabLayout=(TabLayout) findViewById(R.id.mymatches_tabs);

            // Fragments and titles are kept in parallel lists filled in the same order. updateTabs
            // pairs getItem(i) with getPageTitle(i), so any change must add to both lists
            // together.
            pagerAdapter=new ContestPagerAdapter(fragmentManager);

            pagerAdapter.fragments.add(new MyContestsFragment());
            pagerAdapter.titles.add("My Contests");


            pagerAdapter.fragments.add(new MyTeamsFragment());
            pagerAdapter.titles.add("My Teams");

            pagerAdapter.fragments.add(new PlayerStatsFragment());
            pagerAdapter.titles.add("Player Stats");

            // Two page-change listeners are registered, one before and one after setAdapter, and
            // each receives this activity.
            viewPager.addOnPageChangeListener(new MyContestPageSelectedListener(this));
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new MyContestPageStateListener(this));

            // Passing -1 builds every tab and sets tab 0 as activated on first inflation. A real
            // index updates only that tab.
            updateTabs(-1);
        }
    }

    public BaseFragment getCurrentFragment()
    {
        // Null until initViews has built the pager, including when it left early because there
        // was no match.
        if (pagerAdapter == null)
            return null;
        // Returns the fragment at the pager's current index.
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * When this returns early no request is sent, so no response arrives to re-post the runnable.
     * The 5-second loop then stays stopped until something posts refreshRunnable again, such as
     * onResume.
     */
    public static void refreshScore(MyContestActivity thisObject)
    {
        if (thisObject.isFinishing())
            return;

        if (thisObject.getMatch()==null)
            return;

        // Fixture matches are never polled.
        if (thisObject.getMatch().isFixtureMatch())
            return;

        thisObject.getWebRequestHelper().getMatchScore(thisObject.getMatch().getMatch_id(),thisObject);
    }

    // Polls the match score; re-posted after each score response
    public Runnable refreshRunnable=new Runnable() {
        @Override
        public void run() {
            refreshScore(MyContestActivity.this);
        }
    };

    public MatchModel getMatch()
    {
        return MyApplication.getInstance().currentMatch;
    }



    


    public void showRefreshing(){
        // The swipe layout is null if initViews returned early for a missing match.
        if (swipeRefreshLayout==null)
            return;
        swipeRefreshLayout.setRefreshing(true);
    }

    public void hideRefreshing(){
        if (swipeRefreshLayout==null)
            return;
        swipeRefreshLayout.setRefreshing(false);
    }
    
    public final void updateHeader(){
        if (getMatch()!=null){
            // Title, remaining-time text and timer colour all come from the current match and are
            // re-read on every call.
            toolbarFragment.titleText.setText(getMatch().getShortName());
            timerText.setText(getMatch().getRemainTimeText());
            timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));
            if (getMatch().isFixtureMatch()){
                setViewVisibility(timerIcon,View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the icon's space, so the timer text does not
                // shift between states.
                setViewVisibility(timerIcon,View.INVISIBLE);
            }
        }
    }

    public final void updateScoreCard(){
        if (getMatch()==null)
            return;
        // A fixture match never shows the card, even if a score is held.
        if (getMatch().isFixtureMatch()){
            setViewVisibility(scoreCardLayout,View.GONE);
        }else{
            if (score!=null){
                team1Name.setText(score.getTeam1().getName(1));
                team1Score.setText(score.getTeam1().getScore());

                team2Name.setText(score.getTeam2().getName(1));
                team2Score.setText(score.getTeam2().getScore());

                setViewVisibility(scoreCardLayout,View.VISIBLE);

                String scoreNote=score.getScore_board_notes();

                // The note is trimmed before display, and winText is hidden when isValidString
                // rejects it.
                if (score.isValidString(scoreNote))
                {
                    winText.setText(scoreNote.trim());
                    setViewVisibility(winText, View.VISIBLE);
                }
                else
                    setViewVisibility(winText, View.GONE);

                ShortScorecardModal shortScore =score.getShort_score();
                // The small scorecard needs a short score, a current match, and isInProgressMatch
                // to hold.
                if (shortScore==null||getMatch()==null||!getMatch().isInProgressMatch()){
                    setViewVisibility(smallScorecardLayout,View.GONE);
                }else {
                    List<ScoreboardBatsmenModal> batsmen = shortScore.getBatsmen();
                    if (batsmen == null || batsmen.size() == 0) {
                        setViewVisibility(smallScorecardLayout,View.GONE);
                    }else {
                        List<ScoreboardRunningBallModal> ballsData = shortScore.getRunning_over_balls();
                        // A new RunningBallAdapter is built for every score. With no balls the row
                        // becomes INVISIBLE rather than GONE, so its space is kept.
                        if (ballsData != null && ballsData.size() != 0) {
                            RunningBallAdapter runningBallsAdapter = new RunningBallAdapter(this, ballsData);
                            runningOverRecycler.setAdapter(runningBallsAdapter);
                            setViewVisibility(runningOverLayout, View.VISIBLE);
                        }else {
                            setViewVisibility(runningOverLayout, View.INVISIBLE);
                        }

                        // Only the first two batsmen are shown, in slots 1 and 2, and any further
                        // entries are ignored. The bat icon marks the batsman whose id equals
                        // getRunning_over_batsman_id. For example, with batsmen [A, B] and a
                        // running id of B, slot 1's icon is invisible and slot 2's is visible.
                        if (batsmen.size() > 0) {
                            ScoreboardBatsmenModal batsmen1 = batsmen.get(0);
                            player1Name.setText(batsmen1.getName());
                            // The text is runs followed by balls faced in brackets, for example 45
                            // runs off 30 balls shows as "45 (30)".
                            player1RunBall.setText(batsmen1.getRuns() + " (" + batsmen1.getBalls_faced() + ")");
                            if (shortScore.getRunning_over_batsman_id().equals(batsmen1.getBatsman_id())) {
                                setViewVisibility(player1BatIcon,View.VISIBLE);
                            } else {
                                setViewVisibility(player1BatIcon,View.INVISIBLE);
                            }
                            setViewVisibility(player1BatLayout,View.VISIBLE);
                        }else {
                            setViewVisibility(player1BatLayout,View.GONE);
                        }

                        if (batsmen.size() > 1) {
                            ScoreboardBatsmenModal batsmen1 = batsmen.get(1);
                            player2Name.setText(batsmen1.getName());
                            player2RunBall.setText(batsmen1.getRuns() + " (" + batsmen1.getBalls_faced() + ")");
                            if (shortScore.getRunning_over_batsman_id().equals(batsmen1.getBatsman_id())) {
                                setViewVisibility(player2BatIcon,View.VISIBLE);
                            } else {
                                setViewVisibility(player2BatIcon,View.INVISIBLE);
                            }
                            setViewVisibility(player2BatLayout,View.VISIBLE);
                        }else {
                            setViewVisibility(player2BatLayout,View.GONE);
                        }

                        List<ScoreboardBowlerModal> bowlers = shortScore.getBowlers();
                        if (bowlers == null) {
                            setViewVisibility(player3BatLayout,View.GONE);
                        }else {
                            // Only the bowler whose id matches getRunning_over_bowler_id is shown,
                            // as wickets/runs (overs), for example "2/31 (4)". The first match
                            // wins because of the break. With no match the row stays GONE.
                            int bowlerVisiblity=View.GONE;
                            for (ScoreboardBowlerModal bowlersModal : bowlers) {
                                if (shortScore.getRunning_over_bowler_id().equals(bowlersModal.getBowler_id())) {
                                    player3Name.setText(bowlersModal.getName());
                                    player3RunBall.setText(bowlersModal.getWickets() + "/" + bowlersModal.getRuns_conceded() + " (" + bowlersModal.getOvers() + ")");
                                    bowlerVisiblity=View.VISIBLE;
                                    break;
                                }
                            }
                            setViewVisibility(player3BatLayout,bowlerVisiblity);
                        }

                        setViewVisibility(smallScorecardLayout,View.VISIBLE);
                    }
                }

                // The match image follows the in-progress state only when a score is held;
                // otherwise the whole card is already hidden.
                if (getMatch().isInProgressMatch())
                    setViewVisibility(matchImage, View.VISIBLE);
                else
                    setViewVisibility(matchImage, View.GONE);
            }else{
                setViewVisibility(scoreCardLayout,View.GONE);
            }
        }
    }
    
    @Override
    public void onComplete() {
        updateHeader();
    }
    
    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);

        // Responses with status 401 or 412 are not parsed here, so they do not re-schedule polling
        // either.
        if (webRequest.getResponseCode()!=401 && webRequest.getResponseCode()!=412)
        {
            switch(webRequest.getWebRequestId())
            {
                // match score request
                case 48:
                    ScoreResponseModel responseModel=webRequest.getResponsePojo(ScoreResponseModel.class);
                    if (responseModel!=null){
                        if (!responseModel.isError()){
                            // An error response keeps the previous score but still re-schedules
                            // the next poll below.
                            score=responseModel.getData();
                            if (!isFinishing())
                            updateScoreCard();
                        }
                        // A re-post happens only after a non-null parse result while the activity
                        // is resumed and not finishing. A null parse ends the loop until the next
                        // resume.
                        handler.removeCallbacks(refreshRunnable);
                        // The 5000 ms delay counts from the response, so consecutive requests are
                        // 5 seconds plus the round-trip time apart.
                        if (!isFinishing() && pollingActive)handler.postDelayed(refreshRunnable,5000L);
                    }
                    break;
            }
        }
    }

    public final void updateTabs(int position)
    {
        if (tabLayout==null)
            return;
        TabLayout.Tab tab;


        TextView playerType;
        TextView playerTypeCount;

        for (int i=0;i<pagerAdapter.getCount(); i++)
        {
            // With position -1 every tab is processed; otherwise only the tab at that index is.
            if (position != -1 && position != i)
                continue;

            BaseFragment fragment=pagerAdapter.getItem(i);
            CharSequence titleText=pagerAdapter.getPageTitle(i);

            tab = tabLayout.getTabAt(i);

            if (tab == null)
                continue;

            View tabContentLayout = tab.getCustomView();

            // The custom view is inflated once per tab and reused afterwards. Its activated state
            // is set only on first inflation during a full pass, so later calls keep whatever
            // state the page listeners have set.
            if (tabContentLayout == null)
            {
                tabContentLayout = LayoutInflater.from(this).inflate(R.layout.include_create_teat_tab_no_background, null);

                if (position == -1)
                {
                    if (i == 0)
                    {
                        tabContentLayout.setActivated(true);
                    }
                    else
                    {
                        tabContentLayout.setActivated(false);
                    }
                }
            }

            playerType = (TextView) tabContentLayout.findViewById(R.id.tv_player_type);
            playerTypeCount = (TextView) tabContentLayout.findViewById(R.id.tv_player_type_count);
            playerType.setText(titleText);

            // The count is chosen by fragment type rather than tab index; the Player Stats tab
            // gets empty count text.
            if (fragment instanceof MyContestsFragment)
            {
                playerTypeCount.setText("(" + contestCount + ")");
            }
            else if (fragment instanceof MyTeamsFragment)
            {
                playerTypeCount.setText("(" + teamCount + ")");
            }
            else
            {
                playerTypeCount.setText("");
            }

            tab.setCustomView(tabContentLayout);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onClick(View view)
    {
        int id=view.getId();
        switch(id)
        {
            case R.id.ll_dream_team:
                final Bundle args=new Bundle();
                // CricketTeamSheet.newInstance reads its arguments under the keys DATA1, DATA2 and
                // DATA3. secondaryListener is cleared and teamListener is set before show.
                args.putLong("DATA1", 0);
                args.putLong("DATA2", -1);
                args.putString("DATA3","TOP TEAM");

                CricketTeamSheet cricketTeamSheet=CricketTeamSheet.newInstance(args);
                cricketTeamSheet.secondaryListener=null;
                cricketTeamSheet.teamListener=new MyContestTeamListener(this);
                cricketTeamSheet.show(fragmentManager, CricketTeamSheet.class.getSimpleName());
                break;
            case R.id.tv_full_scoreboard:
                // The full scoreboard opens only when a match is set, and it is called with a null
                // argument.
                if (getMatch()==null) return;
                openFullScoreboard(null);
                break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        MyApplication application = MyApplication.getInstance();
        // The contains check keeps the activity out of tickListeners once paused; onResume uses
        // the same check so the activity is never added twice.
        if (application.tickListeners.contains(this))
            application.tickListeners.remove(this);

        // Clearing the flag stops a response that arrives while paused from re-posting the poll.
        pollingActive = false;
        handler.removeCallbacks(refreshRunnable);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        if (!application.tickListeners.contains(this))
            application.tickListeners.add(this);

        // Set before posting so that the response to this immediate poll can schedule the next
        // one.
        pollingActive = true;
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }
}
