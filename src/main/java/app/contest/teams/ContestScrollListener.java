/*
 * Watches the fragment's team list as it scrolls and does two things on every scroll event. It
 * turns the activity's pull-to-refresh on only while the list sits at its top. It asks the
 * fragment for the next page when the end of the list is near. Both checks read the fragment's
 * recyclerView, not the view passed in.
 */
package app.contest.teams;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;

public class ContestScrollListener extends RecyclerView.OnScrollListener {
    public final ContestTeamsFragment fragment;

    public ContestScrollListener(ContestTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.recyclerView.getLayoutManager() == null){
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        int firstVisibleItemPosition = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // A value of -1 means no item is fully visible, as with an empty list, and it is treated
        // the same as being at the top.
        if (firstVisibleItemPosition == 0 || firstVisibleItemPosition == -1) {
            SwipeRefreshLayout swipeLayout = ((DraroRexActivity) fragment.getActivity()).swipeLayout;
            if (swipeLayout != null) {
                swipeLayout.setEnabled(true);
            }
        } else {
            SwipeRefreshLayout swipeLayout = ((DraroRexActivity) fragment.getActivity()).swipeLayout;
            if (swipeLayout != null) {
                swipeLayout.setEnabled(false);
            }
        }

        int totalItemCount = fragment.recyclerView.getLayoutManager().getItemCount();
        int lastVisibleItem = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // No page is requested while the fragment's isLoading is set. For example, with 20 items
        // and the last visible at position 17, 20 <= 17 + 3 holds and loadNextPage runs.
        if (!fragment.isLoading) {
            if (totalItemCount <= (lastVisibleItem + 3)) {
                fragment.loadNextPage();
            }
        }
    }
}
