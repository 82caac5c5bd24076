/*
 * Application base that keeps a static instance, shared models and a lazily built
 * WebRequestHelper, and counts activities between start and stop to report whether the app is in
 * the foreground. File logging is set up at creation only when AppConfig's flag is on. logEvent
 * sends every event to Firebase Analytics, and also to the file log when that log exists. Its web
 * request callbacks, and its lifecycle callbacks other than start and stop, do nothing here;
 * subclasses can override them.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import app.logging.FileLogger;
import app.prefs.PreferencesFactory;

import com.app.model.CustomIconModel;
import com.app.model.PlayingHistoryModel;
import com.app.model.QuotationDontShowModel;
import com.app.model.ReferEarnModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestHelper;

/**
 * The application: holds the instance, the user preferences, the request helper and what the
 * screens share (playing history, custom icons, the quotation don't-show list), counts started
 * activities to know whether the app is in the foreground, and receives every web request's
 * call, pre-response and response.
 */
public abstract class BaseApplication extends Application implements WebServiceResponseListener,
        Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, so static callers see null before the application is created.
     */
    public static BaseApplication instance;

    /**
     * Android starts the next activity before stopping the previous one, so moving between screens
     * keeps this above 0; it reaches 0 only when no activity is started.
     */
    public int startedActivities = 0;
    public WebRequestHelper webRequestHelper;
    public PlayingHistoryModel playingHistoryModel;
    public CustomIconModel customIconModel;
    public ReferEarnModel referEarnModel;
    public QuotationDontShowModel quotationDontShowModel;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // Loaded once at start from the user preferences.
        quotationDontShowModel = getUserPrefs().getQuotationDontShow();
        if (isLogEnabled()) {
            FileLogger.init(getPackageName(), getPackageName());
        }
    }

    public PreferencesFactory getUserPrefs() {
        return PreferencesFactory.getInstance(this);
    }

    public WebRequestHelper getWebRequestHelper() {
        // Built on first use and reused afterwards.
        if (webRequestHelper == null) {
            webRequestHelper = new WebRequestHelper(this);
        }
        return webRequestHelper;
    }

    public boolean isDebug() {
        return AppConfig.DebugLogger.isEnabled();
    }

    public boolean isLogEnabled() {
        return AppConfig.DebugLogger.isEnabled();
    }

    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public void logEvent(String eventName, Bundle data) {
        FirebaseAnalytics.getInstance(this).logEvent(eventName, data);
        // The flag is a mutable static and can be switched on without init having run, so the
        // instance check covers that case.
        if (isLogEnabled() && FileLogger.instance != null) {
            FileLogger.instance.logEvent(this, eventName, data);
        }
    }

    public void setPlayingHistory(PlayingHistoryModel playingHistoryModel) {
        this.playingHistoryModel = playingHistoryModel;
    }

    @Override
    public void onWebRequestCall(WebRequest webRequest) {
    }

    @Override
    public void onWebRequestPreResponse(WebRequest webRequest) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
