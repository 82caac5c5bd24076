/*
 * Opens a team sheet when a match row on the user stats screen is tapped. It packs the row's team
 * id and rank into a Bundle, then picks the sheet from the app-wide current game. Cricket gets
 * CricketTeamSheet wired to CricketTeamListener, and soccer gets ContestTeamFragment wired to
 * SoccerTeamListener. Kabaddi and any other game open nothing.
 */
package app.leaderboard.ui.userstats;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.myteam.sheet.CricketTeamSheet;
import app.contest.team.ContestTeamFragment;

import com.app.model.GameModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.profile.leaderboard.userstats.UserStatsActivity;

public class UserStatsClickListener implements ItemClickSupport.OnItemClickListener {

	public final UserStatsActivity activity;

	public UserStatsClickListener(UserStatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(RecyclerView recyclerView, int position, View v) {

		Bundle bundle = new Bundle();
		// The bundle is built before the game check. A null or non-numeric rank is left
		// out of the bundle.
		bundle.putLong("DATA1",activity.matchList.get(position).getCustomer_team_id());
		try {
			bundle.putLong("DATA2",Long.parseLong(activity.matchList.get(position).getNew_rank()));
		} catch (NumberFormatException e) {
			// Unranked match: the sheet opens without a rank.
		}
		// The game is read from the application singleton at click time. If no game is set, the
		// click does nothing.
		GameModel gameModel = MyApplication.getInstance().currentGame;
		if(gameModel == null)
			return;
		if(gameModel.isCricket()) {
			CricketTeamSheet cricketTeamSheet = CricketTeamSheet.newInstance(bundle);
			// The secondary listener is cleared, and teamListener routes edit and share back to
			// this activity.
			cricketTeamSheet.secondaryListener = null;
			cricketTeamSheet.teamListener = new CricketTeamListener(activity);
			// The sheet is shown through the activity's fragment manager, tagged with its class's
			// simple name.
			cricketTeamSheet.show(activity.fragmentManager, CricketTeamSheet.class.getSimpleName());
		}else if(gameModel.isKabaddi()){
			return;
		}else if(gameModel.isSoccer())
		{
			ContestTeamFragment soccerContestTeamSheet = ContestTeamFragment.newInstance(bundle);
			soccerContestTeamSheet.secondaryListener = null;
			soccerContestTeamSheet.teamListener = new SoccerTeamListener(activity);
			soccerContestTeamSheet.show(activity.fragmentManager, ContestTeamFragment.class.getSimpleName());
		}

	}
}
