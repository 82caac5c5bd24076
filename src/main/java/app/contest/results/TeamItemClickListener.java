/*
 * Turns taps inside a team row into actions on the team at that position in MyTeamsFragment's
 * list. The id of the tapped child view picks the action. Edit and clone both open team creation
 * with the team as JSON, and edit also adds the team id under DATA1. Share hands the JSON to the
 * host's shareTeam, and any other tap opens a ContestTeamFragment whose edit and share buttons
 * come back through TeamActionListener.
 */
package app.contest.results;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contest.team.ContestTeamFragment;
import app.datepicker.ItemClickSupport;
import app.util.GsonHelper;
import com.app.model.CustomerTeamModel;
import com.mycrick11.R;

public class TeamItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final MyTeamsFragment fragment;

    public TeamItemClickListener(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The position indexes fragment.teams directly, so it relies on the adapter showing that list
     * in the same order.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, int i, View view) {
        // Any exception thrown while handling a tap, such as from a position past the end of the
        // list, is caught, and the tap then does nothing.
        try {
            switch (view.getId()) {
                case R.id.iv_edit:
                case R.id.ll_edit: {
                    CustomerTeamModel model = fragment.teams.get(i);
                    Bundle extras = new Bundle();
                    extras.putLong("DATA1", model.getId());
                    extras.putString("DATA", new GsonHelper().toJson(model));
                    fragment.getHostActivity().openCreateTeam(fragment, extras);
                    break;
                }
                case R.id.iv_clone:
                case R.id.ll_clone: {
                    CustomerTeamModel model = fragment.teams.get(i);
                    Bundle intent = new Bundle();
                    intent.putString("DATA", new GsonHelper().toJson(model));
                    fragment.getHostActivity().openCreateTeam(fragment, intent);
                    break;
                }
                case R.id.ll_team_share:
                    CustomerTeamModel model1 = fragment.teams.get(i);
                    Bundle extras1 = new Bundle();
                    extras1.putString("DATA", new GsonHelper().toJson(model1));
                    fragment.getHostActivity().shareTeam(extras1);
                    break;
                default: {
                    CustomerTeamModel model = fragment.teams.get(i);
                    ContestTeamFragment teamFragment = ContestTeamFragment.newInstance(null);
                    teamFragment.customerTeam = model;
                    teamFragment.teamListener = new TeamActionListener(fragment);
                    // The dialog receives the team through its customerTeam field rather than
                    // through arguments, and newInstance is given null.
                    teamFragment.show(fragment.getFragmentManager(), ContestTeamFragment.class.getSimpleName());
                    break;
                }
            }
        } catch (Exception e) {

        }
    }
}
