package support.core.activity;

import android.app.Activity;

import com.mycrick11.R;

/**
 * Screen helpers shared by the app's activities.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Closes the screen with the app's fade. */
    public static void finishActivity(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }
}
