/*
 * Handles taps on rows of the switch-team list. A tap on the preview button opens a
 * CricketTeamSheet for that team, wired to a TeamActionListener. A tap on any other view toggles
 * the single selection kept in the activity's adapter and refreshes the rows that changed.
 */
package app.cricket.switchteam.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.myteam.sheet.CricketTeamSheet;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.cricket.myteam.switchteam.SwitchTeamActivity;
import com.mycrick11.R;

public class TeamClickListener implements ItemClickSupport.OnItemClickListener {
    public final SwitchTeamActivity activity;

    public TeamClickListener(SwitchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        // Any exception raised while handling a tap is caught and dropped, so the tap simply does
        // nothing.
        try {
            switch (v.getId()) {
                case R.id.ll_preview:
                    CustomerTeamModel teamModel = activity.teamList.get(position);
                    // The sheet is created with null arguments and gets its team and listener
                    // through fields before show.
                    CricketTeamSheet sheet = CricketTeamSheet.newInstance(null);
                    sheet.customerTeam = teamModel;
                    sheet.teamListener = new TeamActionListener(activity);
                    sheet.show(activity.fragmentManager, CricketTeamSheet.class.getSimpleName());
                    break;
                default:
                    teamModel = activity.teamList.get(position);
                    // Teams that are already added cannot be selected, so tapping them changes
                    // nothing.
                    if (!activity.adapter.isTeamAdded(teamModel.getId())) {
                        // Example: with the team at 2 selected, tapping 5 selects 5 and refreshes
                        // rows 2 and 5; tapping 5 again finds oldPos equal to position and clears
                        // the selection.
                        int oldPos = -1;
                        if (activity.adapter.selectedTeam != null)
                            oldPos = activity.adapter.teams.indexOf(activity.adapter.selectedTeam);
                        if (oldPos == position) {
                            activity.adapter.selectedTeam = null;
                            // A range of one item refreshes only the tapped row.
                            activity.adapter.notifyItemRangeChanged(position, 1);
                        } else {

                            activity.adapter.selectedTeam = activity.adapter.teams.get(position);
                            if (oldPos > -1)
                                activity.adapter.notifyItemChanged(oldPos);
                            activity.adapter.notifyItemRangeChanged(position, 1);
                        }
                    }
            }

        } catch (Exception e) {
        }


    }

}
