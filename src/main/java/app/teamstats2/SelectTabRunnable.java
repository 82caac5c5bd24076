/*
 * Switches the team stats pager to the given page when run, leaves it unchanged for page 0 or
 * below, and swallows any exception the switch throws.
 */
package app.teamstats2;

import com.app.ui.main.soccer.teamstats.TeamStatsActivity;

public class SelectTabRunnable implements Runnable {

    public final TeamStatsActivity activity;
    public final int position;

    public SelectTabRunnable(TeamStatsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            if (position > 0) {
                activity.viewPager.setCurrentItem(position);
            }
        } catch (Exception e) {
        }
    }
}
