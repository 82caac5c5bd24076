/*
 * Gives BaseStatsAdapter the current match and a header height taken from PlayerStatsFragment.
 */
package app.ui.cricket.contestpanel;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.ui.main.cricket.screens.matchstats.adapters.BaseStatsAdapter;

import com.app.model.MatchModel;
import com.app.model.PlayerStatsModel;

import java.util.List;

public class PlayerStatsAdapter extends BaseStatsAdapter {

    public final PlayerStatsFragment fragment;

    public PlayerStatsAdapter(PlayerStatsFragment fragment, Context context, List<PlayerStatsModel> data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public MatchModel getMatch() {
        return fragment.getMatch();
    }

    @Override
    public int getHeaderHeight() {
        // bottomLayout is bound only when a match existed in initViews, and getHeight returns 0
        // before the view is laid out, giving a header of just 20 dp in pixels.
        int headerHeight = fragment.bottomLayout.getHeight();
        return headerHeight + ScreenMetrics.getInstance().dpToPx(20.0f);
    }
}
