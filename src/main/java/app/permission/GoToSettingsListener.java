/*
 * Dialog button handler that dismisses the dialog and then opens the system application-details
 * settings screen for the hosting activity's own package, where the user can grant permissions by
 * hand.
 */
package app.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class GoToSettingsListener implements DialogInterface.OnClickListener {

    public final int requestCode;
    public final Activity activity;

    public GoToSettingsListener(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        Activity activity = this.activity;
        // If no activity handles the settings action, the ActivityNotFoundException is ignored and
        // the click only closes the dialog.
        try {
            Intent myAppSettings = new Intent();
            myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package-scheme URI naming this app tells the details screen which app to show.
            myAppSettings.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(myAppSettings);
        } catch (ActivityNotFoundException e) {
            // do nothing
        }
    }
}
