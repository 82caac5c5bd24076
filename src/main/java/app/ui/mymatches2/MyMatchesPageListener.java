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
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // i indexes pagerAdapter.fragments directly, so it must be within 0 to 2 for the three
        // pages added in MyMatchesFragment.
        fragment.pagerAdapter.fragments.get(i).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
