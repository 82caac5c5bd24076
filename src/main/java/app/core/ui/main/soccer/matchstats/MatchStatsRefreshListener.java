/*
 * Ties the swipe-to-refresh gesture on the soccer match stats screen to the activity's loadStats
 * instance method.
 */
package app.core.ui.main.soccer.matchstats;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.soccer.matchstats.MatchStatsActivity;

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
        activity.loadStats();
    }
}
