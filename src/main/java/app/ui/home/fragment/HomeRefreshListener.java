/*
 * Forwards a pull-to-refresh gesture to HomeFragment.refreshData, which shows the spinner and
 * requests the live matches again.
 */
package app.ui.home.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
