/*
 * Adapts the team-choosing list to SwitchTeamActivity, reading from it the already-added team ids,
 * the bottom bar height and the match, and recolouring its confirm button whenever a row asks for
 * the match.
 */
package app.cricket.switchteam.adapter;

import android.content.Context;

import app.cricket.switchteam.adapter.base.ChooseTeamAdapter;
import app.datepicker.ScreenMetrics;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.ui.main.cricket.myteam.switchteam.SwitchTeamActivity;
import com.mycrick11.R;

import java.util.List;

public class SwitchTeamAdapter extends ChooseTeamAdapter {

    public final SwitchTeamActivity activity;


    public SwitchTeamAdapter(SwitchTeamActivity activity, Context context, List<CustomerTeamModel> teams) {
        super(context, teams);
        this.activity = activity;
    }

    @Override
    public boolean isTeamAdded(long teamId) {
        // The activity stores ids as strings, so the long is converted first, for example 42
        // becomes "42".
        return activity.addedTeamIds.contains(String.valueOf(teamId));
    }

    @Override
    public int getBottomSpacing() {

        // Only the last row uses this: bottom bar height plus 10dp in pixels, so the last card can
        // scroll above the bar; the height is 0 until the bar has been laid out.
        return activity.bottomLayout.getHeight() + ScreenMetrics.getInstance().dpToPx(10.0F);
    }

    @Override
    public MatchModel getMatch() {

        // bind calls getMatch for every row, so every bind also refreshes the confirm button:
        // black while a team is selected, gray otherwise.
        if (selectedTeam != null)
            activity.confirmButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_button_black));
        else
            activity.confirmButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn_gray));


        return activity.getMatchModel();
    }

}
