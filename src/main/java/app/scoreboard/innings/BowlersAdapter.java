/*
 * Follows the same row pattern as the batsman adapter, but for bowlers. It inflates the batsman
 * scoreboard row and reuses its seven text columns for bowling figures. The dismissal column is
 * always left empty. A null list gives zero rows.
 */
package app.scoreboard.innings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.webresponsemodel.InningModel;
import com.mycrick11.R;

import java.util.List;

public class BowlersAdapter extends AbstractLogger {

    public List<InningModel.BowlersBean> bowlers;

    public BowlersAdapter(Context context, List<InningModel.BowlersBean> bowls) {
        bowlers = bowls;
    }

    @Override
    public int getDataCount() {
        return bowlers == null ? 0 : bowlers.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Bowler rows share the batsman row layout, so the view ids below are named after batting
        // columns.
        return new BowlerViewHolder(inflateLayout(R.layout.item_scoreboard_batsmen_adapter));
    }

    public class BowlerViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView playerName, outText, overs, maidens, runsConceded, wickets, economy;

        public BowlerViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.tv_player_name);
            outText = itemView.findViewById(R.id.tv_player_out);
            // Columns are remapped: runs shows overs, balls shows maidens, fours shows runs
            // conceded, sixes shows wickets and strike rate shows economy.
            overs = itemView.findViewById(R.id.tv_run);
            maidens = itemView.findViewById(R.id.tv_boll);
            runsConceded = itemView.findViewById(R.id.tv_four_run);
            wickets = itemView.findViewById(R.id.tv_six_run);
            economy = itemView.findViewById(R.id.tv_strike_run_rate);
        }

        @Override
        public void bind(int position) {
            // Repeats the null-safe count inline, so out-of-range positions and null entries both
            // end in the blank branch.
            InningModel.BowlersBean item = position < (bowlers == null ? 0 : bowlers.size()) ? bowlers.get(position) : null;
            if (item == null) {
                playerName.setText("");
                outText.setText("");
                overs.setText("");
                maidens.setText("");
                runsConceded.setText("");
                wickets.setText("");
                economy.setText("");
            } else {
                playerName.setText(item.getName());
                // Bowlers have no dismissal text, so this column is cleared even for a filled row,
                // which keeps recycled rows from showing stale text.
                outText.setText("");
                overs.setText(item.getOvers());
                maidens.setText(item.getMaidens());
                runsConceded.setText(item.getRuns_conceded());
                wickets.setText(item.getWickets());
                economy.setText(item.getEcon());
            }
        }
    }
}
