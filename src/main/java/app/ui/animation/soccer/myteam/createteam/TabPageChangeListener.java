package app.ui.animation.soccer.myteam.createteam;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.soccer.myteam.createteam.CreateTeamActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Marks the tab of the page shown as active and refreshes that page, so it shows the picks made
 * on the other tabs (the credits left and the player counts change what can still be picked).
 */
public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CreateTeamActivity activity;

    public TabPageChangeListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = activity.tabLayout;
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                View view = tabLayout.getTabAt(i).getCustomView();
                if (view != null) {
                    view.setActivated(i == position);
                }
            }
        }
        if (activity.pagerAdapter != null && position < activity.pagerAdapter.getCount()) {
            activity.pagerAdapter.getItem(position).refreshData();
        }
    }
}
