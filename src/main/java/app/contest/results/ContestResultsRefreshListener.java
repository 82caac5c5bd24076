/*
 * Pull-to-refresh handler for a ContestListFragment. Each swipe turns the fragment's refresh
 * spinner on, then calls its loadContests to fetch the list again.
 */
package app.contest.results;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public
class ContestResultsRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final
    ContestListFragment activity;


    public
    ContestResultsRefreshListener(ContestListFragment activity)
    {
        this.activity = activity;
    }


    @Override
    public
    void onRefresh()
    {
        this.activity.swipeRefreshLayout.setRefreshing(true);
        this.activity.loadContests();
    }
}
