package app.ui.followers;

import androidx.viewpager.widget.ViewPager;

import app.logging.BaseFragment;

import com.app.ui.main.dashboard.profile.followers.FollowersActivity;

/**
 * A tab that is selected again reloads its list, since a follow toggled on the other tab may have
 * changed it. The other callbacks are empty.
 */
public class FollowersPageChangeListener implements ViewPager.OnPageChangeListener {

    public final FollowersActivity activity;

    public FollowersPageChangeListener(FollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        BaseFragment page = activity.tabAdapter.getItem(position);
        // Before its views exist the page loads its list itself.
        if (page.getView() != null) {
            page.refreshData();
        }
    }
}
