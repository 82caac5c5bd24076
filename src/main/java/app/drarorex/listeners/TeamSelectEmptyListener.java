/*
 * A team sheet selection listener that does nothing: the edit, share and message callbacks are all
 * empty, and the activity passed to the constructor is not kept.
 */
package app.drarorex.listeners;

import app.myteam.sheet.CricketTeamSheet;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;

public class TeamSelectEmptyListener implements CricketTeamSheet.CricketTeamSelectionListener {
    public TeamSelectEmptyListener(DraroRexActivity activity) {
    }

    @Override
    public void onEditTeam(CustomerTeamModel team) {
        // empty
    }

    @Override
    public void onShareTeam(CustomerTeamModel team) {
        // empty
    }

    @Override
    public void onMessage(String message) {
        // empty
    }
}
