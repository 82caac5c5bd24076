/*
 * Handles taps on leaderboard rows: a tap on the player image opens a profile, and any other tap
 * opens the stats screen for that row. It reads the row list, series id, series name and current
 * user directly from the held activity's fields, so those must be filled before a click arrives.
 * Both paths hand data on in a Bundle under "DATA" keys.
 */
package app.leaderboard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.util.GsonHelper;

import com.app.model.UserModel;
import com.app.ui.main.dashboard.profile.leaderboard.LeaderboardActivity;
import com.app.ui.main.dashboard.profile.leaderboard.userstats.UserStatsActivity;
import com.mycrick11.R;

public class LeaderboardItemClickListener implements ItemClickSupport.OnItemClickListener {

	public final LeaderboardActivity activity;

	public LeaderboardItemClickListener(LeaderboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(RecyclerView recyclerView, int position, View view) {
		// Any exception in either branch, such as from a null user detail or an out-of-range
		// position, is caught and logged below and the click is dropped.
		try {
			switch (view.getId()) {
				case R.id.iv_player_image:
					// The position indexes the activity's list directly, so the list must still
					// match what the adapter shows.
					long user_id = activity.leaderboardList.get(position).getUser_detail().getId();
					UserModel userModel = activity.getUserModel();
					Bundle data = new Bundle();
					data.putString("DATA", String.valueOf(user_id));
					// The row's user id is compared with the logged-in user's id. For example, if
					// both are 42 the own profile opens, and if the row holds 57 the other user's
					// profile opens.
					if (userModel.getId() == user_id)
						activity.openMyProfile(data);
					else
						activity.openUserProfile(data);
					break;
				default:
					Bundle data1 = new Bundle();
					// The whole row object is sent as JSON under "DATA", and the series id and
					// name go under "DATA1" and "DATA2".
					data1.putString("DATA", new GsonHelper().toJson(activity.
							leaderboardList.get(position)));
					data1.putString("DATA1", activity.seriesId);
					data1.putString("DATA2", activity.seriesName);
					Intent intent = new Intent(activity, UserStatsActivity.class);
					intent.putExtras(data1);
					activity.startActivity(intent);
					// The fade transition is set right after startActivity, so it applies to the
					// activity just started.
					activity.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
					break;
			}
		}catch (Exception e){
			Log.e("LeaderboardItemClickListener", "Leaderboard row click failed", e);
		}
	}

}
