/*
 * Reuses the upcoming tournament adapter for this screen, handing it the context and the match
 * list to display.
 */
package app.home.upcoming;

import android.content.Context;

import app.ui.home.upcoming.UpcomingTournamentAdapter;

import com.app.model.MatchModel;

import java.util.List;

public class UpcomingMatchesAdapter extends UpcomingTournamentAdapter {
    public UpcomingMatchesAdapter(UpcomingMatchesFragment fragment, Context activity, List<MatchModel> matchModelList1) {
        super(activity, matchModelList1);
    }
}
