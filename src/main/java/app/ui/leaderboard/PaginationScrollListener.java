/*
 * Requests the next leaderboard page as the list nears its end. It is held back by the fragment's
 * loading flag and by loadMore's page limit.
 */
package app.ui.leaderboard;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {


    public final LeaderboardFragment fragment;

    public PaginationScrollListener(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // The cast below needs the manager to be a LinearLayoutManager.
        if (fragment.leaderboardList.getLayoutManager() == null) {
            return;
        }
        int totalItemCount = fragment.leaderboardList.getLayoutManager()
                .getItemCount();


        int lastVisibleItem = ((LinearLayoutManager) fragment.leaderboardList.getLayoutManager())
                .findLastVisibleItemPosition();

        // load the next page when within three items of the end
        if (!fragment.loading && totalItemCount <= ((lastVisibleItem + 3))) {
            // Example: with 20 items and the last visible at 17, 20 <= 20 loads a page. At 16, 20
            // <= 19 fails.
            fragment.loadMore();
        }

    }
}
