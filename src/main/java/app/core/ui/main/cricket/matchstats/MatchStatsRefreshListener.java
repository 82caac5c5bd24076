/*
 * Ties the swipe-to-refresh gesture on the cricket match stats screen to the activity's static
 * refreshStats, passing this activity to it.
 */
package app.core.ui.main.cricket.matchstats;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.cricket.matchstats.MatchStatsActivity;

/**
 * Pull-to-refresh on the match stats screen reloads the players' stats.
 */
public class MatchStatsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MatchStatsActivity activity;

    public MatchStatsRefreshListener(MatchStatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MatchStatsActivity.refreshStats(activity);
    }
}
