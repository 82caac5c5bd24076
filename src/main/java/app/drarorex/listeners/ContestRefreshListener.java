/*
 * Pull-to-refresh handler for DraroRexActivity. It shows the spinner, calls fetchDraroRex and
 * fetchMatchScore, then asks the fragment on the visible pager page to refresh its data.
 */
package app.drarorex.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;

public class ContestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DraroRexActivity activity;
    public ContestRefreshListener(DraroRexActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.fetchDraroRex();
        activity.fetchMatchScore();
        // This step is skipped until the pager adapter exists.
        if (activity.pagerAdapter != null) {
            activity.pagerAdapter.getItem(activity.matchViewPager.getCurrentItem()).refreshData();
        }
    }
}
