package app.referral;

import c.l.a.b.m.d_2;

import com.app.ui.splash.SplashActivity;

/**
 * The constructor ignores the SplashActivity argument and keeps no reference.
 */
public class ReferralErrorListener implements d_2 {
    public ReferralErrorListener(SplashActivity splashActivity) {
    }

    // Failures are ignored.
    @Override
    public void d(Exception exception) {
    }
}
