/*
 * Shows the splash screen and routes the user on to the next screen. On setup it passes the launch
 * intent's dynamic link to the referral listeners and sizes the logo and bottom images in
 * proportion to screen width. Each resume runs checkPlayServices, which either shows the Play
 * services error dialog, asks for storage permission through PermissionHelper, or schedules
 * launchRunnable two seconds later. launchRunnable opens the dashboard when a user is stored in
 * the preferences, and the check-user screen otherwise, forwarding the intent extras.
 * checkOnResume lets a dialog or permission result skip the check on the resume that follows it,
 * and onPause cancels any pending launch.
 */
package com.app.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.logging.BaseActivity;
import app.ui.base.BaseApplication;
import app.permission.PermissionHelper;
import app.referral.ReferralErrorListener;
import app.referral.ReferralSuccessListener;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import app.datepicker.ScreenMetrics;

import com.app.fcm.AppNotificationMessagingService;
import com.app.ui.checkuser.CheckUserActivity;
import com.app.ui.main.dashboard.DashboardActivityNew;
import com.mycrick11.R;

public class SplashActivity extends BaseActivity implements PermissionHelper.PermissionCallback
{

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * looper of that thread.
     */
    public Handler handler = new Handler();
    /**
     * When true, onResume runs checkPlayServices. A false value is used up by the next onResume,
     * which sets it back to true.
     */
    public boolean checkOnResume = true;

    public ImageView ivLogo;
    public ImageView ivBottom;


    @Override
    public void initViews() {
        super.initViews();

        // Resolve the dynamic link of the launch intent and hand it to the listeners
        // The failure listener is attached to the same task as the success listener, so exactly
        // one of the two referral listeners handles the outcome.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new ReferralSuccessListener(this))
                .addOnFailureListener(this, new ReferralErrorListener(this));

        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivBottom = (ImageView) findViewById(R.id.iv_bottom);
        // Heights follow the screen width, e.g. a width of 1080 gives a logo 594 high and a bottom
        // image 1453 high (1452.6 rounded). The casts require both images to sit in a
        // RelativeLayout.
        int width = ScreenMetrics.getInstance().getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
        layoutParams.height = Math.round(0.55f*width);

        ivLogo.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) ivBottom.getLayoutParams();
        layoutParams.height = Math.round(1.345f*width);

        ivBottom.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_screen;
    }


    /**
     * Gets its result from Play services availability, and reaches a two-second launch only when
     * availability is 0 and the permission request does not take over.
     */
    public final void checkPlayServices(){

        // Stays false when the application is not a BaseApplication, which sends the flow to the
        // unsupported-device branch.
        boolean status = false;
        if (getApplication() != null && getApplication() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication) getApplication();
            status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == 0;
        }
        if(status)
        {
            // When this returns true, no launch is scheduled here, and the flow continues from the
            // permission result.
            if (PermissionHelper.requestStoragePermission(SplashActivity.this, SplashActivity.this))
            {
                return;
            }
           // SECOND_IN_MILLIS * 2 is 2000 ms.
           handler.postDelayed(launchRunnable, DateUtils.SECOND_IN_MILLIS*2);

        }
        else {
            boolean play = false;
            if (getApplication() != null && getApplication() instanceof BaseApplication) {
                BaseApplication application = (BaseApplication) getApplication();
                GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                int resultCode = availability.isGooglePlayServicesAvailable(application);
                // Only user-resolvable result codes show the dialog. Any other failure closes
                // the screen with a message.
                if (availability.isUserResolvableError(resultCode)) {
                    // 1100 is handled in onActivityResult
                    availability.getErrorDialog(SplashActivity.this, resultCode, 1100).show();
                    play = true;
                }
            }
            // Reached when the code cannot be resolved by the user or the application is not a
            // BaseApplication.
            if(!play) {
                showToast("This device is not supported.");
                finish();
            }
        }
    }

    /**
     * Only request code 1226 is handled. A grant re-runs the whole check, and a refusal still
     * launches after the same two-second delay.
     */
    @Override
    public void onResult(boolean success, boolean isPermanentlyDenied, String message, int requestCode) {
        switch (requestCode)
        {
            case 1226:
                if(success)
                {
                    checkPlayServices();
                }
                else
                {
                    handler.postDelayed(launchRunnable, DateUtils.SECOND_IN_MILLIS*2);
                }
                break;
        }
    }

    /**
     * Reads the logged-in user when it runs, not when it is posted, so the choice reflects the
     * preferences at launch time.
     */
    public Runnable launchRunnable =  new Runnable() {
        @Override
        public void run() {
            if (getUserPrefs().getLoggedInUser() == null) {
                launchCheckUser(SplashActivity.this, getIntent().getExtras());
            } else {
              launchDashboard(SplashActivity.this, getIntent().getExtras());
            }
        }
    };

    /**
     * Copies any extras into the new intent, then finishes the splash after any transition so it
     * leaves the back stack.
     */
    public static void launchDashboard(SplashActivity activity, Bundle extras) {
        Intent intent = new Intent(activity, DashboardActivityNew.class);

        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        ActivityCompat.finishAfterTransition(activity);
    }

    public static void launchCheckUser(SplashActivity activity, Bundle extras) {
        Intent intent = new Intent(activity, CheckUserActivity.class);
        if(extras != null) {
            intent.putExtras(extras);
        }
        // Passes a null options bundle, which starts the activity the same way as the
        // single-argument call.
        activity.startActivity(intent, null);
        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Handles the result of the Play services error dialog opened with request code 1100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1100:
                if( resultCode == Activity.RESULT_OK) {
                    // The resume that follows this result skips its own check.
                    checkOnResume = false;
                    checkPlayServices();
                }
                else {
                    showToast("Please update Google play services.");
                    finish();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // Refreshes the messaging token on every resume, before the check-on-resume decision.
       AppNotificationMessagingService.refreshToken();
        if (checkOnResume) {
            checkPlayServices();
        } else {
            checkOnResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes a launch still waiting out its delay, so leaving the screen early opens nothing.
        // The next resume schedules it again through checkPlayServices.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // allow activity to check for permission on its resume;
        if (permissions.length > 0) {
            checkOnResume = false;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is set before PermissionHelper handles the result, so the resume that follows
        // does not start a second check.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
