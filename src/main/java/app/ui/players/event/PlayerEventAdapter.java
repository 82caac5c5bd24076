/*
 * Shows a list of PlayerEventModel rows, each with the event's key, value and points text and a
 * separator below. bind sets the separator's bottom margin by row position, using
 * getSeparatorMargin for the last row. It then fills the three text views from the model at that
 * position.
 */
package app.ui.players.event;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.PlayerEventModel;
import com.mycrick11.R;

import java.util.List;

public class PlayerEventAdapter extends AbstractLogger {

    public List<PlayerEventModel> items;

    public PlayerEventAdapter(Context context, List<PlayerEventModel> items) {
        this.items = items;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new PlayerEventViewHolder(inflateLayout(R.layout.item_players_event_adapter));
    }

    public int getSeparatorMargin() {
        throw null;
    }

    public class PlayerEventViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView eventNameView;
        public TextView eventValueView;
        public TextView eventPointView;
        public View separatorView;

        public PlayerEventViewHolder(View view) {
            super(view);
            eventNameView = view.findViewById(R.id.tv_event_name);
            eventValueView = view.findViewById(R.id.tv_event_value);
            eventPointView = view.findViewById(R.id.tv_event_point);
            separatorView = view.findViewById(R.id.view_seprator);
        }

        @Override
        public void bind(final int position) {
            // The cast requires the separator's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) separatorView.getLayoutParams();
            // Example: with 5 items, only position 4 takes getSeparatorMargin, and every other row
            // gets 0, which also clears a margin left on a recycled holder.
            if (position == items.size() - 1) {
                layoutParams.bottomMargin = getSeparatorMargin();
            } else {
                layoutParams.bottomMargin = 0;
            }
            separatorView.setLayoutParams(layoutParams);

            PlayerEventModel event = items.get(position);

            // A null entry blanks all three texts, so a recycled holder shows nothing from its
            // previous row.
            if (event == null) {
                eventNameView.setText("");
                eventValueView.setText("");
                eventPointView.setText("");
            } else {
                eventNameView.setText(event.getKey());
                eventValueView.setText(event.getValue());
                eventPointView.setText(event.getPointsText());
            }
        }
    }
}
