/*
 * Passes the swipe-to-refresh gesture on to ContestListFragment: it turns the spinner on and
 * reloads the contests, and the contest reply turns the spinner off.
 */
package app.ui.contest.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ContestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ContestListFragment fragment;

    public ContestRefreshListener(ContestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadContests();
    }
}
