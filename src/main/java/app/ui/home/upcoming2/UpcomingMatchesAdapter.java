/*
 * Builds a MatchListAdapter over the given context and match list; all row binding comes from
 * MatchListAdapter.
 */
package app.ui.home.upcoming2;

import android.content.Context;

import com.app.model.MatchModel;

import java.util.List;

import app.ui.home.upcoming.adapter.MatchListAdapter;

public   class UpcomingMatchesAdapter  extends MatchListAdapter
{

    public UpcomingMatchesAdapter(UpcomingMatchesFragment fragment, Context context, List<MatchModel> matches)
    {
        super(context,matches);

    }
}
