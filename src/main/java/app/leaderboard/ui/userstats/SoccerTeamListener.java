/*
 * Receives actions from the soccer team sheet opened on the user stats screen and turns them into
 * navigation on that activity. It builds the same bundles as the cricket listener: edit opens team
 * creation and share opens team preview, and messages are ignored.
 */
package app.leaderboard.ui.userstats;

import android.os.Bundle;

import app.util.GsonHelper;
import app.contest.team.ContestTeamFragment;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.dashboard.profile.leaderboard.userstats.UserStatsActivity;

public class SoccerTeamListener implements ContestTeamFragment.CustomerTeamListener {
    public final UserStatsActivity activity;
    public SoccerTeamListener(UserStatsActivity userStatsActivity) {
        this.activity = userStatsActivity;
    }

    @Override
    public void onEditTeam(CustomerTeamModel customerTeamModel) {
        Bundle bundle = new Bundle();
        // The team id goes in as a long under "DATA1" next to the JSON copy under "DATA", which is
        // what the create-team screen receives.
        bundle.putLong("DATA1",customerTeamModel.getId());
        bundle.putString("DATA",new GsonHelper().toJson(customerTeamModel));

        activity.openCreateTeam(bundle);

    }

    @Override
    public void onMessage(String teamNote) {

    }

    @Override
    public void onShareTeam(CustomerTeamModel customerTeamModel) {
        Bundle bundle = new Bundle();
        // Share sends only the serialized team, with no separate id.
        bundle.putString("DATA",new GsonHelper().toJson(customerTeamModel));
        activity.openTeamPreview(bundle);
    }
}
