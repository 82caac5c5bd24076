/*
 * A link span for help desk text that ignores its own URL when tapped and calls the activity's
 * onLinkClick with null instead. It draws in the app's link colour with no underline.
 */
package app.helpdesk.ui;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.app.ui.main.dashboard.more.helpdesk.HelpDeskActivity;
import com.mycrick11.R;

public class HelpDeskLinkSpan extends URLSpan {
    public final HelpDeskActivity activity;

    public HelpDeskLinkSpan(HelpDeskActivity activity, String url) {
        // The superclass keeps the URL, but onClick below never opens it.
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.onLinkClick(null);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(activity.getResources().getColor(R.color.color_link));
        ds.setUnderlineText(false);
    }
}
