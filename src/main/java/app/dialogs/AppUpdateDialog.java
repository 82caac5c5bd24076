package app.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.permission.PermissionHelper;

import com.app.model.AppVersionModel;
import com.mycrick11.R;

/**
 * Offers a newer app version: LATER closes it, UPDATE asks for the storage permission and hands
 * the answer to onAccept (which downloads the new version when it is granted).
 */
public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    /** What the dialog's answer is tied to: the screen and the version offered. */
    public interface Listener {
    }

    public final Activity activity;
    public final AppVersionModel version;
    public final PermissionHelper.PermissionCallback onAccept;

    public AppUpdateDialog(Activity activity, AppVersionModel version, PermissionHelper.PermissionCallback onAccept) {
        super(activity);
        this.activity = activity;
        this.version = version;
        this.onAccept = onAccept;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_update_message)).setText(
                "A new version (" + version.getVersion_code() + ") of the app is available. Update now?");
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_update_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.btn_update) {
            // With the permission already granted no request is made, so the answer is given here.
            if (!PermissionHelper.requestStoragePermission(activity, onAccept)) {
                onAccept.onResult(true, false, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1226);
            }
        }
    }
}
