/*
 * Shows live matches with the upcoming-match adapter's rows, built over the match list the caller
 * passes in.
 */
package app.ui.main.soccer.live;

import android.content.Context;

import app.ui.upcoming.adapter.UpcomingMatchAdapter;
import com.app.model.MatchModel;

import java.util.List;

public class LiveAdapter extends UpcomingMatchAdapter {

    public LiveAdapter(LiveFragment liveFragment, Context context, List<MatchModel> featuredMatches) {
        super(context, featuredMatches);
    }
}
