/*
 * When run, registers a page listener on the activity's match ViewPager that calls refreshData on
 * the fragment at the newly selected position. Scroll and scroll-state events are ignored.
 */
package app.drarorex.listeners;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;

public class PageChangeRunnable implements Runnable {
    public final DraroRexActivity activity;
    public PageChangeRunnable(DraroRexActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Each run adds one more listener, so running twice refreshes the page twice per
        // selection.
        activity.matchViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                activity.pagerAdapter.fragments.get(position).refreshData();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // unused
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // unused
            }
        });
    }
}
