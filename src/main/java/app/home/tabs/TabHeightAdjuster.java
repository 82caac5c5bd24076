/*
 * Runnable that sets the home app bar height to 35 percent of its current width, so it has to run
 * after layout has given the bar a width.
 */
package app.home.tabs;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class TabHeightAdjuster implements Runnable {
    public final HomeFragment fragment;

    public TabHeightAdjuster(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        int width = fragment.appBarLayout.getWidth();

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                fragment.appBarLayout.getLayoutParams();

        // For example, a width of 1080 pixels gives Math.round(378.0), which is 378 pixels.
        layoutParams.height = Math.round(width * 0.35f);
        fragment.appBarLayout.setLayoutParams(layoutParams);
    }
}
