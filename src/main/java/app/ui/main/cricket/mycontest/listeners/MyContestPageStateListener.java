/*
 * Turns the activity's swipe-to-refresh off while the pager is being dragged or is settling, and
 * back on once it is idle. The scroll and selection callbacks are left empty.
 */
package app.ui.main.cricket.mycontest.listeners;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.cricket.mycontest.MyContestActivity;

public class MyContestPageStateListener implements ViewPager.OnPageChangeListener{

    public final MyContestActivity activity;

    public MyContestPageStateListener(MyContestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than idle, whether dragging or settling, disables refresh, so a pull
        // cannot start in the middle of a page swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.swipeRefreshLayout.setEnabled(true);
        } else {
            activity.swipeRefreshLayout.setEnabled(false);
        }
        // Logs each state change under the "state" tag.
        activity.logError("state",state+"");
    }
}
