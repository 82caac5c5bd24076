/*
 * Shows a per-player stats list for the match held in the application's current match. It fetches
 * the list from the server and redraws it on each response. When no match is set, initViews leaves
 * through a back press. Otherwise it wires the toolbar, pull-to-refresh, list adapter and item
 * clicks, then sends the first request. The players list is handed to the adapter once, and the
 * response handler then clears and refills that same list before notifying the adapter. The
 * refresh and item-click listeners each receive this activity, and refreshStats is a static entry
 * point that re-runs the request.
 */
package com.app.ui.main.cricket.matchstats;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.core.ui.main.cricket.matchstats.MatchStatsItemClickListener;
import app.core.ui.main.cricket.matchstats.MatchStatsRefreshListener;
import app.core.ui.main.cricket.matchstats.PlayerStatsAdapter;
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
    public ToolbarFragment toolbarFragment;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout bottomLayout, topPlayersLayout;

    public BaseStatsAdapter adapter;
    /**
     * The adapter is given this list when it is created, so responses refill it in place rather
     * than assigning a new list.
     */
    public List<PlayerStatsModel> players=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_stats;
    }

    @Override
    public void initViews()
    {
        super.initViews();

        // With no current match the screen closes at once and nothing below runs, leaving the view
        // fields null.
        if (getMatch() == null)
            onBackPressed();
        else
        {
            Fragment fragment=fragmentManager.findFragmentById(R.id.fragment_toolbar);
            // Only a BaseFragment found in the toolbar slot is taken, and it is then cast to
            // ToolbarFragment.
            if (fragment instanceof BaseFragment)
            {
                toolbarFragment=(ToolbarFragment) fragment;
                toolbarFragment.initToolbar();
                toolbarFragment.attachActivity(this);
            }

            swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipe_layout);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
            swipeRefreshLayout.setOnRefreshListener(new MatchStatsRefreshListener(this));

            bottomLayout=(LinearLayout) findViewById(R.id.rl_bottom_lay);
            LinearLayout yourPlayersLayout=(LinearLayout) findViewById(R.id.ll_your_players);
            topPlayersLayout=(LinearLayout) findViewById(R.id.ll_top_players);
            recyclerView=(RecyclerView) findViewById(R.id.recycler_view);

            if (getMatch() != null)
            {
                // The top-players section is visible only when the match reports isPastMatch.
                if (getMatch().isPastMatch())
                {
                    setViewVisibility(topPlayersLayout, View.VISIBLE);

                }
                else
                {
                    setViewVisibility(topPlayersLayout, View.GONE);
                }
            }

            adapter=new PlayerStatsAdapter(this, this, players);
            recyclerView.setLayoutManager(createVerticalLayoutManager());


            recyclerView.setAdapter(adapter);

            final MatchStatsItemClickListener itemClickListener=new MatchStatsItemClickListener(this);

            ItemClickSupport.addTo(recyclerView).onItemClickListener = itemClickListener;

            // This is the first fetch; requestPlayerStats turns the refresh spinner on itself.
            requestPlayerStats();
        }
    }

    /**
     * Reads shared application state on every call, so the result can differ between calls; null
     * means no match is selected.
     */
    public MatchModel getMatch()
    {
        return MyApplication.getInstance().currentMatch;
    }

    /**
     * Shows the spinner before sending, and onWebRequestResponse turns it off. With no match it
     * does nothing, leaving the spinner as it was.
     */
    public final void requestPlayerStats() {
        if (getMatch()!=null){
            swipeRefreshLayout.setRefreshing(true);
            getWebRequestHelper().getMatchPlayersStats(getMatch().getMatch_id(),this);
        }
    }

    public static void refreshStats(MatchStatsActivity thisObject)
    {
        thisObject.requestPlayerStats();
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the closing transition with the alpha fade animations, applied after super has
        // started the finish.
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The spinner stops for every response, whatever its id or status, before any parsing
        // happens.
        swipeRefreshLayout.setRefreshing(false);
        super.onWebRequestResponse(webRequest);

        // Responses with status 401 or 412 are not parsed here.
        if (webRequest.getResponseCode()!=401 && webRequest.getResponseCode()!=412){
            switch (webRequest.getWebRequestId()){
                // match player stats request
                case 34:
                    PlayerStatsResponseModel playerResponseModel=webRequest.getResponsePojo(PlayerStatsResponseModel.class);

                    // A null parse result is dropped silently and the list keeps its old rows.
                    if (playerResponseModel!=null){
                        if (!playerResponseModel.isError()){
                            List<PlayerStatsModel> data =playerResponseModel.getData();
                            // Clearing before adding makes a refresh replace the rows rather than
                            // append to them; null or empty data leaves the list empty.
                            players.clear();
                            if (data!=null && data.size()>0){
                                players.addAll(data);
                            }
                            if (!isFinishing())
                            adapter.notifyDataSetChanged();
                        }else {
                            // An error response keeps the current rows and only shows the server's
                            // message, and only while the activity is not finishing.
                            if (!isFinishing())
                            showToast(playerResponseModel.getMessage());
                        }
                    }
                    break;
            }
        }

    }
}
