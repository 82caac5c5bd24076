/*
 * Binds the switch-team list to its SwitchTeamActivity. The three hooks the base adapter leaves to
 * subclasses are answered from the activity: the bottom bar's height, the current match, and the
 * set of added team ids.
 */
package app.ui.main.soccer.myteam.switchteam.adapter;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.ui.main.soccer.myteam.switchteam.adapter.base.TeamListAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.ui.main.soccer.myteam.switchteam.SwitchTeamActivity;

import java.util.List;

public class SwitchTeamAdapter extends TeamListAdapter {


    public final SwitchTeamActivity activity;

    public SwitchTeamAdapter(SwitchTeamActivity activity, Context context, List<CustomerTeamModel> teams) {
        super(context, teams);
        this.activity = activity;
    }

    @Override
    public int getBottomMargin() {
        // getHeight is 0 until the bar is laid out, so the last row then gets only the 10 dp gap.
        int iCreateTeamBarHeight = activity.bottomLayout.getHeight();
        return iCreateTeamBarHeight + ScreenMetrics.getInstance().dpToPx(10.0F);
    }

    @Override
    public MatchModel getMatch() {
        return activity.getMatchModel();
    }

    @Override
    public boolean isTeamAdded(long teamId) {
        // Added ids are held as strings, so the long is turned into text before the lookup, e.g.
        // 42 becomes "42".
        return activity.addedTeamIds.contains(String.valueOf(teamId));
    }
}
