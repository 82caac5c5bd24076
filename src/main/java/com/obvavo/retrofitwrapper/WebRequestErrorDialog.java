/*
 * Shows a full-width message panel at the bottom of the screen that renders its text as HTML and,
 * with the defaults, dismisses itself three seconds after appearing. Layout, view ids, animation,
 * background, cancel behaviour and the auto-dismiss delay come from public getters read in
 * onCreate, so a subclass can override them. The delayed dismissal is a message with what=1 posted
 * to handler when the dialog shows and removed when it is dismissed or cancelled.
 */
package com.obvavo.retrofitwrapper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class WebRequestErrorDialog extends Dialog {
    public TextView tv_message, tv_dismiss_btn;

    /**
     * Any message dismisses the dialog if it is still visible; exceptions thrown while dismissing
     * are swallowed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (WebRequestErrorDialog.this.isShowing()) {
                    WebRequestErrorDialog.this.dismiss();
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Read when the dialog is shown, not when it is created, so setMsg before a later show changes
     * the displayed text.
     */
    public String msg = "";

    public WebRequestErrorDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Zero leaves the content behind the dialog undimmed.
     */
    public float getDimAmount() {
        return 0.0f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this comes before the
        // inflate below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(getBackGroundDrawableResource());
        final View contentView = LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), null);
        setContentView(contentView);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.windowAnimations = getDialogAnimationStyleId();
        layoutParams.gravity = getGravity();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.dimAmount = getDimAmount();

        setTitle(null);
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCancelOnOutSide());

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dropping the pending message keeps an old delayed dismissal from closing the
                // dialog after it has been shown again.
                handler.removeMessages(1);
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.removeMessages(1);
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (isAutoCancel()){
                    // With the defaults the dialog closes 3000 ms after it appears unless the user
                    // dismisses it first.
                    handler.sendEmptyMessageDelayed(1, getAutoCancelDuration());
                }
                if (msg != null) {
                    tv_message.setText(Html.fromHtml(msg));
                } else {
                    tv_message.setText("");
                }
            }
        });

        // Looked up after the show listener is registered, which works because that listener only
        // runs once the dialog is shown, after onCreate.
        tv_message = (TextView) contentView.findViewById(getMessageTextViewId());

        tv_dismiss_btn = (TextView) contentView.findViewById(getDismissBtnTextViewId());
        tv_dismiss_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public int getMessageTextViewId() {
        return R.id.tv_message;
    }

    public int getDismissBtnTextViewId() {
        return R.id.tv_dismiss_btn;
    }

    public int getLayoutResourceId() {
        return R.layout.dialog_webrequest_response_invalid;
    }

    public boolean isCancelOnOutSide() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }

    public int getDialogAnimationStyleId() {
        return R.style.LoginProcessDialog;
    }

    public int getBackGroundDrawableResource() {
        return R.drawable.bg_error_dialog;
    }

    public boolean isAutoCancel() {
        return true;
    }

    public long getAutoCancelDuration() {
        return 3000L;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
