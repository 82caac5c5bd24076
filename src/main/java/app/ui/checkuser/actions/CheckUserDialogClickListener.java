/*
 * Handles the two buttons of a dialog shown by the check-user screen. The negative button only
 * closes the dialog. The positive button closes it and starts a login through the application's
 * session manager, asking for the "email" permission and using the activity's login callback.
 */
package app.ui.checkuser.actions;

import android.content.DialogInterface;

import app.ui.base.BaseApplication;
import com.app.ui.MyApplication;
import com.app.ui.checkuser.CheckUserActivity;

import java.util.Arrays;

public class CheckUserDialogClickListener implements DialogInterface.OnClickListener {

    public final CheckUserActivity activity;

    public CheckUserDialogClickListener(CheckUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as the neutral button, matches no case and leaves the
        // dialog open.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The callback is assigned before login is called, so the session manager already
                // holds the activity's callback when the login starts.
                MyApplication.getInstance().sessionManager.callbackManager = activity.loginCallback;
                ((MyApplication) BaseApplication.instance).sessionManager.login(activity, Arrays.asList("email"));
                break;
        }
    }
}
