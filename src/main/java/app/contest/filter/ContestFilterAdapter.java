/*
 * Contest-row adapter that takes a ContestFilterActivity in its constructor but adds no behaviour
 * of its own. It forwards only the context and the contest list to ContestListAdapter, which does
 * all inflating and binding.
 */
package app.contest.filter;

import android.content.Context;

import app.contest.filter.adapter.ContestListAdapter;

import com.app.model.ContestModel;
import com.app.ui.main.soccer.contest.contestfilter.ContestFilterActivity;

import java.util.List;

public
class ContestFilterAdapter extends ContestListAdapter
{
    public
    ContestFilterAdapter(ContestFilterActivity activity, Context context, List<ContestModel> contests)
    {
        super(context, contests);
    }
}
