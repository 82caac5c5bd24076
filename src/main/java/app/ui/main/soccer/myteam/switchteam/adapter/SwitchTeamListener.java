package app.ui.main.soccer.myteam.switchteam.adapter;

import android.os.Bundle;

import app.contest.team.ContestTeamFragment;

import com.google.gson.Gson;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.soccer.myteam.switchteam.SwitchTeamActivity;

/**
 * Passes actions chosen in the team preview on to the switch-team activity.
 */
public class SwitchTeamListener implements ContestTeamFragment.CustomerTeamListener {

    public final SwitchTeamActivity activity;

    public SwitchTeamListener(SwitchTeamActivity activity) {
        this.activity = activity;
    }

    /**
     * Messages from the preview are ignored on this screen.
     */
    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onEditTeam(CustomerTeamModel team) {
        Bundle args = new Bundle();
        // The editor gets the id under DATA1 and the Gson string for the team under DATA. The
        // remover gets only DATA.
        args.putLong("DATA1", team.getId());
        args.putString("DATA", new Gson().toJson(team));
        activity.openTeam(args);
    }

    @Override
    public void onShareTeam(CustomerTeamModel team) {
        Bundle args = new Bundle();
        args.putString("DATA", new Gson().toJson(team));
        activity.selectTeam(args);
    }
}
