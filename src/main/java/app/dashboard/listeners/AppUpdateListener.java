/*
 * Starts the APK download once the requested permission is granted, using the activity and
 * download link held by the parent version callback; a denied result does nothing.
 */
package app.dashboard.listeners;

import app.permission.PermissionHelper;

import com.app.ui.main.dashboard.DashboardActivityNew;

public class AppUpdateListener implements PermissionHelper.PermissionCallback {

    public final AppVersionCallback parent;

    public AppUpdateListener(AppVersionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isGranted, boolean permissionRequiresRational, String permissionName, int requestCode) {
        if (isGranted) {
            DashboardActivityNew.startApkDownload(parent.activity,
                    parent.version.getApp_download_link());
        }
    }

}
