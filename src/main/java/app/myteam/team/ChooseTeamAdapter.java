/*
 * Connects the shared team list adapter to the choose-team activity, reading the header size,
 * current match, whether selection is open and the selected ids from it.
 */
package app.myteam.team;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.myteam.team.base.TeamBaseAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.ui.main.soccer.myteam.chooseteam.ChooseTeamActivity;

import java.util.List;

public class ChooseTeamAdapter extends TeamBaseAdapter
{

    public final ChooseTeamActivity activity;

    public ChooseTeamAdapter(ChooseTeamActivity activity, Context context,
            List<CustomerTeamModel> customerTeams)
    {
        super(context, customerTeams);

        this.activity = activity;
    }

    @Override
    public int getHeaderHeight()
    {
        // The header's measured height plus 10 dp in pixels; before layout the height is 0.
        // Example: a 300 px header at 2x density gives 320.
        return activity.headerView.getHeight() + ScreenMetrics.getInstance().dpToPx(10.0F);
    }

    @Override
    public MatchModel getMatch()
    {
        return activity.getCurrentMatch();
    }

    @Override
    public boolean isTeamSelectionOpen()
    {
        return activity.isTeamSelectionOpen();
    }

    @Override
    public boolean isTeamSelected(long teamId)
    {
        // Selected ids are stored as strings, so team 42 is looked up as "42".
        return activity.selectedTeamIds.contains(String.valueOf(teamId));
    }
}
