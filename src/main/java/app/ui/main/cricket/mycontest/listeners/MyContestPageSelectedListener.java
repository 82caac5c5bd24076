/*
 * Refreshes the fragment behind a page whenever the pager selects it, so a page's data is reloaded
 * each time the user lands on it; the scroll callbacks do nothing.
 */
package app.ui.main.cricket.mycontest.listeners;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.cricket.mycontest.MyContestActivity;

public class MyContestPageSelectedListener implements ViewPager.OnPageChangeListener{

        public final MyContestActivity activity;

        public MyContestPageSelectedListener(MyContestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page position is used directly as the index into the activity's fragment list,
            // so that list must hold one fragment per page, in pager order.
            activity.pagerAdapter.fragments.get(position).refreshData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
}
