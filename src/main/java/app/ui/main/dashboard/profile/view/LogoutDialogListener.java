/*
 * Asks the server to log the user out when the positive button of the logout confirmation is
 * pressed, and only closes the dialog on the negative button.
 */
package app.ui.main.dashboard.profile.view;

import android.content.DialogInterface;

import com.app.model.webrequestmodel.LogoutRequestModel;
import com.app.ui.MyApplication;

public class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final ProfileFragment fragment;

    public LogoutDialogListener(ProfileFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        switch (i) {
            // The fragment is passed as the receiver of the reply; its onWebRequestResponse has a
            // branch that parses a LogoutResponseModel and finishes the logout there.
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.dismiss();
                fragment.displayProgressBar(false, "");
                LogoutRequestModel apiRequestModel = new LogoutRequestModel();

                // The request carries only this device's id.
                apiRequestModel.device_id = MyApplication.getInstance().getDeviceId();
                fragment.getWebRequestHelper().logout(apiRequestModel, fragment);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }
}
