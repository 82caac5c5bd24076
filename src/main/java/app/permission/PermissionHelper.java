/*
 * Runs single Android runtime-permission requests and keeps a history of the permissions already
 * asked for. requestPermission either starts the system prompt or, when a permission asked for
 * before is denied and no rationale would be shown, opens a dialog that leads to app settings.
 * onRequestPermissionsResult adds each result's permission to the "permission_action" history that
 * requestPermission reads. It then reports to the static pendingCallback, which
 * requestStoragePermission sets.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mycrick11.R;

public class PermissionHelper {

    /** Interface called when a runtime-permission request completes. */
    public interface PermissionCallback {
        void onResult(boolean granted, boolean allDenied, String permission, int requestCode);
    }

    /** Global callback for simple permissions support */
    public static PermissionCallback pendingCallback;

    public static AlertDialog permissionDialog;

    /**
     * Returns "" when context is null or the key is unset, so callers can call contains on the
     * result directly.
     */
    public static String readPref(Context context, String key) {
        SharedPreferences sharedPreferences = context == null ? null : context.getSharedPreferences("runtimepermission", Context.MODE_PRIVATE);
        if(sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString(key, "");
    }

    /**
     * Returns true once a prompt or the settings dialog has started, and false when the permission
     * is already granted or the device is below Android M.
     */
    public static boolean requestPermission(Activity activity, String permission, int requestCode, Fragment fragment) {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        // Runtime permissions exist only from Android M on
        boolean canRequest = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (canRequest) {
            boolean isForeverDeny;
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                isForeverDeny = readPref(activity, "permission_action").contains(permission) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.shouldShowRequestPermissionRationale(permission));
                if (!isForeverDeny) {
                    // With a fragment, the result goes to the fragment's own
                    // onRequestPermissionsResult.
                    if (fragment != null) {
                        // A fragment without a host throws IllegalStateException instead of
                        // falling back to the plain activity request.
                        fragment.requestPermissions(new String[]{permission}, requestCode);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(activity), new String[]{permission}, requestCode);
                    }
                    return true;
                }
            } else {
                // Already granted, so nothing is shown and the method returns false.
                isForeverDeny = false;
            }
            if (isForeverDeny) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.app_name));
                builder.setPositiveButton(
                        "Go to settings",
                        new GoToSettingsListener(requestCode, activity));
                // Cancel only closes the dialog and leaves the activity open.
                builder.setNegativeButton("Cancel", new CancelClickListener(false, activity));
                builder.setCancelable(false);
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                // Kept static so the next request can dismiss it first.
                permissionDialog = builder.create();
                permissionDialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any earlier callback, and it must be set before the result arrives.
     */
    public static boolean requestStoragePermission(Activity activity, PermissionCallback callback) {
        pendingCallback = callback;
        return requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1226, null);
    }

    /**
     * Call in onRequestPermissionsResult — uses global pendingCallback.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        // Only index 0 of both arrays is read, matching the one-permission requests made above; a
        // null or empty permissions array does nothing.
        if (permissions != null && permissions.length > 0) {
            String permission = permissions[0];
            // The history is a comma-joined list, so "" becomes "A" and then "A,B"; commit saves
            // it before the callback runs.
            if (!readPref(activity, "permission_action").contains(permission)) {
                String perm = readPref(activity, "permission_action");
                if (perm.trim().isEmpty()) {
                    perm = permission;
                } else {
                    perm = perm + "," + permission;
                }
                SharedPreferences sharedPreferences = activity == null ? null : activity.getSharedPreferences("runtimepermission", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("permission_action", perm);
                    editor.commit();
                }
            }
            boolean granted = false;
            boolean allDenied;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial with no rationale to show counts as allDenied, which tells the caller
                // that only settings can grant the permission now.
                allDenied = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.shouldShowRequestPermissionRationale(permission));
            } else {
                allDenied = false;
                granted = true;
            }

            // pendingCallback is not cleared, so it also receives later results.
            if (pendingCallback != null) {
                pendingCallback.onResult(granted, allDenied, permission, requestCode);
            }
        }
    }

    /**
     * Follows getBaseContext through ContextWrapper layers until it reaches an Activity, and
     * returns null if there is none.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }
}
