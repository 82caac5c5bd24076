/*
 * Relays a swipe-to-refresh gesture to the fragment's refreshData, which shows the spinner again
 * and reissues the upcoming matches request.
 */
package app.ui.home.upcoming3;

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
