/*
 * Events adapter variant whose bottom margin is 10 dp, converted to pixels for the current screen
 * through the shared ScreenMetrics instance.
 */
package app.teamstats2;

import android.content.Context;

import app.teamstats.events.PlayerEventsAdapter;
import app.datepicker.ScreenMetrics;

import java.util.List;

public class EventsWithMarginAdapter extends PlayerEventsAdapter {
    public EventsWithMarginAdapter(PlayerStatsFragment playerStatsFragment, Context context, List list) {
        super(context, list);
    }

    @Override
    public int getBottomMargin() {
        return ScreenMetrics.getInstance().dpToPx(10.0F);
    }

}
