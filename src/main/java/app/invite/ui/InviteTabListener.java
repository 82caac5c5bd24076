/*
 * Listens for page changes in the invite activity's pager. When a page is selected, it asks the
 * fragment at the same index in the pager adapter's list to refresh its data, and scroll callbacks
 * do nothing.
 */
package app.invite.ui;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.dashboard.more.invite.InviteActivity;

public class InviteTabListener implements ViewPager.OnPageChangeListener {
    public final InviteActivity activity;

    public InviteTabListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The pager position indexes the fragments list directly, so the list order must match the
        // page order.
        activity.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
