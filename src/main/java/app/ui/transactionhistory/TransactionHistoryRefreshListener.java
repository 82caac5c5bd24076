/*
 * Restarts paging on a pull-to-refresh. It keeps the refresh spinner showing and sets the
 * activity's page counter to 0 before calling loadNextPage, so that call sees page 0.
 */
package app.ui.transactionhistory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.dashboard.profile.myaccount.transactionhistory.TransactionHistoryActivity;

/**
 * TransactionHistory
 */
public class TransactionHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TransactionHistoryActivity activity;

    public TransactionHistoryRefreshListener(TransactionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.swipeLayout.setRefreshing(true);
        activity.page = 0;
        activity.loadNextPage();
    }
}
