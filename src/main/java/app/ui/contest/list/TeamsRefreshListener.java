/*
 * Starts the refresh spinner and reloads the fragment's teams whenever the user pulls the list
 * down.
 */
package app.ui.contest.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TeamsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyTeamsFragment fragment;

    public TeamsRefreshListener(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadTeams();
    }
}
