/*
 * Lists per-player statistics for the current match. The host can be MyContestActivity or
 * DraroRexActivity. initViews binds views only when a match exists, shows the top-players layout
 * only for a past match, wires the adapter and click listener to the shared players list, and
 * starts a load. loadPlayerStats turns on the host's refresh indicator when this page is the one
 * showing, then sends the request. onWebRequestResponse turns the indicator off the same way, then
 * refills players and notifies the adapter.
 */
package app.ui.cricket.contestpanel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.main.cricket.screens.matchstats.adapters.BaseStatsAdapter;

import com.app.model.MatchModel;
import com.app.model.PlayerStatsModel;
import com.app.model.webresponsemodel.PlayerStatsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;
import com.app.ui.main.cricket.mycontest.MyContestActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatsFragment extends BaseFragment {
    /**
     * PlayerStatsAdapter and PlayerStatsClickListener both read this list by position; it is
     * cleared and refilled in place.
     */
    public List<PlayerStatsModel> players = new ArrayList<>();
    public RecyclerView recyclerView;
    public BaseStatsAdapter adapter;

    public LinearLayout topPlayersLayout;
    /**
     * PlayerStatsAdapter reads this layout's height for its header; it stays null if no match
     * existed when initViews ran.
     */
    public LinearLayout bottomLayout;

    @Override
    public void initViews() {
        super.initViews();

        // With no match, nothing is bound and adapter stays null; the adapter null check in the
        // response handler covers that case.
        if (getMatch() != null) {
            bottomLayout = rootView.findViewById(R.id.rl_bottom_lay);
            LinearLayout yourPlayersLayout = rootView.findViewById(R.id.ll_your_players);

            topPlayersLayout = rootView.findViewById(R.id.ll_top_players);

            recyclerView = rootView.findViewById(R.id.recycler_view);
            adapter = new PlayerStatsAdapter(this, getActivity(), players);
            recyclerView.setLayoutManager(createVerticalLayoutManager());
            recyclerView.setAdapter(adapter);
            ItemClickSupport.addTo(recyclerView).onItemClickListener = new PlayerStatsClickListener(this);

            if (getMatch() != null) {

                // A past match shows the top-players layout; any other match hides it.
                if (getMatch().isPastMatch()) {
                    setViewVisibility(topPlayersLayout, View.VISIBLE);
                } else {
                    setViewVisibility(topPlayersLayout, View.GONE);
                }
            }

            // Loads straight after wiring, and loads again on refreshData.
            loadPlayerStats();
        }
    }

    @Override
    public void refreshData() {
        loadPlayerStats();
    }

    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    public final void loadPlayerStats() {
        // Both guards are needed because the code below calls getMatch().getMatch_id() and casts
        // getActivity().
        if (getMatch() == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Show the refresh indicator only while this page is the one on screen.
        if (getActivity() instanceof MyContestActivity) {
            if (((MyContestActivity) getActivity()).getCurrentFragment() instanceof PlayerStatsFragment) {
                ((MyContestActivity) getActivity()).showRefreshing();
            }
        } else if (getActivity() instanceof DraroRexActivity) {
            DraroRexActivity activity = (DraroRexActivity) getActivity();
            ContestPagerAdapter pagerAdapter = activity.pagerAdapter;
            // A null pager adapter makes the instanceof test false, so the indicator is left
            // alone; otherwise the page at the view pager's current index must be this fragment
            // type.
            if ((pagerAdapter == null ? null : pagerAdapter.getItem(activity.matchViewPager.getCurrentItem())) instanceof PlayerStatsFragment) {
                if (((DraroRexActivity) getActivity()).swipeRefreshLayout != null) {
                    ((DraroRexActivity) getActivity()).swipeRefreshLayout.setRefreshing(true);
                }
            }
        }
        // The request is sent whatever the host is, even when no indicator was turned on.
        getWebRequestHelper().getMatchPlayersStats(getMatch().getMatch_id(), this);

    }

    @Override
    public void onWebRequestResponse(WebRequest response) {

        if (getActivity() == null) {
            return;
        }

        // Uses the same checks as loadPlayerStats, so only the indicator that could have been
        // turned on is turned off.
        if (getActivity() instanceof MyContestActivity) {
            if (((MyContestActivity) getActivity()).getCurrentFragment() instanceof PlayerStatsFragment) {
                ((MyContestActivity) getActivity()).hideRefreshing();
            }
        } else if (getActivity() instanceof DraroRexActivity) {
            DraroRexActivity activity = (DraroRexActivity) getActivity();
            ContestPagerAdapter pagerAdapter = activity.pagerAdapter;
            if ((pagerAdapter == null ? null : pagerAdapter.getItem(activity.matchViewPager.getCurrentItem())) instanceof PlayerStatsFragment) {
                if (((DraroRexActivity) getActivity()).swipeRefreshLayout != null) {
                    ((DraroRexActivity) getActivity()).swipeRefreshLayout.setRefreshing(false);
                }
            }
        }

        // Base handling runs before the 401/412 check.
        super.onWebRequestResponse(response);


        // On 401 or 412 the players list stays as it was.
        if (response.getResponseCode() == 401 || response.getResponseCode() == 412) {
            return;
        }

        switch (response.getWebRequestId()) {
            // Only request id 34 is handled; any other id is ignored.
            case 34:
                PlayerStatsResponseModel responsePojo = response.getResponsePojo(PlayerStatsResponseModel.class);
                if (responsePojo != null) {
                    if (!responsePojo.isError()) {
                        List<PlayerStatsModel> data = responsePojo.getData();
                        // A null or empty data list leaves players empty.
                        players.clear();
                        if (data != null && data.size() > 0) {
                            players.addAll(data);
                        }
                        // Skipped while the activity is finishing, or when the adapter is null
                        // because no match existed in initViews.
                        if (!isActivityFinishing() && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // On an error response the server message is shown, unless the activity is
                        // finishing, and the old list stays.
                        if (!isActivityFinishing()) {
                            showToast(responsePojo.getMessage());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_stats;
    }
}
