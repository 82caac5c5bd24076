/*
 * A player events adapter whose last row gets a 10 dp bottom margin, converted to pixels through
 * ScreenMetrics. The fragment argument is accepted but not stored.
 */
package app.teamstats;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.teamstats.events.PlayerEventsAdapter;

import com.app.model.PlayerEventModel;

import java.util.List;

public class PlayerEventsSpacedAdapter extends PlayerEventsAdapter {

    public PlayerEventsSpacedAdapter(PlayerStatsFragment playerStatsFragment, Context context, List<PlayerEventModel> playerEvents) {
        super(context, playerEvents);
    }

    @Override
    public int getBottomMargin() {
        return ScreenMetrics.getInstance().dpToPx(10.0F);
    }
}
