/*
 * Feeds MyTeamAdapter its hooks from the owning MyTeamsFragment: the current match, whether more
 * teams may be made, whether teams may be edited, and the bottom margin of the last item.
 */
package app.ui.contest.list;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.myteam.adapter.MyTeamAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;

import java.util.List;

public class TeamListAdapter extends MyTeamAdapter {
    public final MyTeamsFragment fragment;

    public TeamListAdapter(MyTeamsFragment fragment, Context context, List<CustomerTeamModel> list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public int getLastItemBottomMargin() {
        // Adds 30dp to the create text's current height, so the last row leaves room for that
        // text.
        int height = fragment.createTeamText.getHeight();
        return ScreenMetrics.getInstance().dpToPx(30.0F) + height;
    }

    @Override
    public MatchModel getMatch() {
        return fragment.getSelectedMatch();
    }

    @Override
    public boolean canClone() {
        // Needs a current match and a team count below its match_limit; with a limit of 11 and 11
        // teams it returns false.
        return fragment.getSelectedMatch() != null && fragment.teams.size() < fragment.getSelectedMatch().getMatch_limit();
    }

    @Override
    public boolean isEditable() {
        if (fragment.getSelectedMatch() != null) {
            return fragment.getSelectedMatch().isFixtureMatch();
        }
        // Without a current match, teams count as editable.
        return true;
    }
}
