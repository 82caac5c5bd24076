/*
 * Lists a player's scoring events, with each row showing the event key, value and points text.
 * Holders take their colours from the context's resources when they are created. Each bind sets
 * the separator's bottom margin from getBottomMargin on the last row and zero on the others, then
 * fills in the text. The base getBottomMargin throws, so only a subclass that overrides it can
 * bind a last row.
 */
package app.teamstats.events;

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

    //adapter
    public Context context;
    public List<PlayerEventModel> events;

    public PlayerEventsAdapter(Context context, List<PlayerEventModel> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows.
        return events == null ? 0 : events.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new PlayerEventViewHolder(inflateLayout(R.layout.item_players_event_adapter));
    }

    public class PlayerEventViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        //views
        public TextView eventName;
        public TextView eventValue;
        public TextView eventPoints;
        public View separator;

        public PlayerEventViewHolder(View itemView) {
            super(itemView);

            eventName = (TextView) itemView.findViewById(R.id.tv_event_name);
            eventValue = (TextView) itemView.findViewById(R.id.tv_event_value);
            eventPoints = (TextView) itemView.findViewById(R.id.tv_event_point);
            separator = itemView.findViewById(R.id.view_seprator);

            // Colours are applied once per holder at creation, not on every bind: black for the
            // texts and colorAppBlack50 for the separator.
            int txtColor = context.getResources().getColor(R.color.colorAppBlack);
            int vw = context.getResources().getColor(R.color.colorAppBlack50);

            eventName.setTextColor(txtColor);
            eventValue.setTextColor(txtColor);
            eventPoints.setTextColor(txtColor);
            separator.setBackgroundColor(vw);
        }

        @Override
        public void bind(int position) {

            // Non-last rows are reset to zero because a reused holder may earlier have been the
            // last row and kept its extra margin.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) separator.getLayoutParams();
            // With 5 events, only position 4 gets the extra margin.
            if (position == events.size() - 1)
                param.bottomMargin = getBottomMargin();
            else param.bottomMargin = 0;
            separator.setLayoutParams(param);

            // The position is not range-checked here, so bind relies on being given positions
            // below getDataCount. A null entry blanks the row.
            PlayerEventModel event = events.get(position);

            if (event == null) {
                eventName.setText("");
                eventValue.setText("");
                eventPoints.setText("");
            } else {

                eventName.setText(event.getKey());
                eventValue.setText(event.getValue());
                eventPoints.setText(event.getPointsText());

            }

        }

    }

    // subclasses supply the margin below the last item
    public int getBottomMargin() {
        // throw null raises a NullPointerException, so a subclass must override this method;
        // PlayerEventsSpacedAdapter returns 10 dp in pixels.
        throw null;
    }

}
