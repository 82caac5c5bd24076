/*
 * When run, moves the activity's match ViewPager to page index 1 with a smooth-scroll animation.
 */
package app.drarorex.listeners;

import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;

public class TabSelectRunnable implements Runnable {
    public final DraroRexActivity activity;
    public TabSelectRunnable(DraroRexActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.matchViewPager.setCurrentItem(1, true);
    }
}
