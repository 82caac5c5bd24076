/*
 * Link span that draws in the activity's colorAccent with no underline; the activity reference is
 * held to resolve that color.
 */
package app.ui.forgotpassword.span;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.app.ui.forgotpassword.ForgotPasswordVerifyActivity;
import com.mycrick11.R;

public class ForgotPasswordLinkSpan extends URLSpan {

    public final ForgotPasswordVerifyActivity activity;

    public ForgotPasswordLinkSpan(final ForgotPasswordVerifyActivity activity, final String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The color is resolved from resources on every draw-state update rather than cached at
        // construction.
        tp.setColor(activity.getResources().getColor(R.color.colorAccent));
        tp.setUnderlineText(false);
    }
}
