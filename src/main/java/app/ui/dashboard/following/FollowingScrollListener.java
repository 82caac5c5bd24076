/*
 * Triggers the next page load of a FollowingFragment as the list nears its end, reading the
 * fragment's recycler view and its isLoading flag directly.
 */
package app.ui.dashboard.following;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FollowingScrollListener  extends RecyclerView.OnScrollListener {

        public final FollowingFragment fragment;

        public FollowingScrollListener(FollowingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


            if (fragment.recyclerView.getLayoutManager() == null) {
                return;
            }
            int totalItemCount = fragment.recyclerView.getLayoutManager().getItemCount();
            int lastVisibleItem = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition();


            if (!fragment.isLoading) {
                // Loads when the last visible row is within three of the end. With 20 items and
                // last visible position 17, 20 <= 20, so it loads; the count includes the
                // load-more row while that row is shown.
                if (totalItemCount <= (lastVisibleItem + 3)) {
                    fragment.loadNextPage();
                }
            }


        }
    }
