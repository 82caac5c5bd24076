/*
 * Resizes the dialog's refer image after layout so that its height follows its measured width. The
 * dialog posts this runnable to the view, so getWidth returns the laid-out width rather than 0.
 */
package app.contest.share2;

import android.widget.FrameLayout;

public class AspectRatioRunnable implements Runnable {

    public final ShareContestDialog dialog;

    public AspectRatioRunnable(ShareContestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // keep the image height at 0.416 of its current width
        final int contentMax = dialog.referImage.getWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.referImage.getLayoutParams();
        // For example, a width of 1000 px gives a height of 416 px, with Math.round giving a whole
        // pixel count.
        layoutParams.height = Math.round(contentMax * 0.416f);
        dialog.referImage.setLayoutParams(layoutParams);
    }
}
