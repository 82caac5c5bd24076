/*
 * Handles a pull-to-refresh on the my-contest screen by rerunning the activity's refresh task and
 * asking the fragment on the current page to reload its data.
 */
package app.ui.main.cricket.mycontest.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.cricket.mycontest.MyContestActivity;

public class MyContestRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    public final MyContestActivity activity;

    public MyContestRefreshListener(MyContestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Removing pending copies first leaves only one queued run, however many times refresh
        // fires.
        activity.handler.removeCallbacks(activity.refreshRunnable);
        activity.handler.post(activity.refreshRunnable);

        // The pager adapter may not be set yet, and in that case only the activity task runs.
        if (activity.pagerAdapter!=null) {
            activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem()).refreshData();
        }
    }
}
