package app.contest.results;

import android.content.Context;

import app.contest.adapter.ContestListAdapter;
import app.datepicker.ScreenMetrics;

import java.util.List;

/**
 * A contest list variant with a fixed 20dp header offset, no footer, and every item enabled.
 */
public class ContestCategoryAdapter extends ContestListAdapter {

    public ContestCategoryAdapter(MatchContestFragment fragment, Context context, List categories) {
        super(context, categories);
    }

    @Override
    public int getHeaderOffset() {
        return ScreenMetrics.getInstance().dpToPx(20.0F);
    }

    @Override
    public boolean isFooterVisible(){
        return false;
    }

    @Override
    public boolean isItemEnabled(long id){
        return true;
    }
}
