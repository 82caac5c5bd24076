/*
 * Runs when a permission request finishes, then submits the stored new-user request through the
 * activity's web request helper, with the activity passed as the receiver of the response.
 */
package app.ui.register.links;

import com.app.model.webrequestmodel.NewUserRequestModel;
import com.app.ui.register.RegisterActivity;

import app.permission.PermissionHelper;

public class NewUserConfirmListener implements PermissionHelper.PermissionCallback
{

    public final RegisterActivity activity;
    public final NewUserRequestModel requestModel;

    public NewUserConfirmListener(RegisterActivity activity, NewUserRequestModel requestModel)
    {
        this.activity = activity;
        this.requestModel = requestModel;
    }

    /**
     * All four parameters are ignored, so the request is sent whether or not the permission was
     * granted.
     */
    @Override
    public void onResult(boolean granted, boolean permanent, String permission, int requestCode)
    {
        activity.displayProgressBar(false, "Wait...");
        activity.getWebRequestHelper()
            .newUser(requestModel, activity);
    }
}
