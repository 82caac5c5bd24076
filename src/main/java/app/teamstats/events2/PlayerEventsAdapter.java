/*
 * Lists a player's scoring events, one row per event with its name, value and points, and adjusts
 * the separator under each row. Text colours are fixed once per holder when it is built. Bind then
 * sets the separator's bottom margin, calling getLastItemBottomMargin for the final row only, and
 * fills or blanks the three texts. The margin method here throws a NullPointerException, so
 * binding the last row needs a subclass that overrides it.
 */
package app.teamstats.events2;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.PlayerEventModel;
import com.mycrick11.R;

import java.util.List;

public class PlayerEventsAdapter extends AbstractLogger {

    /**
     * Used by the holder constructor to look up colour resources.
     */
    public Context context;
    public List<PlayerEventModel> events;

    public PlayerEventsAdapter(Context context, List<PlayerEventModel> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getDataCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new PlayerEventViewHolder(inflateLayout(R.layout.item_players_event_adapter));
    }

    // Supplied by subclasses.
    public int getLastItemBottomMargin(){
        throw null;
    }

    public class PlayerEventViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public TextView eventNameView, eventValueView, eventPointsView;
        public View separatorView;

        public PlayerEventViewHolder(View itemView) {
            super(itemView);

            eventNameView = itemView.findViewById(R.id.tv_event_name);
            eventValueView = itemView.findViewById(R.id.tv_event_value);
            eventPointsView = itemView.findViewById(R.id.tv_event_point);

            // Bind casts its layout params to RelativeLayout.LayoutParams, so the separator must
            // sit inside a RelativeLayout in the row layout.
            separatorView = itemView.findViewById(R.id.view_seprator);

            eventNameView.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
            eventValueView.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
            eventPointsView.setTextColor(context.getResources().getColor(R.color.colorAppBlack));
            separatorView.setBackgroundColor(context.getResources().getColor(R.color.colorAppBlack50));
        }

        @Override
        public void bind(int position) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) separatorView.getLayoutParams();
            // Only the final row gets the extra margin; every other row is reset to 0 because
            // holders are reused and may still carry it. Example: with 5 events, position 4 gets
            // the margin and positions 0 to 3 get 0.
            if (position == events.size() - 1) {
                params.bottomMargin = getLastItemBottomMargin();
            } else {
                params.bottomMargin = 0;
            }
            separatorView.setLayoutParams(params);

            PlayerEventModel event = events.get(position);
            // A null entry still takes up a row, shown blank.
            if (event == null) {
                eventNameView.setText("");
                eventValueView.setText("");
                eventPointsView.setText("");
            } else {
                eventNameView.setText(event.getKey());
                eventValueView.setText(event.getValue());
                eventPointsView.setText(event.getPointsText());
            }
        }
    }
}
