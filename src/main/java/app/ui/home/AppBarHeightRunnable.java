/*
 * Sets the home fragment's app bar height to a quarter of its measured width. For example, a width
 * of 1080 pixels gives round(270.0) = 270 pixels. The cast requires the app bar's parent to be a
 * CoordinatorLayout.
 */
package app.ui.home;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AppBarHeightRunnable implements Runnable {

    public final HomeFragment fragment;

    public AppBarHeightRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int width = fragment.appBarLayout.getWidth();
        final ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fragment.appBarLayout.getLayoutParams();
        int height = Math.round(width * 0.25f);
        layoutParams.height = height;
        fragment.appBarLayout.setLayoutParams(layoutParams);
    }
}
