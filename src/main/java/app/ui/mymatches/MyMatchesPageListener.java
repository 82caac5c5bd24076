/*
 * Reloads a page of MyMatchesFragment's pager when it becomes selected, by calling refreshData on
 * the fragment at that position; scroll callbacks are ignored.
 */
package app.ui.mymatches;

import androidx.viewpager.widget.ViewPager;

public class MyMatchesPageListener implements ViewPager.OnPageChangeListener
 {
      public final MyMatchesFragment fragment;

     public MyMatchesPageListener(MyMatchesFragment fragment) {
          this.fragment= fragment;
     }

     @Override
     public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         // Do nothing
     }

     @Override
     public void onPageScrollStateChanged(int position)
     {
         // Do nothing
     }

     /**
      * Each selection starts a new load, so switching back to a tab reloads its data.
      */
     @Override
     public void onPageSelected(int position)
     {

          // position indexes pagerAdapter.fragments in the order initViews adds them: fixture,
          // live, completed.
          fragment
                 .pagerAdapter
                 .fragments
                 .get(position)
                 .refreshData();
     }
 }
