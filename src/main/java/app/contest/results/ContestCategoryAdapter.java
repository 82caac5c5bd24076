/*
 * Configures the shared contest list adapter for category rows: 20 dp item spacing, no dividers,
 * and every item selectable, whatever its id.
 */
package app.contest.results;

import android.content.Context;

import app.ui.contest.adapter.ContestAdapterBase;
import app.datepicker.ScreenMetrics;

import java.util.List;

public class ContestCategoryAdapter extends ContestAdapterBase {

    public ContestCategoryAdapter(MatchContestFragment fragment, Context context, List categories) {
        super(context, categories);
    }

    @Override
    public int getItemSpacing() {
        return ScreenMetrics.getInstance().dpToPx(20.0F);
    }

    @Override
    public boolean isDividerVisible(){
        return false;
    }

    @Override
    public boolean isItemSelectable(long id){
        return true;
    }
}
