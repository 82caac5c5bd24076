/*
 * Gives typed access to four keys of a PrefsStore file named after the package. The logged-in user
 * is cached in memory after the first read. Saving a user updates the cache, then the stored JSON,
 * then each listener, in that order. A listener that calls getLoggedInUser therefore sees the new
 * value.
 */
package app.prefs;

import android.content.Context;

import app.util.GsonHelper;

import com.app.model.QuotationDontShowModel;
import com.app.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences: the logged-in user (stored as JSON), the push device token, the install
 * referral code and the quotation don't-show list. Screens that show user data join listeners
 * and hear of every change of the stored user.
 */
public class PreferencesFactory extends PrefsStore {

    public static final String KEY_USER = "logged_in_user";
    public static final String KEY_DEVICE_TOKEN = "notification_token";
    public static final String KEY_REFERRAL_CODE = "install_referral_code";
    public static final String KEY_QUOTATION_DONT_SHOW = "quotation_dont_show";

    public interface UserChangeListener {
        void onUserUpdated(UserModel userModel);
    }

    private static PreferencesFactory instance;

    public final Context context;
    public final List<UserChangeListener> listeners = new ArrayList<>();
    private UserModel loggedInUser;

    private PreferencesFactory(Context context) {
        this.context = context;
    }

    /** One instance per application (a new application, as in each test run, gets a new one). */
    public static synchronized PreferencesFactory getInstance(Context context) {
        // Falls back to the given context when it has no application context. The instance is
        // rebuilt only when this context differs from the stored one, and the rebuilt instance
        // starts with no listeners and no cached user.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new PreferencesFactory(appContext);
        }
        return instance;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getPrefName() {
        return context.getPackageName() + "_prefs";
    }

    public UserModel getLoggedInUser() {
        // The JSON is parsed once, and later calls return the same object until saveLoggedInUser
        // replaces it.
        if (loggedInUser == null) {
            String json = getString(KEY_USER);
            if (isNotBlank(json)) {
                loggedInUser = new GsonHelper().fromJson(json, UserModel.class);
            }
        }
        return loggedInUser;
    }

    public void saveLoggedInUser(UserModel userModel) {
        loggedInUser = userModel;
        // A null user is stored as an empty string. getLoggedInUser then finds a non-null cache or
        // a value that isNotBlank checks before parsing.
        putString(KEY_USER, userModel == null ? "" : new GsonHelper().toJson(userModel));
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (UserChangeListener listener : new ArrayList<>(listeners)) {
            listener.onUserUpdated(userModel);
        }
    }

    public void clearUser() {
        saveLoggedInUser(null);
    }

    public String getDeviceToken() {
        return getString(KEY_DEVICE_TOKEN);
    }

    public String getReferralCode() {
        return getString(KEY_REFERRAL_CODE);
    }

    public QuotationDontShowModel getQuotationDontShow() {
        String json = getString(KEY_QUOTATION_DONT_SHOW);
        // Never returns null. A missing or blank value, or one that parses to null, yields a new
        // empty model.
        QuotationDontShowModel model = isNotBlank(json) ? new GsonHelper().fromJson(json, QuotationDontShowModel.class) : null;
        return model != null ? model : new QuotationDontShowModel();
    }

    public void saveQuotationDontShow(QuotationDontShowModel model) {
        putString(KEY_QUOTATION_DONT_SHOW, model == null ? "" : new GsonHelper().toJson(model));
    }
}
