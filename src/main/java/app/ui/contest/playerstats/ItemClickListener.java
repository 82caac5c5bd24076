/*
 * Receives clicks on RecyclerView rows through ItemClickSupport; the handler only reads the
 * clicked view's id.
 */
package app.ui.contest.playerstats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class ItemClickListener implements ItemClickSupport.OnItemClickListener {

    public ItemClickListener(PlayerStatsDialog owner) {
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View clickedView) {
        clickedView.getId();
    }
}
