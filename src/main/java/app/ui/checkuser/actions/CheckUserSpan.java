/*
 * Link span for the check-user screen. A tap is handed to the activity's static link handler, and
 * the link is drawn in the accent color with no underline.
 */
package app.ui.checkuser.actions;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.app.ui.checkuser.CheckUserActivity;
import com.mycrick11.R;

public class CheckUserSpan extends URLSpan {
    public final CheckUserActivity activity;

    public CheckUserSpan(CheckUserActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The span's URL is not passed on; the handler receives null as its second argument.
        CheckUserActivity.handleLinkClick(activity, null);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(activity.getResources().getColor(R.color.colorAccent));
        ds.setUnderlineText(false);
    }
}
