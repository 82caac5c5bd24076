/*
 * Adapter over a list of events that takes all its behaviour from its parent and overrides only
 * the separator margin. That margin is converted from density-independent units through the shared
 * screen metrics instance on each call.
 */
package app.adapter;

import android.content.Context;

import app.ui.players.event.PlayerEventAdapter;
import app.contest.playerstats.PlayerStatsDialog;
import app.datepicker.ScreenMetrics;

import java.util.List;

public class ItemAdapter extends PlayerEventAdapter {

    public ItemAdapter(PlayerStatsDialog dialog, Context context, List eventList) {
        super(context, eventList);
    }

    /**
     * Separator margin of 10 dp, in pixels.
     */
    @Override
    public int getSeparatorMargin() {
        return ScreenMetrics.getInstance().dpToPx(10.0F);
    }

}
