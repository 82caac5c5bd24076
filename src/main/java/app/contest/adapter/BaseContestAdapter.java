package app.contest.adapter;

import android.content.Context;

import app.myteam.adapter.MyTeamAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;

import java.util.List;

/**
 * The soccer team cards of the My Teams tab: the team rows of MyTeamAdapter with the soccer
 * fragment's hooks (its match, the last row's margin, whether teams can still be added, and
 * editing only for a fixture).
 */
public abstract class BaseContestAdapter extends MyTeamAdapter {

    public BaseContestAdapter(Context context, List<CustomerTeamModel> teams) {
        super(context, teams);
    }

    public abstract MatchModel getSelectedMatch();

    public abstract int getHeaderOffset();

    public abstract boolean canAddTeam();

    public abstract boolean isFixtureMatch();

    @Override
    public MatchModel getMatch() {
        return getSelectedMatch();
    }

    @Override
    public int getLastItemBottomMargin() {
        return getHeaderOffset();
    }

    @Override
    public boolean isEditable() {
        return isFixtureMatch();
    }

    @Override
    public boolean canClone() {
        return canAddTeam();
    }
}
