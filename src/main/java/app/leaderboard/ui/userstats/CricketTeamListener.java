/*
 * Receives actions from the cricket team sheet opened on the user stats screen and turns them into
 * navigation on that activity. Edit sends the team to team creation, share sends it to team
 * preview, and messages are ignored.
 */
package app.leaderboard.ui.userstats;

import android.os.Bundle;

import app.util.GsonHelper;
import app.myteam.sheet.CricketTeamSheet;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.dashboard.profile.leaderboard.userstats.UserStatsActivity;

public class CricketTeamListener implements CricketTeamSheet.CricketTeamSelectionListener {

	public final UserStatsActivity activity;

	public CricketTeamListener(UserStatsActivity userStatsActivity) {
		this.activity = userStatsActivity;
	}

	@Override
	public void onEditTeam(CustomerTeamModel customerTeamModel) {
		Bundle bundle = new Bundle();
		// Edit passes the team id as a long under "DATA1" and the full team as JSON under "DATA".
		// Share passes only the JSON.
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
		bundle.putString("DATA",new GsonHelper().toJson(customerTeamModel));
		activity.openTeamPreview(bundle);
	}
}
