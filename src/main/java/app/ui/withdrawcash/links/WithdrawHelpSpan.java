/*
 * A text span on the withdrawal screen that opens the help desk activity with "Help Desk" passed
 * under "DATA1" and a fade transition. It draws its text in the app's link colour without an
 * underline, and the URL given to the constructor plays no part in the click.
 */
package app.ui.withdrawcash.links;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.util.StringUtils;

import com.app.ui.main.dashboard.more.helpdesk.HelpDeskActivity;
import com.app.ui.main.withdrawcash.WithdrawActivity;
import com.mycrick11.R;

public class WithdrawHelpSpan extends URLSpan
{

    public final WithdrawActivity activity;

    public WithdrawHelpSpan(WithdrawActivity activity, String url)
    {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget)
    {
        Bundle args = StringUtils.bundleOf("DATA1", "Help Desk");
        Intent intent = new Intent(activity, HelpDeskActivity.class);
        intent.putExtras(args);
        activity.startActivity(intent);
        // Called right after startActivity so the fade pair applies to this launch rather than to
        // the default animation.
        activity.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setColor(activity.getResources().getColor(R.color.color_link));
        ds.setUnderlineText(false);
    }
}
