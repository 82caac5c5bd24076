/*
 * Moves the team stats activity's view pager to the given page when run. Pages of zero or below
 * are left alone, and any exception is swallowed.
 */
package app.teamstats;

import com.app.ui.main.cricket.teamstats.TeamStatsActivity;

public class TeamStatsPageRunnable implements Runnable {

    public final TeamStatsActivity activity;
    public final int page;

    public TeamStatsPageRunnable(TeamStatsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            if (page > 0) {
                activity.viewPager.setCurrentItem(page);
            }
        } catch (Exception ignore) {
        }
    }
}
