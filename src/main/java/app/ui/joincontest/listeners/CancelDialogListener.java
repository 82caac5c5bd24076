/*
 * Closes the dialog and finishes the private-contest join activity when the positive or negative
 * button is pressed; any other button, such as neutral, does nothing. Exceptions from dismissing
 * or finishing are caught and ignored.
 */
package app.ui.joincontest.listeners;

import android.content.DialogInterface;

import com.app.ui.main.soccer.contest.joinprivatecontest.JoinPrivateContestActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final JoinPrivateContestActivity activity;

    public CancelDialogListener(JoinPrivateContestActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE || which == DialogInterface.BUTTON_POSITIVE) {
            try {
                dialog.dismiss();
                activity.finish();
            } catch (Exception e) {
            }
        }
    }
}
