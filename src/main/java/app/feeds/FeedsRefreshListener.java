/*
 * Restarts the feed from page 1 on a pull-to-refresh, keeping the spinner on until a response
 * clears it.
 */
package app.feeds;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FeedsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FeedsFragment feeds;

    public FeedsRefreshListener(FeedsFragment feeds) {
        this.feeds = feeds;
    }

    @Override
    public void onRefresh() {
        feeds.swipeLayout.setRefreshing(true);
        feeds.page = 0;
        feeds.loadNextPage();
    }
}
