/*
 * A tap on a week row switches the leaderboard to that week: it takes the week's search date,
 * resets pageNo to 0 and hides the list until page 1 arrives. loadMore then requests page 1 with
 * maxPage reset to 1000.
 */
package app.ui.leaderboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class WeekItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final LeaderboardFragment fragment;

    public WeekItemClickListener(LeaderboardFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        fragment.searchDate = (fragment.seriesWeekList.get(position).getSearchdate());

        fragment.pageNo = 0;
        fragment.setViewVisibility(fragment.leaderboardList, View.GONE);
        fragment.loadMore();

    }
}
