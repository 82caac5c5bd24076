/*
 * Handles taps on team rows: the preview view opens a team dialog wired back to the activity, and
 * any other tapped view selects the team and updates the select-all box.
 */
package app.myteam.team;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.contest.team.ContestTeamFragment;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.soccer.myteam.chooseteam.ChooseTeamActivity;
import com.mycrick11.R;

public class TeamItemClickListener implements ItemClickSupport.OnItemClickListener
{

    public final ChooseTeamActivity activity;

    public TeamItemClickListener(ChooseTeamActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View v)
    {
        try
        {
            // position indexes the activity's customerTeams; get throws for an out-of-range
            // position, and the catch below then ends the click with no change.
            CustomerTeamModel customerTeamModel = activity.customerTeams.get(position);

            switch (v.getId())
            {
                case R.id.ll_preview:
                    ContestTeamFragment previewFragment = ContestTeamFragment.newInstance(null);
                    previewFragment.customerTeam = customerTeamModel;
                    // The callback lets the dialog's edit and share actions reach the activity.
                    previewFragment.teamListener = new TeamDialogCallback(activity);
                    previewFragment.show(activity.fragmentManager, ContestTeamFragment.class.getSimpleName());
                    break;

                default:
                    // A team that is already selected stays selected; this path only adds
                    // selections.
                    if (!activity.teamAdapter.isTeamSelected(customerTeamModel.getId()))
                    {
                        activity.teamAdapter.selectTeam(position);

                        // The box ends up checked only when every team is selected, so it is
                        // recomputed after each new selection.
                        boolean allTeamsSelected = activity.teamAdapter.areAllTeamsSelected();
                        activity.selectAllCheckBox.setChecked(allTeamsSelected);
                    }
                    break;
            }
        } catch (Exception ex)
        {
        }

    }
}
