/*
 * Shows a match's full scoreboard in two tabs, one per team, and refreshes it by polling the
 * server every five seconds while the screen is in front. A Handler runs refreshTask, which asks
 * the web helper for the current match's full score under request id 48. onWebRequestPreResponse
 * parses that reply, folds did-not-bat players into each inning's batsmen and sorts the innings
 * into the two team models of the application-wide current match. onWebRequestResponse reads the
 * response stored there, builds the pager and tab headers on the first reply or asks existing
 * fragments to redraw, then schedules the next poll.
 */
package com.app.ui.main.cricket.scoreboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.cricket.scoreboard.inning.InningsScoreboardFragment;

import com.app.model.MatchModel;
import com.app.model.TeamModel;
import com.app.model.webresponsemodel.InningModel;
import com.app.model.webresponsemodel.MatchFullScoreResponseModel;
import com.app.ui.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class FullScoreboardActivity extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ContestPagerAdapter pagerAdapter;
    /**
     * Replaced as a whole by each successful reply; until the first one arrives it stays empty.
     */
    public List<InningModel> inningModels = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Lets a reply that lands after onPause skip rescheduling, so polling does not restart in the
     * background.
     */
    private boolean paused;
    /**
     * One fixed Runnable instance, so removeCallbacks with this same reference cancels any poll
     * still queued.
     */
    public Runnable refreshTask = () -> fetchFullScore(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_fullscoreboard;
    }

    @Override
    public void initViews() {
        super.initViews();

        viewPager = findViewById(R.id.viewpager_match);
        tabLayout = findViewById(R.id.mymatches_tabs);
        // Removing before posting keeps a single pending fetch; onResume repeats this pair, which
        // drops the one posted here if it has not run yet.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    public static void fetchFullScore(FullScoreboardActivity activity) {
        // With no current match nothing is requested, and since only a reply reschedules, polling
        // stops until the next resume.
        if (activity.getCurrentMatch() == null) {
            return;
        }
        if (!activity.isFinishing()) {
            activity.getWebRequestHelper().getMatchFullScore(activity.getCurrentMatch().getMatch_id(), activity);
        }
    }

    /**
     * Shared application state; onWebRequestPreResponse fills the inning lists of this match's
     * team models.
     */
    public MatchModel getCurrentMatch() {
        return MyApplication.getInstance().currentMatch;
    }


    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Cancels a queued poll; a request already sent can still reply, which the paused flag
        // then handles.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Fetches at once on return instead of waiting out the five-second delay.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public void onWebRequestResponse(WebRequest wr) {
        super.onWebRequestResponse(wr);
        // These codes return before any rescheduling, so the polling chain ends there.
        if (wr.getResponseCode() == 401 || wr.getResponseCode() == 412) {
            return;
        }
        // Id 48 is the full-score request sent by fetchFullScore; other ids are ignored.
        if (wr.getWebRequestId() == 48) {
            MatchFullScoreResponseModel response = (MatchFullScoreResponseModel) wr.getResponsePojo();
            if (response != null) {
                if (!response.isError()) {
                    if (response.getData() != null) {
                        if (!isFinishing()) {
                            inningModels = response.getData().getFull_score();
                            if (pagerAdapter != null) {
                                // Every fragment in the adapter is an InningsScoreboardFragment,
                                // added below, so the cast holds; each is told to redraw from the
                                // new data.
                                for (BaseFragment fragment : pagerAdapter.fragments) {
                                    if (isFinishing()) {
                                        break;
                                    }
                                    ((InningsScoreboardFragment) fragment).updateInnings();
                                }
                            } else {
                                // First successful reply: the pager is built once, and later
                                // replies take the update branch above.
                                pagerAdapter = new ContestPagerAdapter(fragmentManager);
                                Bundle args1 = new Bundle();
                                // The "DATA" index tells each fragment which team it shows, 0 for
                                // team1 and 1 for team2.
                                args1.putInt("DATA", 0);
                                BaseFragment fragment1 = new InningsScoreboardFragment();
                                fragment1.setArguments(args1);

                                Bundle args2 = new Bundle();
                                args2.putInt("DATA", 1);
                                BaseFragment fragment2 = new InningsScoreboardFragment();
                                fragment2.setArguments(args2);

                                pagerAdapter.fragments.add(fragment1);
                                pagerAdapter.titles.add("Team1");
                                pagerAdapter.fragments.add(fragment2);
                                pagerAdapter.titles.add("Team2");
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager);

                                if (tabLayout != null) {
                                    MatchModel matchModel = getCurrentMatch();
                                    if (matchModel != null) {
                                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                                            if (tab != null) {
                                                View tabView = tab.getCustomView();
                                                // A tab header is inflated only when the tab has
                                                // none; only the first tab starts activated.
                                                if (tabView == null) {
                                                    tabView = LayoutInflater.from(this)
                                                            .inflate(R.layout.include_scoreboard_tab, null);
                                                    if (i == 0) {
                                                        tabView.setActivated(true);
                                                    } else {
                                                        tabView.setActivated(false);
                                                    }
                                                }
                                                TextView tv_team_name = tabView.findViewById(R.id.tv_team_name);
                                                TextView tv_team_score = tabView.findViewById(R.id.tv_team_score);
                                                // Tab 0 shows team1 and tab 1 shows team2; the score
                                                // line is hidden when the team has no score text.
                                                if (i == 0) {
                                                    tv_team_name.setText(matchModel.getTeam1().getName());
                                                    if (isNotBlank(matchModel.getTeam1().getScoreFromInning())) {
                                                        tv_team_score.setText(matchModel.getTeam1().getScoreFromInning());
                                                        setViewVisibility(tv_team_score, View.VISIBLE);
                                                    } else {
                                                        setViewVisibility(tv_team_score, View.GONE);
                                                    }
                                                } else if (i == 1) {
                                                    tv_team_name.setText(matchModel.getTeam2().getName());
                                                    if (isNotBlank(matchModel.getTeam2().getScoreFromInning())) {
                                                        tv_team_score.setText(matchModel.getTeam2().getScoreFromInning());
                                                        setViewVisibility(tv_team_score, View.VISIBLE);
                                                    } else {
                                                        setViewVisibility(tv_team_score, View.GONE);
                                                    }
                                                }
                                                tab.setCustomView(tabView);
                                            }
                                        }
                                    }
                                }
                                // Opens the pager on the team whose inning came last in the reply,
                                // as recorded by onWebRequestPreResponse.
                                if (selectedTeamIndex == 0) {
                                    viewPager.setCurrentItem(0);
                                } else if (selectedTeamIndex == 1) {
                                    viewPager.setCurrentItem(1);
                                }
                            }
                        }
                    }
                }
                // Poll the full score again while the screen is open
                if (!isFinishing() && !paused) {
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, 5000);
                }
            }
        }
    }

    /**
     * Written by onWebRequestPreResponse and read only when the pager is first built, so later
     * changes do not move the current page.
     */
    public int selectedTeamIndex = 0;

    @Override
    public void onWebRequestPreResponse(WebRequest wr) {
        if (wr.getResponseCode() == 401 || wr.getResponseCode() == 412) {
            return;
        }
        if (wr.getWebRequestId() == 48) {
            // Without a current match the reply is left unparsed, so getResponsePojo yields no
            // full-score model and the response handler does nothing.
            MatchModel matchModel = getCurrentMatch();
            if (matchModel == null) {
                return;
            }
            TeamModel team1 = matchModel.getTeam1();
            TeamModel team2 = matchModel.getTeam2();
            MatchFullScoreResponseModel response = wr.getResponsePojoSimple(MatchFullScoreResponseModel.class);
            if (response != null) {
                if (response.getData() != null) {
                    List<InningModel> inningModelList = response.getData().getFull_score();
                    // Clearing first means each poll rebuilds the team inning lists instead of
                    // appending duplicates of earlier innings.
                    team1.getInningModels().clear();
                    team2.getInningModels().clear();
                    // Assign each inning to the team it belongs to
                    for (InningModel inningModel : inningModelList) {
                        // Appends the did-not-bat players to the batsmen of this freshly parsed
                        // inning, so one list holds the whole batting side.
                        inningModel.getBatsmen().addAll(inningModel.getDid_not_bat());
                        TeamModel teamModel = inningModel.getApp_team_data();
                        // Innings are matched to teams by name; an inning whose team matches
                        // neither name is dropped. With innings for team1, team2, team1 in that
                        // order, selectedTeamIndex ends at 0.
                        if (teamModel.getName().equals(team1.getName())) {
                            team1.getInningModels().add(inningModel);
                            selectedTeamIndex = 0;

                        } else if (teamModel.getName().equals(team2.getName())) {
                            team2.getInningModels().add(inningModel);
                            selectedTeamIndex = 1;

                        }
                    }
                }
            }
            // Stores the parsed model, or null, on the request; onWebRequestResponse reads it back
            // through getResponsePojo and casts it.
            wr.setResponsePojo(response);
        }
    }

}
