/*
 * Passes the actions chosen in a CricketTeamSheet on to SwitchTeamActivity, putting the team into
 * a Bundle as Gson JSON under "DATA".
 */
package app.cricket.switchteam.adapter;

import android.os.Bundle;

import app.myteam.sheet.CricketTeamSheet;

import com.google.gson.Gson;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.cricket.myteam.switchteam.SwitchTeamActivity;

public class TeamActionListener implements CricketTeamSheet.CricketTeamSelectionListener {
    public final SwitchTeamActivity activity;

    public TeamActionListener(SwitchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareTeam(CustomerTeamModel team) {
        Bundle extras = new Bundle();
        // Sharing passes only the JSON on to selectTeam.
        extras.putString("DATA", new Gson().toJson(team));
        activity.selectTeam(extras);
    }

    @Override
    public void onEditTeam(CustomerTeamModel team) {
        Bundle extras = new Bundle();
        // Editing also passes the team id under "DATA1" alongside the JSON.
        extras.putLong("DATA1", team.getId());
        extras.putString("DATA", new Gson().toJson(team));
        activity.openTeam(extras);
    }

    /**
     * Messages from the sheet are ignored.
     */
    @Override
    public void onMessage(String infoMessage) {
    }
}
