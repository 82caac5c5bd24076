/*
 * Opens a PlayerStatsDialog for the tapped row, using the PlayerStatsModel at the same position in
 * the fragment's players list. Any exception is swallowed, including one from a position no longer
 * in the list, so the tap then does nothing.
 */
package app.ui.cricket.contestpanel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.contest.playerstats.PlayerStatsDialog;

import com.app.model.PlayerStatsModel;

public class PlayerStatsClickListener implements ItemClickSupport.OnItemClickListener {

    public final PlayerStatsFragment fragment;

    public PlayerStatsClickListener(PlayerStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        try {
            PlayerStatsModel player = fragment.players.get(position);
            // The dialog is created with null arguments, and the player is set straight on its
            // field before show.
            PlayerStatsDialog dialog = PlayerStatsDialog.newInstance(null);
            dialog.playerStats = player;
            dialog.show(fragment.childFragmentManager, PlayerStatsDialog.class.getSimpleName());
        } catch (Exception ignored) {
        }
    }
}
