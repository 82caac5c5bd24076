/*
 * Thin subclass of MatchListAdapter used by UpcomingMatchesFragment; it passes only the context
 * and match list up, and all row binding comes from the parent.
 */
package app.ui.matches;

import android.content.Context;

import com.app.model.MatchModel;

import java.util.List;

import app.ui.matches.adapter.MatchListAdapter;

public class UpcomingMatchesAdapter extends MatchListAdapter
{
    public UpcomingMatchesAdapter(UpcomingMatchesFragment fragment, Context context,
                           List<MatchModel> matches) {
        super(context, matches);
    }
}
