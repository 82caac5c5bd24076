package app.ui.contest.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.myteam.sheet.CricketTeamSheet;

import com.app.model.CustomerTeamModel;
import com.google.gson.Gson;
import com.mycrick11.R;

/**
 * Turns a tap on a team row into an action, chosen by the id of the tapped view. Edit and clone
 * both open team creation with the team as JSON, and only edit adds the id under DATA1. Share
 * sends that JSON to the activity, and a tap anywhere else opens the team bottom sheet with a
 * TeamActionListener. Any exception, for example from a position outside teams or from the cast,
 * is caught, and the tap then does nothing.
 */
public class TeamItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final MyTeamsFragment fragment;

    public TeamItemClickListener(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View v) {
        try {
            switch (v.getId()) {
                case R.id.iv_edit:
                case R.id.ll_edit: {
                    CustomerTeamModel team = fragment.teams.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA1", team.getId());
                    bundle.putString("DATA", new Gson().toJson(team));
                    ((BaseActivity) fragment.getActivity()).openCreateTeam(fragment, bundle);
                    break;
                }
                case R.id.iv_clone:
                case R.id.ll_clone: {
                    CustomerTeamModel team = fragment.teams.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", new Gson().toJson(team));
                    ((BaseActivity) fragment.getActivity()).openCreateTeam(fragment, bundle);
                    break;
                }
                case R.id.ll_team_share: {
                    CustomerTeamModel team = fragment.teams.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", new Gson().toJson(team));
                    ((BaseActivity) fragment.getActivity()).shareTeam(bundle);
                    break;
                }

                default: {
                    CustomerTeamModel teamModel = fragment.teams.get(position);
                    // The sheet takes the team and listener through its fields, set before show so
                    // they are in place when it appears.
                    CricketTeamSheet teamSheet = CricketTeamSheet.newInstance(null);
                    teamSheet.customerTeam = teamModel;
                    teamSheet.teamListener = new TeamActionListener(fragment);
                    teamSheet.show(fragment.getFragmentManager(), CricketTeamSheet.class.getSimpleName());
                    break;
                }
            }
        } catch (Exception ex) {
        }
    }
}
