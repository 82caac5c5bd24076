/*
 * Shows one team's per-player points in a pager with previous and next buttons and a "n / count"
 * label. initViews reads the team from the DATA extra, titles the toolbar and asks the server for
 * the team's stats in the application's current match. The answer builds the adapter with one page
 * per returned player. It then posts the move to the start page taken from DATA1. updatePageText
 * reads both the adapter and the pager, so it only shows a count once an answer has set the
 * adapter.
 */
package com.app.ui.main.cricket.teamstats;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.teamstats.PlayerStatsFragment;
import app.teamstats.TeamStatsPageRunnable;
import app.util.StringUtils;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.PlayerStatsModel;
import com.app.model.webresponsemodel.PlayerStatsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;

import java.util.List;

/**
 * A team's player-by-player points (team stats): one page per player of the match, the team's own
 * players first. Extras: DATA the team, DATA1 the page to open on.
 */
public class TeamStatsActivity extends BaseActivity {
    public ToolbarFragment toolbarFragment;
    public ViewPager viewPager;
    public ContestPagerAdapter pagerAdapter;
    public TextView pageText;
    public CustomerTeamModel customerTeam;
    public List<PlayerStatsModel> playerStats;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_stats;
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null && isNotBlank(extras.getString("DATA"))) {
            // DATA holds the team as JSON. With no team the title reads "TEAM  STATS" and no
            // request is sent.
            customerTeam = StringUtils.fromJson(extras.getString("DATA"), CustomerTeamModel.class);
        }
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("TEAM " + (customerTeam == null ? "" : customerTeam.getName()) + " STATS");
        }
        viewPager = findViewById(R.id.view_pager);
        pageText = findViewById(R.id.tv_page);
        findViewById(R.id.tv_previous).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageText();
            }
        });
        // The request needs both the team and the application's current match. If either is
        // missing, no progress bar is shown and the pager never gets an adapter.
        MatchModel match = MyApplication.getInstance().currentMatch;
        if (customerTeam != null && match != null) {
            // This progress bar is dismissed at the top of onWebRequestResponse, for every answer
            // that arrives.
            displayProgressBar(false, "");
            getWebRequestHelper().getCustomerTeamStats(customerTeam.getId(), match.getMatch_id(), this);
        }
    }

    public void updatePageText() {
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        // The label is 1-based. Item 2 of 11 players reads "3 / 11", and an empty or absent
        // adapter reads "No players".
        pageText.setText(count == 0 ? "No players" : (viewPager.getCurrentItem() + 1) + " / " + count);
    }

    @Override
    public void onClick(View view) {
        if (pagerAdapter == null) {
            return;
        }
        // Only tv_next moves forward; any other clicked view moves back one page. Previous on page
        // 0 gives -1 and next on the last page gives count, and the range check ignores both.
        int page = viewPager.getCurrentItem() + (view.getId() == R.id.tv_next ? 1 : -1);
        if (page >= 0 && page < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(page);
            updatePageText();
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // The base class and the progress bar have already handled every answer here. Past this
        // check, only request id 35 goes on, and only while the screen is not finishing.
        if (webRequest.getWebRequestId() != 35 || isFinishing()) {
            return;
        }
        PlayerStatsResponseModel response = webRequest.getResponsePojo(PlayerStatsResponseModel.class);
        if (response == null || response.isError()) {
            // A missing body gets a generic toast; an error body shows the server's own message.
            showToast(response == null ? "Something went wrong." : response.getMessage());
            return;
        }
        playerStats = response.getData();
        // A new adapter is made on each answer. A null list leaves it empty, so the label reads
        // "No players".
        pagerAdapter = new ContestPagerAdapter(fragmentManager);
        if (playerStats != null) {
            for (PlayerStatsModel stats : playerStats) {
                pagerAdapter.fragments.add(playerPage(stats));
                pagerAdapter.titles.add(stats.getName());
            }
        }
        viewPager.setAdapter(pagerAdapter);
        // DATA1 is optional and defaults to page 0.
        int start = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("DATA1", 0);
        // Posting defers the start page until the pager has taken the new adapter.
        viewPager.post(startPage(start));
        updatePageText();
    }

    /** One player's page; the soccer screen shows its own page, without credits. */
    public BaseFragment playerPage(PlayerStatsModel stats) {
        PlayerStatsFragment page = new PlayerStatsFragment();
        // The stats are set on the fragment before the adapter hands it to the pager.
        page.playerStats = stats;
        return page;
    }

    /** Opens the pager on the given page once laid out; the soccer screen opens with its own runnable. */
    public Runnable startPage(int start) {
        return new TeamStatsPageRunnable(this, start);
    }
}
