/*
 * Closes the profile dialog and, on the positive button, hands logout to
 * MyProfileActivity.callLogout; other button values do nothing.
 */
package app.ui.main.dashboard.profile.view;

import android.content.DialogInterface;

import com.app.ui.main.dashboard.profile.MyProfileActivity;

public class ProfileDialogListener implements DialogInterface.OnClickListener {

    public final MyProfileActivity activity;

    public ProfileDialogListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.dismiss();
                // The dialog is dismissed before logout starts, so it is gone even if callLogout
                // leaves the screen.
                MyProfileActivity.callLogout(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }

}
