/*
 * Shows a live full scoreboard for the application's current match, with one tab per team, and
 * refreshes it by polling the server. initViews and onResume post refreshTask, and onPause removes
 * it and sets paused. Each poll sends request id 48 through the web request helper.
 * onWebRequestPreResponse parses the reply, assigns innings to the match's two team models,
 * records selectedTeamIndex and stores the parsed model. onWebRequestResponse reads that stored
 * model, then either builds the two-tab pager the first time or tells each page to reload its
 * innings, and then schedules the next poll.
 */
package com.app.ui.main.soccer.scoreboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;

import com.app.model.MatchModel;
import com.app.model.TeamModel;
import com.app.model.webresponsemodel.InningModel;
import com.app.model.webresponsemodel.MatchFullScoreResponseModel;
import com.app.ui.MyApplication;
import app.ui.main.soccer.scoreboard.fragment.TeamFirstFragment;
import com.google.android.material.tabs.TabLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class FullScoreboardActivity extends BaseActivity {
    /**
     * Stays null until the first successful response, and that null check decides between building
     * the pager and reloading its existing fragments.
     */
    public ContestPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Replaced with the latest full_score list on each successful response, not merged with the
     * previous one.
     */
    public List<InningModel> innings = new ArrayList<>();
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the activity,
     * so refreshTask runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Set in onPause and cleared in onResume, so a response that arrives while paused does not
     * schedule another poll.
     */
    private boolean paused;
    /**
     * Each run sends just one request; polling continues only because onWebRequestResponse posts
     * this task again.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            fetchFullScore(FullScoreboardActivity.this);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_fullscoreboard;
    }

    @Override
    public void initViews() {
        super.initViews();
        viewPager = findViewById(R.id.viewpager_match);
        tabLayout = findViewById(R.id.mymatches_tabs);

        // Removing before posting drops any run still queued, so this post never adds a second
        // pending one.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    public MatchModel getCurrentMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // A request already in flight still completes, and the paused flag then stops its response
        // from rescheduling.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Restarts polling with an immediate fetch; the remove keeps this from queuing a duplicate
        // alongside the post made in initViews.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * Does nothing when there is no current match or the activity is finishing. The activity is
     * passed as the last argument, and it is the same object whose hooks handle request id 48.
     */
    public static void fetchFullScore(FullScoreboardActivity fullScoreboardActivity) {
        if (fullScoreboardActivity.getCurrentMatch() != null) {
            if (!fullScoreboardActivity.isFinishing()) {
                fullScoreboardActivity.getWebRequestHelper().getMatchFullScore(fullScoreboardActivity.getCurrentMatch().getMatch_id(), fullScoreboardActivity);
            }
        }
    }


    @Override
    public void onWebRequestPreResponse(WebRequest webRequest) {
        // Responses with code 401 or 412 are not parsed here and are ignored again in
        // onWebRequestResponse.
        if (webRequest.getResponseCode() != 401
                && webRequest.getResponseCode() != 412) {
            if (webRequest.getWebRequestId() == 48) {
                MatchModel currentMatch = getCurrentMatch();
                if (currentMatch == null) return;
                TeamModel team1 = currentMatch.getTeam1();
                TeamModel team2 = currentMatch.getTeam2();

                MatchFullScoreResponseModel matchScoreVO = webRequest.getResponsePojoSimple(MatchFullScoreResponseModel.class);
                if (matchScoreVO != null && matchScoreVO.getData() != null) {
                    List<InningModel> full_scoreList = matchScoreVO.getData().getFull_score();
                    // Clearing first keeps repeated polls from piling up innings on the shared
                    // team models.
                    team1.getInningModels().clear();
                    team2.getInningModels().clear();
                    for (InningModel inningModel : full_scoreList) {
                        // players who did not bat are listed after the batsmen
                        inningModel.getBatsmen().addAll(inningModel.getDid_not_bat());
                        // An inning is matched to a team by exact name equality. One that matches
                        // neither team is left off both team models but stays in full_scoreList.
                        TeamModel app_team_data = inningModel.getApp_team_data();
                        String team_name = app_team_data.getName();
                        if (team_name.equals(team1.getName())) {
                            team1.getInningModels().add(inningModel);
                            // The index ends up naming the team of the last matched inning. For
                            // example, innings for team1, team2, team1 leave it at 0. The continue
                            // skips the team2 check.
                            selectedTeamIndex = 0;
                            continue;
                        }
                        if (team_name.equals(team2.getName())) {
                            team2.getInningModels().add(inningModel);
                            selectedTeamIndex = 1;
                        }
                    }
                }
                // Stores the parsed model, which may be null, for onWebRequestResponse to read
                // back.
                webRequest.setResponsePojo(matchScoreVO);
            }
        }
    }

    /**
     * Read only when the pager is first built, to pick the starting page; later polls still update
     * it but never move the pager.
     */
    public int selectedTeamIndex = 0;

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        if (webRequest.getResponseCode() != 401
                && webRequest.getResponseCode() != 412) {
            if (webRequest.getWebRequestId() == 48) {
                MatchFullScoreResponseModel matchScoreVO1 = (MatchFullScoreResponseModel) webRequest.getResponsePojo();
                if (matchScoreVO1 != null) {
                    if (!matchScoreVO1.isError() && matchScoreVO1.getData() != null) {
                        if (!isFinishing()) {
                            innings = matchScoreVO1.getData().getFull_score();
                            if (pagerAdapter != null) {
                                // After the first build, each poll only asks the existing pages to
                                // reload. The cast holds because only TeamFirstFragment instances
                                // are ever added, and the loop stops once the activity is
                                // finishing.
                                for (BaseFragment fragment :
                                        pagerAdapter.fragments) {
                                    if (!isFinishing()) {
                                        ((TeamFirstFragment) fragment).loadInnings();
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                // Both pages use the same fragment class, and the "DATA" argument
                                // of 0 or 1 tells each one which team to show.
                                pagerAdapter = new ContestPagerAdapter(fragmentManager);

                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("DATA", 0);
                                Fragment teamFirstFragment = new TeamFirstFragment();
                                teamFirstFragment.setArguments(bundle1);

                                Bundle bundle2 = new Bundle();
                                bundle2.putInt("DATA", 1);
                                Fragment teamSecondFragment = new TeamFirstFragment();
                                teamSecondFragment.setArguments(bundle2);

                                ((List) pagerAdapter.fragments).add(teamFirstFragment);
                                // Titles are added in step with the fragments, so each index
                                // refers to the same page in both lists.
                                pagerAdapter.titles.add("Team1");
                                ((List) pagerAdapter.fragments).add(teamSecondFragment);
                                pagerAdapter.titles.add("Team2");
                                viewPager.setAdapter(pagerAdapter);
                                // This creates one tab per adapter page, so the loop below finds
                                // tabs at indices 0 and 1.
                                tabLayout.setupWithViewPager(viewPager);
                                if (tabLayout != null) {
                                    MatchModel currentMatch = getCurrentMatch();
                                    if (currentMatch != null) {
                                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                                            if (tab != null) {
                                                View view = tab.getCustomView();
                                                // A custom view is inflated only when the tab has
                                                // none, and only the first tab starts activated.
                                                if (view == null) {
                                                    view = LayoutInflater.
                                                            from(this).
                                                            inflate(R.layout.include_scoreboard_tab
                                                                    , null);
                                                    if (i == 0) {
                                                        view.setActivated(true);
                                                    } else {
                                                        view.setActivated(false);
                                                    }
                                                }
                                                TextView tv_team_name, tv_team_score;
                                                tv_team_name = view.findViewById(R.id.tv_team_name);
                                                tv_team_score = view.findViewById(R.id.tv_team_score);
                                                // Tab 0 shows team1 and tab 1 shows team2. The score
                                                // line is hidden when getScoreFromInning is blank,
                                                // so a team yet to bat shows only its name.
                                                if (i == 0) {
                                                    tv_team_name.setText(currentMatch.getTeam1().getName());
                                                    if (isNotBlank(currentMatch.getTeam1().getScoreFromInning())) {
                                                        tv_team_score.setText(currentMatch.getTeam1().getScoreFromInning());
                                                        setViewVisibility(tv_team_score, View.VISIBLE);
                                                    } else {
                                                        setViewVisibility(tv_team_score, View.GONE);
                                                    }
                                                } else if (i == 1) {
                                                    tv_team_name.setText(currentMatch.getTeam2().getName());
                                                    if (isNotBlank(currentMatch.getTeam2().getScoreFromInning())) {
                                                        tv_team_score.setText(currentMatch.getTeam2().getScoreFromInning());
                                                        setViewVisibility(tv_team_score, View.VISIBLE);
                                                    } else {
                                                        setViewVisibility(tv_team_score, View.GONE);
                                                    }
                                                }
                                                // The view is set again even when it was already
                                                // there, which is harmless because it is the same
                                                // view.
                                                tab.setCustomView(view);
                                            }
                                        }
                                    }
                                }
                                // Opens on the page of the team whose inning was matched last,
                                // which is usually the team batting now.
                                if (selectedTeamIndex == 0) {
                                    viewPager.setCurrentItem(0);
                                } else if (selectedTeamIndex == 1) {
                                    viewPager.setCurrentItem(1);
                                }
                            }

                        }
                    }

                    // The next poll is scheduled whenever a model was parsed and the activity is
                    // not paused, including error responses, at a fixed 5000 ms interval.
                    if (!isFinishing() && !paused) {
                        // The remove keeps a single pending poll even if onResume has posted one
                        // since this request was sent.
                        handler.removeCallbacks(refreshTask);
                        handler.postDelayed(refreshTask, 5000);
                    }
                }
            }
        }
    }
}
