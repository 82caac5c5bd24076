/*
 * An invite user adapter for the share list fragment. Like the invite detail adapter, it sets the
 * last row's bottom margin to the fragment's bottom view height plus 12 dp, so the final card
 * clears that view.
 */
package app.share.ui;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.invite.adapter.InviteUserAdapter;

import java.util.List;

public class ShareUserAdapter extends InviteUserAdapter {
    public final ShareListFragment fragment;

    public ShareUserAdapter(ShareListFragment fragment, Context context, List users) {
        super(context, users);
        this.fragment = fragment;
    }

    @Override
    public int getBottomOffset() {
        return fragment.bottomView.getHeight() + ScreenMetrics.getInstance().dpToPx(12f);
    }
}
