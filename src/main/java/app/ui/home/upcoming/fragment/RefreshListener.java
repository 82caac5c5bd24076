/*
 * Relays swipe gestures from the layout to the owning UpcomingFragment.
 */
package app.ui.home.upcoming.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh just reloads. refreshData shows the spinner itself.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UpcomingFragment fragment;

    public RefreshListener(final UpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Any reload works only after initViews has set the swipe layout.
        fragment.refreshData();
    }
}
