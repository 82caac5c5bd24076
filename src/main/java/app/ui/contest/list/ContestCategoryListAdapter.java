/*
 * Configures the shared contest adapter base for a list of contest categories: rows are separated
 * by 20 dp converted to pixels through ScreenMetrics, no divider is drawn, and every item reports
 * itself as selectable.
 */
package app.ui.contest.list;

import android.content.Context;

import java.util.List;

import app.ui.contest.adapter.ContestAdapterBase;
import app.datepicker.ScreenMetrics;

/**
 * Adapter for showing contest categories.
 */
public class ContestCategoryListAdapter extends ContestAdapterBase {

    public ContestCategoryListAdapter(MyContestsFragment fragment, Context context, List items) {
        super(context, items);
    }

    @Override
    public int getItemSpacing() {
        return ScreenMetrics.getInstance().dpToPx(20.0F);
    }

    @Override
    public boolean isItemSelectable(long itemId) {
        return true;
    }

    @Override
    public boolean isDividerVisible() {
        return false;
    }
}
