/*
 * Handles taps on rows of the player stats list through ItemClickSupport; it takes the owning
 * dialog and reads the tapped view's id.
 */
package app.contest.playerstats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class PlayerStatsItemClickListener implements ItemClickSupport.OnItemClickListener {
	public PlayerStatsItemClickListener(PlayerStatsDialog dialog) {
	}

	@Override
	public void onItemClick(RecyclerView parent, int position, View clickedView) {
		int id = clickedView.getId();
	}
}
