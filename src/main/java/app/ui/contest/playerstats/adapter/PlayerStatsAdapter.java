/*
 * Binds a list of PlayerStatsModel rows into item_players_stats_adapter views. Each row shows the
 * match name, date, points and selected-by text. The row count comes from getDataCount and the
 * holders come from createDefaultViewHolder. bind then fills each holder by position and gives the
 * separator of the final row the margin from getLastItemMargin. Subclasses must override that
 * method.
 */
package app.ui.contest.playerstats.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.BaseRecyclerAdapter;
import app.logging.AbstractLogger;

import com.app.model.PlayerStatsModel;
import com.mycrick11.R;

import java.util.List;

public class PlayerStatsAdapter extends AbstractLogger {
    /**
     * May be null. getDataCount then reports 0, so bind, which reads players.size() without a
     * check, is not reached.
     */
    public List<PlayerStatsModel> players;

    public PlayerStatsAdapter(Context context, List<PlayerStatsModel> players) {
        this.players = players;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty rather than failing.
        return players == null ? 0 : players.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        View view = inflateLayout(R.layout.item_players_stats_adapter);
        return new PlayerStatsViewHolder(view);
    }

    // Bottom margin below the last row; supplied by subclasses.
    public int getLastItemMargin() {
        throw null;
    }

    /**
     * Holds the four text views and the separator for one row. The fields are looked up once in
     * the constructor and rewritten on every bind.
     */
    public class PlayerStatsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public TextView matchName, matchDate, points, selectedBy;

        public PlayerStatsViewHolder(View itemView) {
            super(itemView);
            LinearLayout llPlayerName = itemView.findViewById(R.id.ll_data_lay);
            matchName = itemView.findViewById(R.id.tv_match_name);
            matchDate = itemView.findViewById(R.id.tv_match_date);
            points = itemView.findViewById(R.id.tv_points);
            selectedBy = itemView.findViewById(R.id.tv_selected_by);
            separator = itemView.findViewById(R.id.view_seprator);

        }

        public View separator;

        @Override
        public void bind(int pos) {
            // The separator's parent must be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) separator.getLayoutParams();

            // Only the final row gets the extra margin. With 5 players, pos 4 gets
            // getLastItemMargin() and pos 0 to 3 get 0.
            if (pos == players.size() - 1) {
                params.bottomMargin = getLastItemMargin();
            } else {
                // Reset explicitly because holders are recycled. A holder that last showed the
                // final row would otherwise keep its large margin.
                params.bottomMargin = 0;
            }
            separator.setLayoutParams(params);

            PlayerStatsModel model = players.get(pos);
            // A null entry blanks all four fields so that a recycled holder does not show text
            // from an earlier row.
            if (model == null) {
                matchName.setText("");
                matchDate.setText("");
                points.setText("");
                selectedBy.setText("");

            } else {
                matchName.setText(model.getMatch_name());

                matchDate.setText(model.getMatchDateText());
                points.setText(model.getPointsText());
                selectedBy.setText(model.getSelectedByText());

            }


        }
    }
}
