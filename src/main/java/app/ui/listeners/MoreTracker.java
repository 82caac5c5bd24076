package app.ui.listeners;

import android.os.Bundle;

import app.ui.base.BaseApplication;

/**
 * Counts how often the More screen is shown in this run and logs each showing as an event.
 */
public class MoreTracker {

    public static int views;

    public void init() {
        views = 0;
    }

    public void track() {
        views++;
        if (BaseApplication.instance != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("views", views);
            BaseApplication.instance.logEvent("MORE_SCREEN", bundle);
        }
    }
}
