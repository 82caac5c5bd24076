/*
 * Pull-to-refresh handler for MatchContestFragment: on a swipe it keeps the spinner showing and
 * asks the fragment to reload its contests.
 */
package app.contest.results;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MatchContestFragment fragment;

    public RefreshListener(MatchContestFragment frag) {
        fragment = frag;
    }

    @Override
    public void onRefresh() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadContests();
    }
}
