/*
 * Opens a PlayerStatsDialog for the tapped player row. It reads the row from the fragment's
 * players list by position and shows the dialog through the fragment's child fragment manager.
 */
package app.ui.match.stats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.contest.playerstats.PlayerStatsDialog;

import com.app.model.PlayerStatsModel;

public class PlayerClickListener implements ItemClickSupport.OnItemClickListener {
    public final PlayerStatsFragment fragment;

    public PlayerClickListener(PlayerStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        try {
            PlayerStatsModel player = fragment.players.get(position);
            // The dialog is created without arguments; the player model is handed over by setting
            // its field before show.
            PlayerStatsDialog dialog = PlayerStatsDialog.newInstance(null);
            dialog.playerStats = player;
            dialog.show(fragment.childFragmentManager, PlayerStatsDialog.class.getSimpleName());
        } catch (Exception ignored) {
        }
    }
}
