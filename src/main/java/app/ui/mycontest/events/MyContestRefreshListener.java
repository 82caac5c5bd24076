/*
 * Handles the swipe-to-refresh gesture by rerunning the activity's refresh runnable and refreshing
 * the fragment shown on the current page.
 */
package app.ui.mycontest.events;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.soccer.mycontest.MyContestActivity;

public class MyContestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MyContestActivity activity;

    public MyContestRefreshListener(MyContestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Removing the runnable before posting leaves at most one pending copy in the handler's
        // queue, even after repeated swipes.
        activity.handler.removeCallbacks(activity.refreshRunnable);
        activity.handler.post(activity.refreshRunnable);
        // With no pager adapter yet, only the runnable is posted.
        if (activity.pagerAdapter != null) {
            activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem()).refreshData();
        }
    }
}
