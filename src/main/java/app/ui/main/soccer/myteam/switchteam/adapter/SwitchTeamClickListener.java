/*
 * Handles taps on the rows of the switch-team list. A tap on the preview area opens a
 * ContestTeamFragment for that team, with a SwitchTeamListener that passes edit and share actions
 * back to the activity. Any other tap toggles that team as the single selection in the activity's
 * TeamListAdapter, unless the team is already added. The position comes from the view tag that
 * TeamListAdapter's holder sets in bind. Any exception during handling is caught and the tap is
 * dropped.
 */
package app.ui.main.soccer.myteam.switchteam.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.contest.team.ContestTeamFragment;
import app.ui.main.soccer.myteam.switchteam.adapter.base.TeamListAdapter;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.soccer.myteam.switchteam.SwitchTeamActivity;
import com.mycrick11.R;

public class SwitchTeamClickListener implements ItemClickSupport.OnItemClickListener {

    public final SwitchTeamActivity activity;

    public SwitchTeamClickListener(SwitchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int i, View view) {

        try
        {
            // Position i indexes both activity.teamList and adapter.teams, so the two lists
            // must keep the same order and length.
            final CustomerTeamModel item = activity.teamList.get(i);
            if (view.getId() == R.id.ll_preview)
            {
                // newInstance gets null, and the team is handed over through the public field
                // instead.
                ContestTeamFragment fragment = ContestTeamFragment.newInstance(null);
                fragment.customerTeam = item;
                fragment.teamListener = new SwitchTeamListener(activity);
                fragment.show(activity.fragmentManager, ContestTeamFragment.class.getSimpleName());
                return;
            }

            if (!activity.teamAdapter.isTeamAdded(item.getId()))
            {
                // Toggle the tapped team's selection and refresh the affected rows
                TeamListAdapter adapter = activity.teamAdapter;
                CustomerTeamModel selected = adapter.selectedTeam;
                int selectedIndex;
                if (selected != null)
                    selectedIndex = adapter.teams.indexOf(selected);
                else
                    selectedIndex = -1;

                // Tapping the selected row clears the selection, and tapping another row moves it.
                // For example, with the selection on row 2, a tap on row 5 sets teams[5] and
                // refreshes rows 2 and 5, so both redraw their checked state.
                if (selectedIndex == i)
                {
                    adapter.selectedTeam = null;
                    adapter.notifyItemRangeChanged(i, 1);
                }
                else
                {
                    adapter.selectedTeam = adapter.teams.get(i);
                    // -1 means nothing was selected or the old team is no longer in the list, so
                    // there is no old row to refresh.
                    if (selectedIndex > -1)
                        adapter.notifyItemChanged(selectedIndex);
                    adapter.notifyItemRangeChanged(i, 1);
                }
            }
        }
        catch (Exception ignored)
        {
        }
    }
}
