/*
 * Handles a button press in the help desk confirmation dialog. Only the positive button does
 * anything: it dismisses the host dialog and then finishes the activity, and any exception from
 * either step is ignored.
 */
package app.helpdesk.ui;

import android.content.DialogInterface;

import app.ui.dialogs.ConfirmationDialog;

import com.app.ui.main.dashboard.more.helpdesk.HelpDeskActivity;

public class HelpDeskExitListener implements DialogInterface.OnClickListener {
    public final HelpDeskActivity activity;
    public final ConfirmationDialog host;

    public HelpDeskExitListener(HelpDeskActivity activity, ConfirmationDialog host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                // The dialog is dismissed first so that it is closed before the activity that owns
                // it finishes.
                host.dismiss();
                activity.finish();
            } catch (Exception ignored) {
            }
        }
    }
}
