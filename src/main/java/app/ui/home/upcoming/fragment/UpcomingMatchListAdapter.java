/*
 * Passes the context and list unchanged to MatchListAdapter, so rows bind exactly as that adapter
 * binds them.
 */
package app.ui.home.upcoming.fragment;

import android.content.Context;

import app.ui.home.upcoming.list.MatchListAdapter;

import java.util.List;

public class UpcomingMatchListAdapter extends MatchListAdapter {

    public UpcomingMatchListAdapter(final UpcomingFragment fragment, Context context, List matches) {
        super(context, matches);
    }
}
