/*
 * Connects the swipe-to-refresh gesture to the fragment: each pull calls
 * UpcomingMatchesFragment.refreshData, which sends the matches request again.
 */
package app.ui.matches;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MatchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final UpcomingMatchesFragment fragment;

    public MatchesRefreshListener(UpcomingMatchesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.refreshData();
    }
}
