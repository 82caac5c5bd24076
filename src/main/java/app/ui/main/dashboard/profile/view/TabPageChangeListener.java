package app.ui.main.dashboard.profile.view;

import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ProfileFragment fragment;

    public TabPageChangeListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position comes from the pager, so fragments must hold one entry per page, in page order.
        fragment.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
