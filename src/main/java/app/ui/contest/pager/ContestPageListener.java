/*
 * Refreshes the fragment of the newly selected contest page when the user switches pages, using
 * the fragment list of the activity's pager adapter.
 */
package app.ui.contest.pager;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.cricket.contest.ContestActivity1;

public class ContestPageListener implements ViewPager.OnPageChangeListener {

    public final ContestActivity1 activity;

    public ContestPageListener(ContestActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes the adapter's fragment list directly, so that list must hold one
        // fragment per page.
        activity.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
