// Stand-in for androidx.core.app.ActivityCompat (AndroidX, not served here): static helpers over the framework Activity.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void finishAfterTransition(Activity activity) {
        activity.finishAfterTransition();
    }
}
