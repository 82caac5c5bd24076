package app.contest.results;

import android.content.Context;

import app.contest.adapter.BaseContestAdapter;
import app.datepicker.ScreenMetrics;
import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;

import java.util.List;

/**
 * Team list adapter that reads the match, the team list and the header height from
 * MyTeamsFragment.
 */
public class ContestCategoryAdapter2 extends app.contest.adapter.BaseContestAdapter {
    public final MyTeamsFragment fragment;

    public ContestCategoryAdapter2(MyTeamsFragment fragment, Context context, List<CustomerTeamModel> teams) {
        super(context, teams);
        this.fragment = fragment;
    }

    @Override
    public MatchModel getSelectedMatch() {
        return fragment.getSelectedMatch();
    }

    @Override
    public int getHeaderOffset() {
        int offset = fragment.createTeamText.getHeight();
        // The offset is the create-team text height plus 30dp. For example, a 48px text at 3x
        // density gives 48 + 90 = 138px.
        return ScreenMetrics.getInstance().dpToPx(30.0F) + offset;
    }

    @Override
    public boolean canAddTeam() {
        // Another team is allowed while the count is below the match limit; a limit of 6 with 5
        // teams allows one more. Without a current match no team is allowed.
        return fragment.getSelectedMatch() != null && fragment.teams.size() < fragment.getSelectedMatch().getMatch_limit();
    }

    @Override
    public boolean isFixtureMatch() {
        if (fragment.getSelectedMatch() != null)
            return fragment.getSelectedMatch().isFixtureMatch();
        // With no current match, the match is treated as a fixture.
        return true;
    }
}
