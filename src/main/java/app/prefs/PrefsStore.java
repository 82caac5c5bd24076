/*
 * Base for SharedPreferences stores whose subclasses supply the Context and the file name.
 * getString and putString read and write private string values there. When either of those is
 * null, they return "" or false without touching preferences.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsStore {

    public abstract Context getContext();

    public abstract String getPrefName();

    public String getString(String key) {
        if (!isConfigured()) {
            return "";
        }
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public boolean putString(String key, String value) {
        if (!isConfigured()) {
            return false;
        }
        SharedPreferences.Editor editor = getContext().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously but its success flag is ignored, so a true result only means
        // a write was attempted.
        editor.commit();
        return true;
    }

    public boolean isNotBlank(String str) {
        return str != null && !str.trim().isEmpty();
    }

    public final boolean isConfigured() {
        return getContext() != null && getPrefName() != null;
    }
}
