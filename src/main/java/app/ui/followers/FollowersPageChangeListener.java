package app.ui.followers;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.dashboard.profile.followers.FollowersActivity;

/**
 * Every callback is empty and the activity argument is not stored, so page changes have no effect.
 */
public class FollowersPageChangeListener implements ViewPager.OnPageChangeListener {

    public FollowersPageChangeListener(FollowersActivity activity) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
