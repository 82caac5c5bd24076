/*
 * Dialog button handler that dismisses the dialog and, when built with finishOnCancel set to true,
 * also finishes the given activity.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final boolean finishOnCancel;
    public final Activity activity;

    public CancelClickListener(boolean finishOnCancel, Activity activity) {
        this.finishOnCancel = finishOnCancel;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // PermissionHelper passes false, so its Cancel button only closes the dialog.
        if (finishOnCancel) {
            activity.finish();
        }
    }
}
