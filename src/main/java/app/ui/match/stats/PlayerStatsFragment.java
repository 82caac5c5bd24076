/*
 * Lists player statistics for the application's current match. It can be hosted by either
 * MyContestActivity or DraroRexActivity. initViews builds the list, wires row taps to
 * PlayerClickListener and starts the first load, and refreshData loads again. Each request start
 * and reply drives the host's own refresh indicator, but only while a PlayerStatsFragment is the
 * host's current page. Replies with id 34 replace the players list in place and notify the
 * adapter.
 */
package app.ui.match.stats;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.main.cricket.screens.matchstats.adapters.BaseStatsAdapter;

import com.app.model.MatchModel;
import com.app.model.PlayerStatsModel;
import com.app.model.webresponsemodel.PlayerStatsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;
import com.app.ui.main.soccer.mycontest.MyContestActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class PlayerStatsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter and PlayerClickListener, so it is only cleared and
     * refilled.
     */
    public List<PlayerStatsModel> players = new ArrayList<>();
    public BaseStatsAdapter adapter;
    public LinearLayout topPlayersLayout;
    public LinearLayout bottomLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_stats;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Without a match, no view is looked up and no load starts, so recyclerView, adapter and
        // bottomLayout stay null.
        if (getMatch() == null) {
            return;
        }
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.rl_bottom_lay);

        LinearLayout yourTeamLayout = (LinearLayout) rootView.findViewById(R.id.ll_your_players);

        topPlayersLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_players);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        adapter = new PlayerStatsAdapter(this, getActivity(), players);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new PlayerClickListener(this);

        if (getMatch() != null) {
            // The top-players section is visible only for past matches.
            if (getMatch().isPastMatch()) {
                setViewVisibility(topPlayersLayout, View.VISIBLE);
            } else {
                setViewVisibility(topPlayersLayout, View.GONE);
            }
        }

        // The first load starts as soon as the views exist; unlike the contests screen, there is
        // no reload in onResume.
        refreshPlayerStats();
    }

    @Override
    public void refreshData() {
        refreshPlayerStats();
    }

    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    public final void refreshPlayerStats() {
        if (getMatch() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The host type decides which indicator is used; any other host shows none while loading.
        if (getActivity() instanceof MyContestActivity) {
            if (((MyContestActivity) getActivity()).getCurrentFragment() instanceof PlayerStatsFragment) {
                ((MyContestActivity) getActivity()).startRefreshing();
            }
        } else if (getActivity() instanceof DraroRexActivity) {
            DraroRexActivity activity = (DraroRexActivity) getActivity();
            ContestPagerAdapter pagerAdapter = activity.pagerAdapter;
            // With no pager adapter, currentFragment is null and no indicator is touched. The
            // instanceof test checks the page's class, not whether that page is this instance.
            Fragment currentFragment = pagerAdapter == null ? null : pagerAdapter.getItem(activity.matchViewPager.getCurrentItem());
            if (currentFragment instanceof PlayerStatsFragment) {
                if (((DraroRexActivity) getActivity()).swipeLayout != null) {
                    ((DraroRexActivity) getActivity()).swipeLayout.setRefreshing(true);
                }
            }
        }

        // Only the match's getMatch_id is sent, and the reply comes back to this fragment.
        getWebRequestHelper().getMatchPlayersStats(getMatch().getMatch_id(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        if (getActivity() == null) {
            return;
        }
        // Mirrors the start logic in refreshPlayerStats, so the indicator started there is stopped
        // here under the same page check.
        if (getActivity() instanceof MyContestActivity) {
            if (((MyContestActivity) getActivity()).getCurrentFragment() instanceof PlayerStatsFragment) {
                ((MyContestActivity) getActivity()).stopRefreshing();
            }
        } else if (getActivity() instanceof DraroRexActivity) {
            DraroRexActivity activity = (DraroRexActivity) getActivity();
            ContestPagerAdapter pagerAdapter = activity.pagerAdapter;
            Fragment currentFragment = pagerAdapter == null ? null : pagerAdapter.getItem(activity.matchViewPager.getCurrentItem());
            if (currentFragment instanceof PlayerStatsFragment) {
                if (((DraroRexActivity) getActivity()).swipeLayout != null) {
                    ((DraroRexActivity) getActivity()).swipeLayout.setRefreshing(false);
                }
            }
        }
        super.onWebRequestResponse(webRequest);
        // After the base handler runs, 401 and 412 replies leave the list as it was.
        if (webRequest.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || webRequest.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case 34: {
                PlayerStatsResponseModel responseModel = webRequest.getResponsePojo(PlayerStatsResponseModel.class);
                if (responseModel != null) {
                    if (!responseModel.isError()) {
                        List<PlayerStatsModel> players = responseModel.getData();
                        // The local players shadows the field, so this.players is the shared list
                        // being replaced.
                        this.players.clear();
                        if (players != null && players.size() > 0) {
                            this.players.addAll(players);
                        }

                        // The adapter is null when initViews returned early without a match, and a
                        // finishing activity is not redrawn.
                        if (!isActivityFinishing() && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        if (!isActivityFinishing()) {
                            // An error reply shows the server message only while the activity is
                            // not finishing; the list keeps its old rows.
                            showToast(responseModel.getMessage());
                        }
                    }
                }
            }
            break;
        }
    }
}
