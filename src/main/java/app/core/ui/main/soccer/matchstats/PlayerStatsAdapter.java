package app.core.ui.main.soccer.matchstats;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.ui.main.cricket.screens.matchstats.adapters.BaseStatsAdapter;

import com.app.model.MatchModel;
import com.app.model.PlayerStatsModel;
import com.app.ui.main.soccer.matchstats.MatchStatsActivity;

import java.util.List;

/**
 * The player rows of MatchStatsActivity, with its match and room for its bottom bar.
 */
public class PlayerStatsAdapter extends BaseStatsAdapter {

    public final MatchStatsActivity activity;

    public PlayerStatsAdapter(MatchStatsActivity activity, Context context, List<PlayerStatsModel> data) {
        super(context, data);
        this.activity = activity;
    }

    @Override
    public MatchModel getMatch() {
        return activity.getMatch();
    }

    /**
     * The bottom bar's height plus 20 dp (only the 20 dp before the bar is measured).
     */
    @Override
    public int getHeaderHeight() {
        return activity.bottomLayout.getHeight() + ScreenMetrics.getInstance().dpToPx(20.0f);
    }
}
