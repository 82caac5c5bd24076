package app.ui.main.dashboard.profile.view;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.dashboard.profile.MyProfileActivity;

public class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {

    public final MyProfileActivity activity;

    public ProfilePageChangeListener(MyProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Refreshes the newly selected page. position indexes pagerAdapter.fragments, so that list needs
        // one fragment for every page.
        activity.pagerAdapter.fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
