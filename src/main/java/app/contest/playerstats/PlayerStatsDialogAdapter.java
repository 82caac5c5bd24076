package app.contest.playerstats;

import android.content.Context;

import app.contest.playerstats.adapter.PlayerStatsAdapter;

import com.app.model.PlayerStatsModel;

import java.util.List;

/**
 * Thin subclass whose rows come entirely from PlayerStatsAdapter and the given list.
 */
public class PlayerStatsDialogAdapter extends PlayerStatsAdapter {
	public PlayerStatsDialogAdapter(PlayerStatsDialog dialog, Context context, List<PlayerStatsModel> modelList) {
		super(context, modelList);
	}
}
