package app.ui.mymatches2;

import androidx.viewpager.widget.ViewPager;

public class MyMatchesPageListener implements ViewPager.OnPageChangeListener
{
    public final MyMatchesFragment fragment;
    public MyMatchesPageListener(MyMatchesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes pagerAdapter.fragments directly, so it must be within 0 to 2 for the three
        // pages added in MyMatchesFragment.
        fragment.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
