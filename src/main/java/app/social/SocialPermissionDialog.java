/*
 * Centered, dimmed dialog fragment with Cancel and OK text views. Taps go to an optional
 * DialogInterface.OnClickListener as the positive or negative button. When no listener is set, the
 * dialog simply dismisses itself.
 */
package app.social;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.logging.BaseDialogFragment;

import com.mycrick11.R;

public class SocialPermissionDialog extends BaseDialogFragment {

    public TextView cancelButton, okButton;

    public DialogInterface.OnClickListener clickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_social_permission;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Gravity center
        params.gravity = Gravity.CENTER;
        // Params sizes
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.8 darkens what lies behind
        // the dialog strongly.
        params.dimAmount = 0.8f;

        // Back presses and outside taps close the dialog without calling clickListener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both views route to this fragment's onClick, which tells them apart by view id.
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);

        okButton = rootView.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Any id other than tv_ok, including tv_cancel, maps to BUTTON_NEGATIVE, and the
            // listener must dismiss the dialog itself.
            clickListener.onClick(getDialog(), v.getId() == R.id.tv_ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        } else {
            dismiss();
        }
    }
}
