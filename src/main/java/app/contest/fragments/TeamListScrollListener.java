package app.contest.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;

public class TeamListScrollListener extends RecyclerView.OnScrollListener {
    public final ContestTeamsFragment fragment;

    public TeamListScrollListener(ContestTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Nothing runs until a layout manager and a host activity exist.
        if (this.fragment.teamsRecyclerView.getLayoutManager() == null || this.fragment.getActivity() == null) {
            return;
        }
        // Positions 0 and -1 both count as being at the top.
        int firstPosition = ((LinearLayoutManager) this.fragment.teamsRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        SwipeRefreshLayout swipeRefreshLayout;
        // pull-to-refresh only while the list is scrolled to the top
        if (firstPosition == 0 || firstPosition == -1) {
            swipeRefreshLayout = ((DraroRexActivity) this.fragment.getActivity()).swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(true);
            }
        } else {
            swipeRefreshLayout = ((DraroRexActivity) this.fragment.getActivity()).swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
        }
        // The item count includes the load-more footer row when one is shown.
        int itemCount = this.fragment.teamsRecyclerView.getLayoutManager().getItemCount();
        // Loads the next page when the last visible position plus 3 reaches the item count and no load is running. For
        // example, with 20 items a value of 17 or more triggers it.
        if (((LinearLayoutManager) this.fragment.teamsRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + 3 < itemCount || this.fragment.isLoading) {
            return;
        }
        this.fragment.loadNextPage();
    }
}
