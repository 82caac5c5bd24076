/*
 * Sets the invite activity's banner height to 41.6% of the screen width, so the banner keeps a
 * fixed aspect ratio. The banner's layout params must be FrameLayout params for the cast to
 * succeed.
 */
package app.invite.ui;

import android.widget.FrameLayout;

import app.datepicker.ScreenMetrics;

import com.app.ui.main.dashboard.more.invite.InviteActivity;

public class InviteBannerResizer implements Runnable {
    public final InviteActivity activity;

    public InviteBannerResizer(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int width = ScreenMetrics.getInstance().getWidth();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.bannerView.getLayoutParams();
        // For example, a screen 1080 px wide gives round(449.28), which is 449 px.
        lp.height = Math.round(width * 0.416f);
        activity.bannerView.setLayoutParams(lp);
    }
}
