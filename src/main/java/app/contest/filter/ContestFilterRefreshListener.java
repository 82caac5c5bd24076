/*
 * Pull-to-refresh handler for ContestFilterActivity. On each swipe it turns the activity's refresh
 * spinner on, then asks the activity to reload its contests.
 */
package app.contest.filter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.soccer.contest.contestfilter.ContestFilterActivity;

public
class ContestFilterRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final
    ContestFilterActivity activity;


    public
    ContestFilterRefreshListener(ContestFilterActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public
    void onRefresh()
    {
        // The spinner is switched on before the reload starts, and this listener never clears it,
        // so the reload path has to turn it off.
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.refreshContests();
    }
}
