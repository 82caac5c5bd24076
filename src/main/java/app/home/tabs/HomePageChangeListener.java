/*
 * Page listener for the home pager: whenever a page is selected, it asks the fragment at that
 * index in the pager adapter to refresh its data. Scroll callbacks are ignored.
 */
package app.home.tabs;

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
        //trigger fragment to load matches
        fragment.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
