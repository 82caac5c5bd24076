/*
 * A Runnable that attaches a page-change listener to the activity's match view pager. When a page
 * is selected, the fragment at that position in the pager adapter's list gets onResume called
 * directly. The scroll and state callbacks do nothing. Each run adds one more listener.
 */
package app.ui.drarorex;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;

public class ViewPagerSetup implements Runnable {

    public final DraroRexActivity activity;

    public ViewPagerSetup(DraroRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.matchViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // refresh the page that has just become visible
                activity.pagerAdapter.fragments.get(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
