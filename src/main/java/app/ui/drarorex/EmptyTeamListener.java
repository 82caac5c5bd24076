/*
 * Implements ContestTeamFragment.CustomerTeamListener with empty edit, share and message handlers.
 * The DraroRexActivity given to the constructor is not stored.
 */
package app.ui.drarorex;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;

import app.contest.team.ContestTeamFragment;

// Listener that ignores all team events.
public class EmptyTeamListener implements ContestTeamFragment.CustomerTeamListener {

    public EmptyTeamListener(DraroRexActivity activity) {
    }

    @Override
    public void onEditTeam(CustomerTeamModel customerTeamModel) {

    }

    @Override
    public void onShareTeam(CustomerTeamModel customerTeamModel) {

    }

    @Override
    public void onMessage(String message) {

    }
}
