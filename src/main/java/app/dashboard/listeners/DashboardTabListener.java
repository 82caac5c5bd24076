/*
 * Forwards tab selections from the dashboard's TabLayout to the activity. The selected position is
 * stored first, and then the change handler runs unless the activity's skip flag is set.
 * Reselecting or unselecting a tab does nothing.
 */
package app.dashboard.listeners;

import com.app.ui.main.dashboard.DashboardActivityNew;
import com.google.android.material.tabs.TabLayout;

public class DashboardTabListener implements TabLayout.OnTabSelectedListener {

    public final DashboardActivityNew activity;

    public DashboardTabListener(DashboardActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //here user select next tab
        //determine which tab selected
        int pos = activity.tabLayout.getSelectedTabPosition();
        // The position is stored even when the skip flag suppresses the handler, so the activity's
        // current tab still matches the layout.
        activity.setCurrentTab(pos);

        if (!activity.skipTabSelection) activity.onTabSelectionChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

}
