/*
 * Links the filter screen's pull-to-refresh gesture to reloading its contests.
 */
package app.ui.main.cricket.contest.contestfilter.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.cricket.contest.contestfilter.ContestFilterActivity;

public class ContestFilterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ContestFilterActivity activity;

    public ContestFilterRefreshListener(ContestFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is switched on before loadContests starts.
        activity.swipeRefresh.setRefreshing(true);
        activity.loadContests();
    }
}
