/*
 * Feeds the shared stats adapter from PlayerStatsFragment. It reads the current match from the
 * fragment and sizes the header from the fragment's bottom layout at call time.
 */
package app.ui.match.stats;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.ui.main.cricket.screens.matchstats.adapters.BaseStatsAdapter;

import com.app.model.MatchModel;

import java.util.List;

public class PlayerStatsAdapter extends BaseStatsAdapter {
    public final PlayerStatsFragment fragment;

    public PlayerStatsAdapter(PlayerStatsFragment fragment, Context context, List items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public MatchModel getMatch() {
        return fragment.getMatch();
    }

    @Override
    public int getHeaderHeight() {
        // Needs bottomLayout to have been found, which initViews does only when a match exists.
        // Before layout, getHeight is 0, so the header is just the 20 dp extra. For example, a 150
        // px layout on a density where 20 dp is 60 px gives 210.
        int top = fragment.bottomLayout.getHeight();
        return top + ScreenMetrics.getInstance().dpToPx(20f);
    }
}
