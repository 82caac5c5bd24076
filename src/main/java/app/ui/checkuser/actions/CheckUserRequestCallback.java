/*
 * Permission callback that runs once a permission request finishes. It updates the activity's
 * progress display with a "Wait..." text, then sends the stored check-user request through the
 * activity's web request helper, with the activity as receiver.
 */
package app.ui.checkuser.actions;

import com.app.model.webrequestmodel.CheckUserRequestModel;
import com.app.ui.checkuser.CheckUserActivity;
import app.permission.PermissionHelper;

public class CheckUserRequestCallback implements PermissionHelper.PermissionCallback {
    public final CheckUserActivity activity;
    public final CheckUserRequestModel model;

    public CheckUserRequestCallback(CheckUserActivity activity, CheckUserRequestModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onResult(boolean allPermissionsGranted, boolean hasPermanentlyDeniedPermissions, String message, int requestCode) {
        activity.displayProgressBar(false, "Wait...");
        activity.getWebRequestHelper().checkUser(model, activity);
    }
}
