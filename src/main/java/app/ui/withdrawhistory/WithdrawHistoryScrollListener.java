/*
 * Drives endless scrolling for the withdraw list. On each scroll it compares the layout manager's
 * item count with the last visible position, and requests the next page when the user is within
 * three rows of the end and no load is running.
 */
package app.ui.withdrawhistory;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory.WithdrawHistoryActivity;

/**
 * WithdrawHistory
 */
public class WithdrawHistoryScrollListener extends RecyclerView.OnScrollListener {
    public final WithdrawHistoryActivity activity;

    public WithdrawHistoryScrollListener(WithdrawHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Before a layout manager is attached there is nothing to measure.
        if (activity.recyclerView.getLayoutManager() == null) {
            return;
        }

        final int totalItemCount = activity.recyclerView.getLayoutManager().getItemCount();
        // The cast requires a LinearLayoutManager, or it throws.
        final int lastVisibleItem = ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // Example: 15 items with last visible index 12 gives 15 <= 15 and starts a load; index 11
        // gives 15 <= 14, so nothing happens.
        if (!activity.loading && (totalItemCount <= ((lastVisibleItem + 3)))) {

            activity.loadNextPage();
        }

    }
}
