/*
 * Centered confirmation dialog whose message and button labels come from the fragment arguments
 * "message", "neg_btn" and "pos_btn". setupDialog sizes the window and makes it cancellable.
 * initViews then fills the views, hides any button with a blank label, and turns cancelling off
 * when the negative label is blank. Both buttons route to onClick, which reports them to
 * clickListener as positive or negative dialog buttons, or dismisses when no listener is set.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.datepicker.ScreenMetrics;
import app.logging.BaseDialogFragment;
import com.mycrick11.R;

public class ConfirmationDialog extends BaseDialogFragment {
    /**
     * Set by the caller after creation; while it is null, any button tap simply dismisses the
     * dialog.
     */
    public DialogInterface.OnClickListener clickListener;

    public TextView messageView;
    public TextView cancelView;
    public TextView okView;

    /**
     * Any of the three argument keys may be missing; a missing key is shown as empty text, and a
     * missing button label hides that button.
     */
    public static ConfirmationDialog newInstance(Bundle args) {
        ConfirmationDialog fragment = new ConfirmationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Takes 80% of the screen width and can be cancelled by default; initViews turns
        // cancelling off again when there is no negative button.
        wlp.width = ScreenMetrics.getInstance().percentOfWidth(0.8F);
        wlp.dimAmount = 0.8F;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirmation;
    }

    @Override
    public void initViews() {
        super.initViews();
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
        String message = getArguments() != null ? getArguments().getString("message") : null;
        // The message is parsed as HTML, so markup such as bold tags or line breaks is rendered
        // rather than shown literally.
        messageView.setText(Html.fromHtml(message != null ? message : ""));

        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        String negativeBtn = getArguments() != null ? getArguments().getString("neg_btn") : null;
        if (negativeBtn == null) negativeBtn = "";
        cancelView.setText(negativeBtn);
        cancelView.setOnClickListener(this);
        okView = (TextView) rootView.findViewById(R.id.tv_ok);
        String positiveBtn = getArguments() != null ? getArguments().getString("pos_btn") : null;
        if (positiveBtn == null) positiveBtn = "";
        okView.setText(positiveBtn);
        okView.setOnClickListener(this);

        // Without a negative button the dialog can only be closed through its positive action
        if(!isNotBlank(negativeBtn)) {
            setViewVisibility(cancelView, View.GONE);
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        // A blank positive label only hides the button; cancelling stays on as long as a negative
        // label exists.
        if(!isNotBlank(positiveBtn)) {
            setViewVisibility(okView, View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(getDialog(), v.getId() == R.id.tv_ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        } else
            dismiss();
    }
}
