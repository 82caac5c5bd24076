/*
 * Asks the followers fragment for its next page when the user scrolls near the end of its list.
 */
package app.ui.followers.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FollowersScrollListener extends RecyclerView.OnScrollListener {
    public final FollowersFragment fragment;

    public FollowersScrollListener(FollowersFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if(fragment.recyclerView.getLayoutManager()==null) return;
        int totalItemCount = fragment.recyclerView.getLayoutManager().getItemCount();
        int lastVisibleItem = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // With 30 items and the last visible at position 27, 30 <= 30 triggers a request; the
        // loading flag blocks repeats while one is in flight.
        if (!fragment.loading && (totalItemCount <= (lastVisibleItem + 3))) {
            fragment.loadNextPage();
        }
    }
}
