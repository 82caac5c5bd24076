/*
 * Alert for an expired match with a single OK button. It cannot be cancelled by the back key or by
 * an outside tap. onClick reports the tap to clickListener as a positive button and leaves
 * dismissal to that listener; with no listener set, it dismisses directly.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.datepicker.ScreenMetrics;
import app.logging.BaseDialogFragment;
import com.mycrick11.R;

public class MatchExpireDialog extends BaseDialogFragment {
    public DialogInterface.OnClickListener clickListener;

    public TextView okView;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.FullScreenDialogStyle;
        wlp.gravity = Gravity.CENTER;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = ScreenMetrics.getInstance().percentOfWidth(0.8F);
        wlp.dimAmount = 0.8F;
        // With both cancel routes off, a clickListener that does not dismiss leaves the dialog on
        // screen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_match_expire;
    }

    @Override
    public void initViews() {
        super.initViews();
        okView = (TextView) rootView.findViewById(R.id.tv_ok);
        okView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_ok is wired to this method, so a set listener always receives BUTTON_POSITIVE.
        if (clickListener != null)
            clickListener.onClick(getDialog(), v.getId() == R.id.tv_ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        else
            dismiss();
    }
}
