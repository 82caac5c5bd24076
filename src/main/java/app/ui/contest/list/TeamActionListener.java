/*
 * Handles the actions chosen in the team bottom sheet for one team of a MyTeamsFragment. Edit
 * opens team creation with the team id under DATA1 and the team as JSON under DATA. Share passes
 * only the JSON to the activity, and messages are ignored. Each action first returns when the
 * fragment has no activity.
 */
package app.ui.contest.list;

import android.os.Bundle;

import app.logging.BaseActivity;
import app.myteam.sheet.CricketTeamSheet;

import com.app.model.CustomerTeamModel;
import com.google.gson.Gson;

public class TeamActionListener implements CricketTeamSheet.CricketTeamSelectionListener {
    public final MyTeamsFragment fragment;

    public TeamActionListener(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditTeam(CustomerTeamModel team) {
        if (fragment.getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("DATA1", team.getId());
        bundle.putString("DATA", new Gson().toJson(team));
        ((BaseActivity) fragment.getActivity()).openCreateTeam(fragment, bundle);
    }

    @Override
    public void onShareTeam(CustomerTeamModel team) {
        if (fragment.getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(team));
        ((BaseActivity) fragment.getActivity()).shareTeam(bundle);
    }

    @Override
    public void onMessage(String str) {
    }
}
