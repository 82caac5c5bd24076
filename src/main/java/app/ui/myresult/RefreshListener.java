/*
 * Forwards a swipe-to-refresh gesture to MyResultFragment.refreshData, which shows the spinner and
 * reloads past matches.
 */
package app.ui.myresult;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MyResultFragment fragment;

    public RefreshListener(MyResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
