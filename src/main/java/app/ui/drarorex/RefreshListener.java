/*
 * Reloads on pull-to-refresh. It keeps the spinner showing, fetches the main data and the match
 * score, then calls onResume on the fragment of the current pager page.
 */
package app.ui.drarorex;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DraroRexActivity activity;

    public RefreshListener(DraroRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.swipeLayout.setRefreshing(true);
        activity.fetchDraroRex();
        activity.fetchMatchScore();
        if (activity.pagerAdapter != null) activity.pagerAdapter.getItem(activity.matchViewPager.getCurrentItem()).onResume();
    }
}
