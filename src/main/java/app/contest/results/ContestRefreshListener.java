/*
 * Starts the swipe spinner on a MyTeamsFragment and reloads its teams whenever the user pulls to
 * refresh.
 */
package app.contest.results;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ContestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyTeamsFragment fragment;

    public ContestRefreshListener(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadTeams();
    }
}
