/*
 * Pairs the dashboard activity with the app version model, so that listeners such as the
 * permission callback can reach both when they start an update download.
 */
package app.dashboard.listeners;

import app.dialogs.AppUpdateDialog;

import com.app.model.AppVersionModel;
import com.app.ui.main.dashboard.DashboardActivityNew;

public class AppVersionCallback implements AppUpdateDialog.Listener {

    public final DashboardActivityNew activity;
    public final AppVersionModel version;

    public AppVersionCallback(DashboardActivityNew activity, AppVersionModel version) {
        this.activity = activity;
        this.version = version;
    }
}
