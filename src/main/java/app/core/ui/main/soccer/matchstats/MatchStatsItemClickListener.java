/*
 * Links taps in the soccer match stats list to PlayerStatsDialog, taking the tapped player from
 * the activity's playerStats list.
 */
package app.core.ui.main.soccer.matchstats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contest.playerstats.PlayerStatsDialog;
import app.datepicker.ItemClickSupport;

import com.app.ui.main.soccer.matchstats.MatchStatsActivity;

/**
 * A tapped player row opens that player's stats dialog; a position no longer in the list does
 * nothing.
 */
public class MatchStatsItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final MatchStatsActivity activity;

    public MatchStatsItemClickListener(MatchStatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        // This check catches -1 (a row with no adapter position) and positions past a list that a
        // reload has shortened.
        if (position < 0 || position >= activity.playerStats.size()) {
            return;
        }
        // The dialog takes no arguments. The player goes into its public field before show because
        // initViews reads it.
        PlayerStatsDialog dialog = PlayerStatsDialog.newInstance(null);
        dialog.playerStats = activity.playerStats.get(position);
        dialog.show(activity.fragmentManager, PlayerStatsDialog.class.getSimpleName());
    }
}
