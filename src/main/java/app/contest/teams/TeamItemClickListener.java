/*
 * Handles taps on rows of the contest team list and picks an action by the id of the tapped view.
 * The player-image area opens the user's detail. The switch-team icon starts SwitchTeamActivity
 * with the first contest of the activity's contest category. Any other part of the row opens a
 * ContestTeamFragment dialog for that team, whose actions come back through a TeamActionListener.
 * The position indexes the fragment's teams list directly.
 */
package app.contest.teams;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contest.team.ContestTeamFragment;
import app.datepicker.ItemClickSupport;

import com.app.model.ContestModel;
import com.app.model.ContestTeamModel;
import com.app.model.MatchModel;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;
import com.app.ui.main.soccer.myteam.switchteam.SwitchTeamActivity;
import com.mycrick11.R;

public class TeamItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final ContestTeamsFragment fragment;

    public TeamItemClickListener(ContestTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        // Any exception, such as a position no longer in the list, ends the click and is logged.
        try {
            ContestTeamModel data = fragment.teams.get(position);
            switch (view.getId()) {
                case R.id.rl_player_image:
                    Bundle args = new Bundle();
                    args.putString("DATA", String.valueOf(data.getCustomer_id()));
                    ContestTeamsFragment.openUserDetail(fragment, args);
                    break;
                case R.id.iv_switch_team:
                    // Stops when there is no activity or no contest category. The activity is cast
                    // to DraroRexActivity, so this path assumes that host.
                    if ((fragment.getActivity() == null ? null : ((DraroRexActivity) fragment.getActivity()).contestCategory) == null) break;

                    // Only the first contest of the category supplies the match contest id and the
                    // joined teams.
                    ContestModel model = (fragment.getActivity() == null ? null : ((DraroRexActivity) fragment.getActivity()).contestCategory)
                            .getContests().get(0);
                    args = new Bundle();
                    args.putString("DATA", fragment.getMatch().getMatch_id());
                    args.putLong("DATA1", model.getMatch_contest_id());
                    args.putString("DATA2", model.getJoined_teams());
                    args.putString("DATA3", String.valueOf(data.getTeam_id()));
                    Intent intent = new Intent(fragment.getActivity(), SwitchTeamActivity.class);
                    intent.putExtras(args);
                    // Request code 105 marks the switch-team result for the fragment.
                    fragment.startActivityForResult(intent, 105);

                    break;
                default:
                    MatchModel matchModel = fragment.getMatch();
                    if (matchModel == null) break;
                    // While the match is a fixture match, only the signed-in user's own teams can
                    // be opened, and any other team gets a toast instead.
                    if (matchModel.isFixtureMatch() && !data.isMyTeam(fragment.adapter.getUserModel().getId())) {
                        fragment.showToast("You can't view the teams of other players before deadline.");
                        break;
                    }
                    args = new Bundle();
                    args.putLong("DATA1", data.getTeam_id());
                    // The rank is added only when the match is not a fixture match, so the dialog
                    // gets no DATA2 otherwise.
                    if (!matchModel.isFixtureMatch()) args.putLong("DATA2", data.getNew_rank());
                    args.putString("DATA3", data.getFullTeamName());
                    args.putString("DATA9", String.valueOf(data.getCustomer_id()));
                    ContestTeamFragment dialog = ContestTeamFragment.newInstance(args);
                    // The dialog's secondary listener is cleared and its team actions are routed
                    // back to this fragment.
                    dialog.secondaryListener = null;
                    dialog.teamListener = new TeamActionListener(fragment);
                    dialog.show(fragment.childFragmentManager, ContestTeamFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            Log.e("TeamItemClickListener", "Team item click failed", e);
        }
    }
}
