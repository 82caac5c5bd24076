/*
 * Player-stats adapter that takes its last-row bottom margin from the owning dialog's recycler
 * height. It adds ScreenMetrics.dpToPx(20) to that height.
 */
package app.ui.contest.playerstats;

import android.content.Context;

import app.contest.playerstats.PlayerStatsDialog;
import app.datepicker.ScreenMetrics;
import app.ui.contest.playerstats.adapter.PlayerStatsAdapter;

import com.app.model.PlayerStatsModel;

import java.util.List;

public class PlayerStatsDialogAdapter extends PlayerStatsAdapter {
    public final PlayerStatsDialog owner;

    public PlayerStatsDialogAdapter(PlayerStatsDialog owner, Context context, List<PlayerStatsModel> players) {
        super(context, players);
        this.owner = owner;
    }

    @Override
    public int getLastItemMargin() {
        // getHeight() is 0 until the recycler has been laid out. For example, a 600 px recycler
        // with dpToPx returning 40 gives a 640 px margin.
        int recyclerViewHeight = owner.playersRecycler.getHeight();
        return recyclerViewHeight + ScreenMetrics.getInstance().dpToPx(20.0F);
    }
}
