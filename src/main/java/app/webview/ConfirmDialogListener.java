/*
 * Routes dialog button clicks to the presenter given at construction, so the refresh logic stays
 * in that presenter.
 */
package app.webview;

import android.content.DialogInterface;

/**
 * Dismisses the dialog; the positive button also refreshes the host's state.
 */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final AddCashPresenter host;

    public ConfirmDialogListener(AddCashPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        // Ids other than the positive and negative buttons, such as the neutral one, match no case
        // and leave the dialog open.
        switch (id) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                host.refreshState(false, false);
                break;
        }
    }
}
