/*
 * Forwards page selection in the home pager to the selected page's refreshData, so each page
 * reloads when it is swiped or tapped to; scroll callbacks are ignored.
 */
package app.ui.home;

import androidx.viewpager.widget.ViewPager;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes pagerAdapter.fragments, which HomeFragment fills in the same order as
        // its tabs.
        fragment.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
