/*
 * Answers MyTeamAdapter's questions from the activity's current match and team list, read fresh on
 * each call.
 */
package app.ui.animation.cricket.team.myteams;

import android.content.Context;

import app.myteam.adapter.MyTeamAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.ui.main.cricket.myteam.myteams.MyTeamsActivity;

import java.util.List;

/** The team cards of MyTeamsActivity: editable before the start, clonable below the match limit. */
public class TeamListAdapter extends MyTeamAdapter {
    public final MyTeamsActivity activity;

    public TeamListAdapter(MyTeamsActivity activity, Context context, List<CustomerTeamModel> teams) {
        super(context, teams);
        this.activity = activity;
    }

    @Override
    public MatchModel getMatch() {
        return activity.getMatch();
    }

    @Override
    public boolean isEditable() {
        // Editable when there is no match yet or the match is still a fixture.
        return activity.getMatch() == null || activity.getMatch().isFixtureMatch();
    }

    @Override
    public boolean canClone() {
        // False without a match. A match limit of 6 with 6 teams gives 6 < 6, which is false, so
        // no more clones.
        return activity.getMatch() != null && activity.teams.size() < activity.getMatch().getMatch_limit();
    }
}
