/*
 * Implements CustomerTeamListener with empty bodies. The constructor ignores the activity it is
 * given, and edit, share and message events do nothing.
 */
package app.ui.mycontest.events;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.soccer.mycontest.MyContestActivity;

import app.contest.team.ContestTeamFragment.CustomerTeamListener;

public class CustomerTeamListenerAdapter implements CustomerTeamListener {

    public CustomerTeamListenerAdapter(MyContestActivity activity) {

    }

    @Override
    public void onEditTeam(CustomerTeamModel team) {

    }

    @Override
    public void onShareTeam(CustomerTeamModel team) {

    }

    @Override
    public void onMessage(String teamName) {

    }

}
