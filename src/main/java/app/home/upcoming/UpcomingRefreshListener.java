/*
 * Swipe-to-refresh callback that reloads upcoming matches through the fragment's refreshData,
 * which shows the spinner and sends the request.
 */
package app.home.upcoming;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class UpcomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UpcomingMatchesFragment fragment;

    public UpcomingRefreshListener(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
