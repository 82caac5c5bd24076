package app.contest.playerstats;

import android.content.Context;

import app.contest.playerstats.adapter.PlayerStatsAdapter;
import app.datepicker.ScreenMetrics;

import com.app.model.PlayerStatsModel;

import java.util.List;

/**
 * Thin subclass whose rows come entirely from PlayerStatsAdapter and the given list.
 */
public class PlayerStatsDialogAdapter extends PlayerStatsAdapter {
	public final PlayerStatsDialog dialog;

	public PlayerStatsDialogAdapter(PlayerStatsDialog dialog, Context context, List<PlayerStatsModel> modelList) {
		super(context, modelList);
		this.dialog = dialog;
	}

	// The list's height plus 20dp under the last row (the height reads 0 before the first layout).
	@Override
	public int getLastItemMargin() {
		return dialog.playersRecycler.getHeight() + ScreenMetrics.getInstance().dpToPx(20.0F);
	}
}
