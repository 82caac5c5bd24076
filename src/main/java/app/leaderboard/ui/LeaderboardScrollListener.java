/*
 * Drives paging of the leaderboard while it scrolls. On each scroll event it checks how near the
 * last visible row is to the end of the list, and it asks the activity for the next page unless a
 * load is already running.
 */
package app.leaderboard.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.main.dashboard.profile.leaderboard.LeaderboardActivity;

public class LeaderboardScrollListener extends RecyclerView.OnScrollListener {


	public final LeaderboardActivity activity;

	public LeaderboardScrollListener(LeaderboardActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

		if(activity.recyclerView.getLayoutManager() == null){
			return;
		}

		final int totalItemCount = activity.recyclerView.getLayoutManager().getItemCount();
		// The cast assumes the activity's list uses a LinearLayoutManager.
		final int lastVisibleItem = ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		// With 20 items, last visible position 17 gives 20 <= 20, so the next page is requested.
		// Position 16 gives 20 <= 19, so nothing happens.
		final int threshold = 3;

		// Request the next page once the end of the list comes within the threshold
		if (!activity.loading && (totalItemCount <= lastVisibleItem + threshold)) {
			activity.loadNextPage();
		}
	}
}
