/*
 * Link span for LoginActivity text that draws in color_link without an underline and, when tapped,
 * calls the activity's onBackPressed.
 */
package app.ui.login.span;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.app.ui.login.LoginActivity;
import com.mycrick11.R;

public class LoginLinkSpan extends URLSpan {

    public final LoginActivity activity;

    public LoginLinkSpan(final LoginActivity activity, final String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This replaces URLSpan's default view-intent launch, so the url is not opened.
        activity.onBackPressed();
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(activity.getResources().getColor(R.color.color_link));
        tp.setUnderlineText(false);
    }
}
