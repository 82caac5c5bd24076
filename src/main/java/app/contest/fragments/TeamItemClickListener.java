/*
 * Handles taps on rows of the contest teams list, where the tapped view's id picks one of three
 * actions. The switch icon opens SwitchTeamActivity for a result. The player image opens that
 * player's teams through the fragment. Any other view shows the team in a CricketTeamSheet whose
 * callbacks go to TeamSelectListener. Each path reads the row's model from the fragment's teams
 * list at the clicked position.
 */
package app.contest.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.myteam.sheet.CricketTeamSheet;

import com.app.model.ContestModel;
import com.app.model.ContestTeamModel;
import com.app.model.MatchModel;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;
import com.app.ui.main.cricket.myteam.switchteam.SwitchTeamActivity;
import com.mycrick11.R;

public class TeamItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final ContestTeamsFragment fragment;

    public TeamItemClickListener(ContestTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int i, View view) {
        // Any exception thrown in this handler is logged and ends the click without any action.
        try {
            // A null model throws where it is first used, and the catch below ends the click.
            ContestTeamModel model = this.fragment.teams.get(i);
            int id = view.getId();
            if (id != R.id.iv_switch_team) {
                if (id == R.id.rl_player_image) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", String.valueOf(model.getCustomer_id()));
                    ContestTeamsFragment.openTeam(this.fragment, bundle);
                    return;
                }
                MatchModel match = this.fragment.getMatch();
                if (match == null) {
                    return;
                }
                // On a fixture match only the user's own team may be opened; any other team gets a
                // toast instead.
                if (match.isFixtureMatch() && !model.isMyTeam(this.fragment.teamsAdapter.getUserModel().getId())) {
                    this.fragment.showToast("You can't view the teams of other players before deadline.");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("DATA1", model.getTeam_id());
                // The rank is passed only once the match is no longer a fixture.
                if (!match.isFixtureMatch()) {
                    bundle.putLong("DATA2", model.getNew_rank());
                }
                bundle.putString("DATA3", model.getFullTeamName());
                bundle.putString("DATA9", String.valueOf(model.getCustomer_id()));
                CricketTeamSheet sheet = CricketTeamSheet.newInstance(bundle);
                // Clearing secondaryListener leaves TeamSelectListener as the only callback on the
                // sheet.
                sheet.secondaryListener = null;
                sheet.teamListener = new TeamSelectListener(this.fragment);
                sheet.show(this.fragment.childFragmentManager, CricketTeamSheet.class.getSimpleName());
                return;
            }
            // Switching needs a hosting DraroRexActivity with a contestCategory. Without one
            // the click does nothing.
            if ((this.fragment.getActivity() == null ? null : ((DraroRexActivity) this.fragment.getActivity()).contestCategory) == null) {
                return;
            }
            // Only the first contest of the category is used for the switch, so an empty contest
            // list throws here and the catch ends the click.
            ContestModel contestModel = (this.fragment.getActivity() == null ? null : ((DraroRexActivity) this.fragment.getActivity()).contestCategory)
                    .getContests().get(0);
            Bundle bundle = new Bundle();
            bundle.putString("DATA", this.fragment.getMatch().getMatch_id());
            bundle.putLong("DATA1", contestModel.getMatch_contest_id());
            bundle.putString("DATA2", contestModel.getJoined_teams());
            bundle.putString("DATA3", String.valueOf(model.getTeam_id()));
            Intent intent = new Intent(this.fragment.getActivity(), SwitchTeamActivity.class);
            intent.putExtras(bundle);
            // Request code 105 sends the switch result back to the fragment's onActivityResult.
            this.fragment.startActivityForResult(intent, 105);
        } catch (Exception e) {
            Log.e("TeamItemClickListener", "Team item click failed", e);
        }
    }
}
