package app.ui.home.upcoming3;

import android.content.Context;

import app.ui.home.upcoming.UpcomingTournamentAdapter;

import java.util.List;

/**
 * Passes the context and list straight to UpcomingTournamentAdapter.
 */
public class UpcomingMatchesAdapter extends UpcomingTournamentAdapter {


    public UpcomingMatchesAdapter(UpcomingMatchesFragment fragment, Context context, List list) {
        super(context, list);

    }
}
