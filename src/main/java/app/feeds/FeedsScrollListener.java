/*
 * Requests the next feed page while the list is scrolled near its end.
 */
package app.feeds;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FeedsScrollListener extends RecyclerView.OnScrollListener {

    public final FeedsFragment feeds;

    public FeedsScrollListener(FeedsFragment feeds) {
        this.feeds = feeds;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (feeds.recyclerView.getLayoutManager() == null)
            return;

        int totalItemCount = feeds.recyclerView.getLayoutManager().getItemCount();

        // The cast requires the layout manager set in FeedsFragment.initViews to be a
        // LinearLayoutManager.
        int lastVisibleItem = ((LinearLayoutManager) feeds.recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // Load the next page when the end of the list comes near
        if (!feeds.loading && totalItemCount <= (lastVisibleItem + 3)) {
            // Fires within three rows of the end; for example, 20 items with row 17 last visible
            // gives 20 <= 20. The loading flag blocks repeat requests until a response clears it.
            feeds.loadNextPage();
        }

    }
}
