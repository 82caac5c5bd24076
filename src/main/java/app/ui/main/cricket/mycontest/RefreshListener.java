/*
 * Adapts the swipe callback to MyResultsFragment. The fragment is fixed at construction, and each
 * pull gesture calls back into that one fragment.
 */
package app.ui.main.cricket.mycontest;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh reloads the fragment's match list through refreshData.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final MyResultsFragment fragment;
    public RefreshListener(MyResultsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.refreshData();
    }
}
