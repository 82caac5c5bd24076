/*
 * Handles the team preview dialog's actions by packing the team as Gson JSON into a Bundle and
 * handing it to the activity; edit and share call different activity methods.
 */
package app.myteam.team;

import android.os.Bundle;

import app.contest.team.ContestTeamFragment;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.soccer.myteam.chooseteam.ChooseTeamActivity;
import com.google.gson.Gson;

public class TeamDialogCallback implements ContestTeamFragment.CustomerTeamListener
{

    public final ChooseTeamActivity activity;

    public TeamDialogCallback(ChooseTeamActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEditTeam(CustomerTeamModel team)
    {
        Bundle bundle = new Bundle();
        // The id is also stored on its own under DATA1, alongside the full JSON under DATA.
        bundle.putLong("DATA1", team.getId());
        String str = new Gson().toJson(team);
        bundle.putString("DATA", str);
        activity.openTeam(bundle);
    }

    @Override
    public void onShareTeam(CustomerTeamModel team)
    {
        Bundle bundle = new Bundle();
        String str = new Gson().toJson(team);
        bundle.putString("DATA", str);
        // Only the JSON is passed here, with no separate id.
        activity.openTeamForEdit(bundle);
    }

    /**
     * Messages from the dialog are ignored.
     */
    @Override
    public void onMessage(String teamName)
    {
    }
}
