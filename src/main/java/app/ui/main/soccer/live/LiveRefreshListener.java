/*
 * Passes a swipe-to-refresh gesture to the fragment's refreshData, which shows the spinner and
 * requests live matches again.
 */
package app.ui.main.soccer.live;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveFragment fragment;

    public LiveRefreshListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
