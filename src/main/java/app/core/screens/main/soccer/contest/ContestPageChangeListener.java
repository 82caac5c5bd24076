/*
 * Watches the soccer contests screen's pager and asks the fragment of a newly selected tab to
 * refreshData. The scroll callbacks do nothing.
 */
package app.core.screens.main.soccer.contest;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.soccer.contest.ContestActivity1;

/**
 * Reloads the tab of the soccer contests screen that is selected.
 */
public class ContestPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ContestActivity1 activity;

    public ContestPageChangeListener(ContestActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes the pager adapter's fragments list, so that list must hold one fragment
        // per page, in page order.
        activity.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
