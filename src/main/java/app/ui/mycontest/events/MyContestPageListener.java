/*
 * Refreshes a page when it becomes selected in the activity's ViewPager by calling refreshData on
 * that page's fragment. Scroll events are ignored.
 */
package app.ui.mycontest.events;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.soccer.mycontest.MyContestActivity;

public class MyContestPageListener implements ViewPager.OnPageChangeListener {

    private final MyContestActivity activity;

    public MyContestPageListener(MyContestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes the pager adapter's fragments list, so that list needs one entry
        // per page.
        activity.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrolled(int position, float posOffset, int posOffsetPixels) {
    }

}
