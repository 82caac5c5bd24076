/*
 * Button handler for the join private contest dialog: a positive or negative press dismisses the
 * dialog and then finishes the activity it was built with, while other buttons such as neutral do
 * nothing.
 */
package app.contest.joinprivate.listeners;

import android.content.DialogInterface;

import com.app.ui.main.cricket.contest.joinprivatecontest.JoinPrivateContestActivity;

/**
 * This onClick handles the click of dialog
 */
public class JoinDialogClickListener implements DialogInterface.OnClickListener {
    public final JoinPrivateContestActivity activity;

    public JoinDialogClickListener(JoinPrivateContestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE || which == DialogInterface.BUTTON_POSITIVE) {
            //dismiss this dialog and close the activity
            try {
                // Any exception from dismissing or finishing is caught and dropped, so the click
                // handler itself does not throw.
                dialog.dismiss();
                activity.finish();
            } catch (Exception e) {
            }
        }

    }
}
