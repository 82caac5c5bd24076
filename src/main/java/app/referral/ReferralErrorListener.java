/*
 * Failure callback for the pending dynamic-link task that a SplashActivity registers; the
 * constructor keeps no state.
 */
package app.referral;

import com.google.android.gms.tasks.OnFailureListener;

import com.app.ui.splash.SplashActivity;

public class ReferralErrorListener implements OnFailureListener {
    public ReferralErrorListener(SplashActivity splashActivity) {
    }

    // Failures are ignored.
    @Override
    public void onFailure(Exception exception) {
    }
}
