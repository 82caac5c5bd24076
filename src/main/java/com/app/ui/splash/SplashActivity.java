package com.app.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.logging.BaseActivity;
import app.logging.BaseApplication;
import app.permission.PermissionHelper;
import app.referral.ReferralErrorListener;
import app.referral.ReferralSuccessListener;

import b.v.u;

import c.l.a.b.e.t.e_2;
import c.l.a.b.m.f0;
import c.l.a.b.m.h0;
import c.l.a.b.m.h_2;
import c.l.a.b.m.w;
import c.l.a.b.m.z;
import c.l.b.d_2;
import c.l.b.t.c.f_2;
import c.l.b.t.c.j_2;
import app.datepicker.ScreenMetrics;

import com.app.fcm.AppNotificationMessagingService;
import com.app.ui.checkuser.CheckUserActivity;
import com.app.ui.main.dashboard.DashboardActivityNew;
import com.mycrick11.R;

import java.util.concurrent.Executor;

/**
 * Launch screen. It resolves any referral link in the launch intent, runs the availability check
 * and the storage permission request, then after two seconds opens the dashboard for a logged-in
 * user or the check-user screen otherwise.
 */
public class SplashActivity extends BaseActivity implements PermissionHelper.PermissionCallback
{

    public Handler handler = new Handler();
    public boolean checkOnResume = true;

    public ImageView ivLogo;
    public ImageView ivBottom;


    @Override
    public void onCreateActivity() {
        super.onCreateActivity();

        // Resolve the dynamic link of the launch intent and hand it to the listeners
        c.l.b.t.a_2 dynamicLinks;
        synchronized (c.l.b.t.a_2.class) {
            d_2 firebaseApp = d_2.c();
            synchronized (c.l.b.t.a_2.class) {
                firebaseApp.a();
                dynamicLinks = firebaseApp.d.a(c.l.b.t.a_2.class);
            }
        }
        Intent intent = getIntent();
        f_2 dynamicLinksImpl = (f_2) dynamicLinks;
        c.l.a.b.e.n.c_2<c.l.a.b.e.n.a_2.d_2.c_2> api = dynamicLinksImpl.a;
        c.l.b.o.a.a_2 analytics = dynamicLinksImpl.b;
        String dataString = intent.getDataString();
        h_2 linkTask = api.c(1, new j_2(analytics, dataString));
        c.l.b.t.c.a_2 linkData = u.G(intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", c.l.b.t.c.a_2.CREATOR);
        c.l.b.t.b_2 pendingLink;
        if (linkData != null) {
            pendingLink = new c.l.b.t.b_2(linkData);
        } else {
            pendingLink = null;
        }
        // Link data carried in the intent extra takes priority; linkTask is only used when that
        // extra is absent.
        h_2 task = pendingLink != null ? e_2.W(pendingLink) : linkTask;
        ReferralSuccessListener successListener = new ReferralSuccessListener(this);
        f0 taskImpl = (f0) task;
        Executor successExecutor = c.l.a.b.m.j_2.a;
        h0.a(successExecutor);
        z successCallback = new z<>(successExecutor, successListener);
        taskImpl.b.b(successCallback);
        f0.a_2.f(this).g(successCallback);
        taskImpl.r();
        // The failure listener is attached to the same task as the success listener, so exactly
        // one of the two referral listeners handles the outcome.
        ReferralErrorListener errorListener = new ReferralErrorListener(this);
        Executor failureExecutor = c.l.a.b.m.j_2.a;
        h0.a(failureExecutor);
        w failureCallback = new w<>(failureExecutor, errorListener);
        taskImpl.b.b(failureCallback);
        f0.a_2.f(this).g(failureCallback);
        taskImpl.r();

        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivBottom = (ImageView) findViewById(R.id.iv_bottom);
        // Heights scale with screen width so both images keep a fixed ratio. For example, a width
        // of 1080 gives a logo of 594 and a bottom image of 1453 (1452.6 rounded).
        int width = ScreenMetrics.getInstance().getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
        layoutParams.height = Math.round(0.55f*width);

        ivLogo.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) ivBottom.getLayoutParams();
        layoutParams.height = Math.round(1.345f*width);

        ivBottom.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash_screen;
    }


    public final void checkPlayServices(){

        boolean status = false;
        // status is true only when the check returns 0; an application that is not a
        // BaseApplication counts as a failed check.
        if (getApplication() != null && getApplication() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication) getApplication();
            status = c.l.a.b.e.e_2.d().e(application) == 0;
        }
        if(status)
        {
            // When this returns true, nothing is scheduled here and the launch depends on
            // onResult.
            if (PermissionHelper.requestStoragePermission(SplashActivity.this, SplashActivity.this))
            {
                return;
            }
           // onPause removes this callback, so leaving the screen within the two seconds cancels
           // the launch until the next resume.
           handler.postDelayed(launchRunnable, DateUtils.SECOND_IN_MILLIS*2);

        }
        else {
            boolean play = false;
            if (getApplication() != null && getApplication() instanceof BaseApplication) {
                BaseApplication application = (BaseApplication) getApplication();
                int resultCode = c.l.a.b.e.e_2.d().e(application);
                c.l.a.b.e.e_2 availability = c.l.a.b.e.e_2.d;
                // Only result codes accepted by j_2.f show the dialog. Any other failure closes
                // the screen with a message.
                if (c.l.a.b.e.j_2.f(resultCode)) {
                    // 1100 is handled in onActivityResult
                    availability.c(SplashActivity.this, resultCode, 1100, null).show();
                    play = true;
                }
            }
            if(!play) {
                showMessage("This device is not supported.");
                finish();
            }
        }
    }

    @Override
    public void onResult(boolean success, boolean isPermanentlyDenied, String message, int requestCode) {
        switch (requestCode)
        {
            case 1226:
                // A grant runs the whole check again. A denial still launches after the delay, so
                // the permission is not required.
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

    public Runnable launchRunnable =  new Runnable() {
        @Override
        public void run() {
            // Extras of the launch intent are passed on to whichever screen opens next.
            if (getUserPrefs().getLoggedInUser() == null) {
                launchCheckUser(SplashActivity.this, getIntent().getExtras());
            } else {
              launchDashboard(SplashActivity.this, getIntent().getExtras());
            }
        }
    };

    public static void launchDashboard(SplashActivity activity, Bundle extras) {
        Intent intent = new Intent(activity, DashboardActivityNew.class);

        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        b.h.e.a_2.l(activity);
    }

    public static void launchCheckUser(SplashActivity activity, Bundle extras) {
        Intent intent = new Intent(activity, CheckUserActivity.class);
        if(extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent, null);
        b.h.e.a_2.l(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1100:
                // RESULT_OK reruns the full check; any other result closes the screen.
                if( resultCode == Activity.RESULT_OK)
                checkPlayServices();
                else {
                    showMessage("Please update Google play services.");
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
       AppNotificationMessagingService.refreshToken();
        // A false flag skips the check on exactly one resume and then resets. This stops the
        // resume that follows a permission dialog from starting a second check.
        if (checkOnResume) {
            checkPlayServices();
        } else {
            checkOnResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending launch; the next onResume schedules it again through
        // checkPlayServices.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // allow activity to check for permission on its resume;
        if (permissions.length > 0) {
            // An empty permissions array leaves the flag set, so the next resume runs the check
            // again.
            checkOnResume = false;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
