package app.ui.main.dashboard.profile.view;

import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ProfileFragment fragment;

    public TabPageChangeListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // i comes from the pager, so fragments must hold one entry per page, in page order.
        fragment.pagerAdapter.fragments.get(i).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
