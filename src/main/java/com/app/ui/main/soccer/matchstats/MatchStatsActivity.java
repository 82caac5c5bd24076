/*
 * Shows per-player statistics for the match held in the application-wide current match, fetched
 * from the server into a vertical list. initViews sets up the toolbar fragment, pull-to-refresh
 * and the list adapter, then calls loadStats. loadStats turns on the refresh spinner and sends the
 * stats request, with this activity as the callback. onWebRequestResponse turns the spinner off
 * and, for request id 34, clears and refills the same playerStats list the adapter was built with,
 * then notifies that adapter.
 */
package com.app.ui.main.soccer.matchstats;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.core.ui.main.soccer.matchstats.MatchStatsItemClickListener;
import app.core.ui.main.soccer.matchstats.MatchStatsRefreshListener;
import app.core.ui.main.soccer.matchstats.PlayerStatsAdapter;
import app.ui.main.cricket.screens.matchstats.adapters.BaseStatsAdapter;
import app.datepicker.ItemClickSupport;

import com.app.model.MatchModel;
import com.app.model.PlayerStatsModel;
import com.app.model.webresponsemodel.PlayerStatsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class MatchStatsActivity extends BaseActivity {
    public LinearLayout topPlayersLayout;
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public BaseStatsAdapter adapter;

    public ToolbarFragment toolbarFragment;
    public SwipeRefreshLayout swipeRefreshLayout;
    public List<PlayerStatsModel> playerStats = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        // With no current match there is nothing to show, so the screen closes and setup stops
        // before any view is looked up.
        if (getMatch() == null) {
            onBackPressed();
            return;
        }

        Fragment tooar = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        // The toolbar is initialised and linked to this activity only when the fragment in the
        // toolbar slot is a BaseFragment.
        if (tooar instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) tooar;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new MatchStatsRefreshListener(this));

        bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom_lay);
        LinearLayout yourPlayersLayout = (LinearLayout) findViewById(R.id.ll_your_players);
        topPlayersLayout = (LinearLayout) findViewById(R.id.ll_top_players);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The top-players section is shown only for past matches; GONE removes its space for every
        // other match state.
        if (getMatch() != null) {
            if (getMatch().isPastMatch()) {
                setViewVisibility(topPlayersLayout, View.VISIBLE);
            } else {
                setViewVisibility(topPlayersLayout, View.GONE);
            }
        }

        // The adapter is given playerStats itself, which is why responses clear and refill this
        // list object instead of replacing it.
        adapter = new PlayerStatsAdapter(this, this, playerStats);

        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new MatchStatsItemClickListener(this);

        loadStats();
    }

    /**
     * Spinner on, request out; the matching spinner-off is the first step of onWebRequestResponse.
     * With no current match nothing is sent and the spinner stays as it was.
     */
    public final void loadStats() {
        if (getMatch() != null) {
            swipeRefreshLayout.setRefreshing(true);
            getWebRequestHelper().getMatchPlayersStats(getMatch().getMatch_id(), this);
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {
        // Cleared before anything else, so every response turns the spinner off, including errors,
        // 401/412 and other request ids.
        swipeRefreshLayout.setRefreshing(false);

        super.onWebRequestResponse(response);

        if (response.getResponseCode() == 401) return;
        if (response.getResponseCode() == 412) return;

        switch (response.getWebRequestId()) {
            // Request id 34 is the stats reply. A null body is ignored and an error shows its
            // message as a toast. On success the old rows are always dropped, so a null or empty
            // data list leaves an empty screen.
            case 34:
                PlayerStatsResponseModel responseModel = response.getResponsePojo(PlayerStatsResponseModel.class);
                if(responseModel != null) {
                    if (!responseModel.isError()) {
                        List<PlayerStatsModel> data = responseModel.getData();
                        playerStats.clear();
                        if (data != null && data.size() > 0) playerStats.addAll(data);
                        if (!isFinishing()) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (!isFinishing()) showToast(responseModel.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_stats;
    }

    /**
     * Read from the shared application object on each call, so the value can differ between calls.
     */
    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

}
