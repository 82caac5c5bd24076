/*
 * Handles the two buttons of a dialog shown during registration. The positive button closes the
 * dialog and starts a Facebook login through the application's shared session manager, asking only
 * for the email permission. The negative button only closes the dialog, and any other button value
 * does nothing.
 */
package app.ui.register.links;

import android.content.DialogInterface;

import app.social.FacebookLoginManager;

import com.app.ui.MyApplication;
import com.app.ui.register.RegisterActivity;

import java.util.Arrays;

public class FacebookPermissionListener implements DialogInterface.OnClickListener
{

    public final RegisterActivity activity;

    public FacebookPermissionListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();

                FacebookLoginManager review = MyApplication.getInstance()
                    .sessionManager;
                // The activity's callback manager is assigned before login is called, so the
                // shared manager holds this activity's callback manager when the login starts.
                review.callbackManager = activity.callbackManager;
                review.login(activity, Arrays.asList("email"));
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
