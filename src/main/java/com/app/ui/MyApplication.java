/*
 * Application subclass that holds app-wide state: a once-per-second ticker, the two login
 * managers, the current game and match, and several lists of matches. onCreate builds the ticker
 * but does not start it; startTicker must be called, after which each tick raises tickCount and
 * calls every registered listener under tickLock, then reposts itself. Every web request passes
 * through the request hooks here: ids 5, 6 and 41 are logged as analytics events, and any 401 or
 * 412 response clears the stored user and restarts the app at CheckUserActivity.
 */
package com.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.prefs.PreferencesFactory;
import app.social.FacebookLoginManager;
import app.social.GoogleLoginManager;
import app.ui.base.BaseApplication;
import app.logging.ServiceResponseModel;
import app.ui.listeners.CompletionListener;
import app.ui.listeners.MoreTracker;
import app.util.GsonHelper;

import com.app.model.GameModel;
import com.app.model.MatchModel;
import com.app.model.webrequestmodel.UpdateDeviceTokenRequestModel;
import com.app.ui.checkuser.CheckUserActivity;
import com.obvavo.retrofitwrapper.WebRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends BaseApplication {

    /**
     * Held by the tick runnable while it raises tickCount and walks tickListeners; changing the
     * list during that walk, even from a listener, would throw ConcurrentModificationException.
     */
    public final Object tickLock = new Object();
    public Handler tickHandler;
    public Runnable tickRunnable;
    /**
     * Counts ticks since the runnable first ran; it is not reset anywhere here, not even by
     * initTicker.
     */
    public long tickCount = 0;
    public List<CompletionListener> tickListeners = new ArrayList<>();

    public FacebookLoginManager sessionManager;
    public GoogleLoginManager pushManager;

    public GameModel currentGame;
    public MatchModel currentMatch;
    public List<MatchModel> upcomingMatches = new ArrayList<>();
    public List<MatchModel> liveMatches = new ArrayList<>();
    public List<MatchModel> completedMatches = new ArrayList<>();
    public List<MatchModel> recentMatches = new ArrayList<>();
    public List<MatchModel> featuredMatches = new ArrayList<>();
    public List<MatchModel> pendingMatches = new ArrayList<>();

    /**
     * Calendar.getInstance uses the default time zone, so the result is local midnight. Example:
     * an epoch at 14:35:10.250 local time returns the same day's 00:00:00.000 in epoch
     * milliseconds.
     */
    public static synchronized long startOfDay(long epoch) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epoch);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Casts the base class's static instance; a BaseApplication that is not a MyApplication would
     * throw ClassCastException here.
     */
    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only builds the handler and runnable; nothing ticks until startTicker is called.
        initTicker();
        sessionManager = new FacebookLoginManager(this);
        pushManager = new GoogleLoginManager(this);
        new MoreTracker().init();
    }


    @Override
    public void onWebRequestPreResponse(WebRequest request) {

    }

    @Override
    public void onWebRequestResponse(WebRequest request) {
        // Both 401 and 412 are treated as a lost session.
        if (request.getResponseCode() == 401 || request.getResponseCode() == 412) {
            ServiceResponseModel model = null;
            try {
                // Parsed so the body can be forwarded to CheckUserActivity; if parsing fails,
                // model stays null and the redirect carries no extra.
                model = request.getResponsePojo(ServiceResponseModel.class);
            } catch (Exception e) {
                // an unreadable body still logs the user out
            }
            logoutUser(model);
        }
    }

    public void redirectToCheckUser(ServiceResponseModel model) {
        Intent intent = new Intent(getApplicationContext(), CheckUserActivity.class);
        if (model != null) {
            Bundle bundle = new Bundle();
            // The model is serialised to JSON under the key unAuth, so the receiving screen can
            // read it back.
            bundle.putString("unAuth", new GsonHelper().toJson(model));
            intent.putExtras(bundle);
        }
        // Starting from the application context needs NEW_TASK; with CLEAR_TASK the task is
        // emptied first, so the back stack holds only CheckUserActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) //it will clear all activity
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onWebRequestCall(WebRequest request) {
        super.onWebRequestCall(request);

        // Ids 5, 6 and 41 are logged as named events; any other request gets only the base
        // handling.
        if (request.getWebRequestId() == 5) {
            HashMap<String, String> headers = request.getWebRequestHeaders();
            HashMap<String, String> params = request.getWebRequestParams();
            Bundle bundle = new Bundle();
            // For id 5 the actual header and parameter values are logged; a parameter with the
            // same key as a header overwrites it in the bundle.
            if (!headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            if (!params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            logEvent("CHECK_USER", bundle);
        } else if (request.getWebRequestId() == 6) {
            HashMap<String, String> headers = request.getWebRequestHeaders();
            HashMap<String, String> params = request.getWebRequestParams();
            Bundle bundle = new Bundle();
            if (!headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Only whether each value is non-null is recorded, never the value itself.
                    bundle.putBoolean(entry.getKey(), entry.getValue() != null);
                }
            }
            if (!params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    bundle.putBoolean(entry.getKey(), entry.getValue() != null);
                }
            }
            logEvent("LOGIN", bundle);
        } else if (request.getWebRequestId() == 41) {
            HashMap<String, String> headers = request.getWebRequestHeaders();
            HashMap<String, String> params = request.getWebRequestParams();
            Bundle bundle = new Bundle();
            if (!headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Same presence-only logging as the LOGIN branch above.
                    bundle.putBoolean(entry.getKey(), entry.getValue() != null);
                }
            }
            if (!params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    bundle.putBoolean(entry.getKey(), entry.getValue() != null);
                }
            }
            logEvent("GET_PROFILE", bundle);
        }
    }

    public final void initTicker() {
        tickListeners.clear();

        // Handler() binds to the calling thread's Looper; called from onCreate, that is the main
        // thread, so every tick and listener runs there.
        tickHandler = new Handler();
        // fires every second and notifies all registered listeners
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (tickLock) {
                    tickCount += 1;

                    if (tickListeners != null && tickListeners.size() > 0) {
                        for (CompletionListener listener : tickListeners) {
                            listener.onComplete();
                        }
                    }

                    // Reposting at the end keeps the loop going; each cycle waits 1000 ms after
                    // the listeners finish, so slow listeners stretch the period.
                    tickHandler.postDelayed(tickRunnable, 1000);
                }
            }
        };
    }

    public void showToast(String s) {
        // Skips null, empty or whitespace-only text, and shows nothing while the app is in the
        // background.
        if (s != null && s.trim().length() > 0 && isAppInForeground()) {
            Toast toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void startTicker() {
        // Removing first keeps a repeated call from running two loops at once, which would double
        // the tick rate; tickHandler must already exist, as onCreate ensures.
        tickHandler.removeCallbacks(tickRunnable);
        tickHandler.postDelayed(tickRunnable, 1000);
    }

    public void logoutUser(ServiceResponseModel responseModel) {
        // The user is cleared before the redirect so the next screen finds no logged-in user.
        getUserPrefs().clearUser();
        redirectToCheckUser(responseModel);
    }

    public void sendDeviceToken() {
        String deviceToken = PreferencesFactory.getInstance(this).getDeviceToken();
        // Sent only for a signed-in user (the request needs the user's token); sign-in sends it again.
        if (deviceToken != null && deviceToken.trim().length() > 0 && getUserPrefs().getLoggedInUser() != null) {
            UpdateDeviceTokenRequestModel requestModel = new UpdateDeviceTokenRequestModel();
            requestModel.device_token = deviceToken;
            getWebRequestHelper().updateDeviceToken(requestModel, this);
        }
    }
}
