/*
 * Handles the edit and share actions raised by a ContestTeamFragment for one team and forwards
 * them to the MyTeamsFragment's host activity; message callbacks are ignored.
 */
package app.contest.results;

import android.os.Bundle;

import app.contest.team.ContestTeamFragment;
import app.util.GsonHelper;
import com.app.model.CustomerTeamModel;

public class TeamActionListener implements ContestTeamFragment.CustomerTeamListener {
    public final MyTeamsFragment fragment;

    public TeamActionListener(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onEditTeam(CustomerTeamModel model) {
        if (fragment.getHostActivity() == null) return;
        Bundle extras = new Bundle();
        // An edit carries the team id under DATA1 and the team as JSON under DATA, while a share
        // passes only the JSON.
        extras.putLong("DATA1", model.getId());
        extras.putString("DATA", new GsonHelper().toJson(model));
        fragment.getHostActivity().openCreateTeam(fragment, extras);
    }

    @Override
    public void onShareTeam(CustomerTeamModel model) {
        if (fragment.getHostActivity() == null) return;
        Bundle intent = new Bundle();
        intent.putString("DATA", new GsonHelper().toJson(model));
        fragment.getHostActivity().shareTeam(intent);
    }
}
