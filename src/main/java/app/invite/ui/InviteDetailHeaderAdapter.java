/*
 * An invite user adapter for the invite detail screen. Its last row's bottom margin is the
 * activity's bottom view height plus 12 dp, so the final card scrolls clear of that view.
 */
package app.invite.ui;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.invite.adapter.InviteUserAdapter;

import com.app.ui.main.dashboard.more.invite.InviteDetailActivity;

import java.util.List;

public class InviteDetailHeaderAdapter extends InviteUserAdapter {
    public final InviteDetailActivity activity;

    public InviteDetailHeaderAdapter(InviteDetailActivity activity, Context context, List users) {
        super(context, users);
        this.activity = activity;
    }

    @Override
    public int getBottomOffset() {
        // getHeight is 0 until the bottom view has been laid out, and then only the 12 dp padding
        // applies.
        int height = activity.bottomView.getHeight();
        int linePadding = ScreenMetrics.getInstance().dpToPx(12f);
        return height + linePadding;
    }
}
