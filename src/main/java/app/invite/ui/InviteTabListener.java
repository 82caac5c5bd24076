package app.invite.ui;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.dashboard.more.invite.InviteActivity;

public class InviteTabListener implements ViewPager.OnPageChangeListener {
    public final InviteActivity activity;

    public InviteTabListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // The page index is used directly as the fragment index, so fragments must stay in page
        // order.
        activity.pagerAdapter.fragments.get(i).refreshData();
    }

    @Override
    public void onPageScrolled(int i, float f2, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
