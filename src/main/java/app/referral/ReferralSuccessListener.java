package app.referral;

import android.net.Uri;

import c.l.a.b.m.e_2;

import com.app.ui.splash.SplashActivity;

public class ReferralSuccessListener implements e_2 {
    public final SplashActivity splashActivity;

    public ReferralSuccessListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    // Stores the "referralCode" query parameter of the received link.
    @Override
    public void e(Object obj) {
        // A null result, missing link or unparseable URI leaves the preference untouched.
        c.l.b.t.b_2 pendingDynamicLinkData = (c.l.b.t.b_2) obj;
        if (pendingDynamicLinkData != null) {
            c.l.b.t.c.a_2 deepLink = pendingDynamicLinkData.a;
            String link = deepLink != null ? deepLink.c : null;
            Uri uri = link != null ? Uri.parse(link) : null;
            if (uri != null) {
                // getQueryParameter throws on opaque URIs such as "mailto:x"; that exception is
                // swallowed and nothing is stored.
                try {
                    String referralCode = uri.getQueryParameter("referralCode");
                    // Blank or missing codes are never written.
                    if (splashActivity.isNotBlank(referralCode)) {
                        splashActivity.getPreferenceHelper().putString("install_referral_code", referralCode);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
