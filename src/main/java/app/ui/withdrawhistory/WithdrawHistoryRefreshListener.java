/*
 * Restarts withdraw history paging on a pull-to-refresh. It keeps the spinner showing and sets the
 * activity's page counter to 0 before calling loadNextPage, so that call sees page 0.
 */
package app.ui.withdrawhistory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory.WithdrawHistoryActivity;

/**
 * WithdrawHistory
 */
public class WithdrawHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WithdrawHistoryActivity activity;

    public WithdrawHistoryRefreshListener(WithdrawHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.swipeLayout.setRefreshing(true);
        activity.page = 0;
        activity.loadNextPage();
    }
}
