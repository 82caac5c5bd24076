/*
 * Handles the swipe-to-refresh gesture for MyContestsFragment by turning the fragment's refresh
 * spinner on and then asking it to load its contests again.
 */
package app.ui.contest.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Listener to listen refresh events on {@link MyContestsFragment}.
 */
public class ContestFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MyContestsFragment fragment;

    public ContestFragmentRefreshListener(MyContestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadContests();
    }
}
