/*
 * Forwards a swipe-to-refresh gesture to UpcomingMatchesFragment.refreshData, which shows the
 * spinner and requests the match list again.
 */
package app.ui.home.upcoming2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class UpcomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener
 {

      public final UpcomingMatchesFragment fragment;

     public UpcomingRefreshListener(UpcomingMatchesFragment fragment)
     {
          this.fragment=fragment;
     }

     @Override
     public void onRefresh()

     {
          this.fragment.refreshData();
     }
 }
