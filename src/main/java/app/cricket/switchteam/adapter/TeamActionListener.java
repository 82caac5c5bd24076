package app.cricket.switchteam.adapter;

import android.os.Bundle;

import app.myteam.sheet.CricketTeamSheet;

import c.l.c.j_2;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.cricket.myteam.switchteam.SwitchTeamActivity;

/**
 * Forwards sheet actions to the activity, with the team serialized to a string under "DATA".
 */
public class TeamActionListener implements CricketTeamSheet.CricketTeamSelectionListener {
    public final SwitchTeamActivity activity;

    public TeamActionListener(SwitchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTeamSelected(CustomerTeamModel team) {
        Bundle extras = new Bundle();
        extras.putString("DATA", new j_2().g(team));
        activity.selectTeam(extras);
    }

    @Override
    public void onTeamOpened(CustomerTeamModel team) {
        Bundle extras = new Bundle();
        // Opening a team also passes its id as a long under "DATA1".
        extras.putLong("DATA1", team.getId());
        extras.putString("DATA", new j_2().g(team));
        activity.openTeam(extras);
    }

    @Override
    public void onInfo(String infoMessage) {
    }
}
