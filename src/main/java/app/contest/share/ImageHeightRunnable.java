/*
 * Sizes the share dialog's refer image once it is laid out, setting its height to 0.416 of its
 * width, so a 600-pixel-wide image becomes round(249.6) = 250 pixels tall.
 */
package app.contest.share;

import android.widget.FrameLayout;

public class ImageHeightRunnable implements Runnable {

  public final ShareContestDialog host;

  public ImageHeightRunnable(ShareContestDialog host) {
    this.host = host;
  }

  @Override
  public void run() {
    int width = host.referImage.getWidth();
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) host.referImage.getLayoutParams();
    final float ratio = 0.416f;
    params.height = Math.round(width * ratio);
    host.referImage.setLayoutParams(params);
  }
}
