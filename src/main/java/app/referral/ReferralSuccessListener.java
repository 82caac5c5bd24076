/*
 * Reads the link data that Firebase Dynamic Links returns and saves its referral code in the
 * splash activity's user preferences under install_referral_code. Null link data, a null link or a
 * blank code leave the preferences untouched. Any exception thrown while reading or storing is
 * swallowed, so none of it reaches the task.
 */
package app.referral;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import com.app.ui.splash.SplashActivity;

public class ReferralSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    public final SplashActivity splashActivity;

    public ReferralSuccessListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    // Stores the "referralCode" query parameter of the received link.
    @Override
    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null) {
            Uri uri = pendingDynamicLinkData.getLink();
            if (uri != null) {
                try {
                    String referralCode = uri.getQueryParameter("referralCode");
                    // isNotBlank rejects null and whitespace-only values, so a link with no
                    // referralCode parameter, or one whose value is only spaces, stores nothing.
                    if (splashActivity.isNotBlank(referralCode)) {
                        splashActivity.getUserPrefs().putString("install_referral_code", referralCode);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
