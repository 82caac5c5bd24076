package app.scoreboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.webresponsemodel.InningModel;
import com.mycrick11.R;

import java.util.List;

/**
 * Supplies one scoreboard row per bowler of an innings, treating a null list as empty. It reuses
 * the batsman row layout and its view ids for bowling figures, and bind fills them from each
 * bowler or clears them.
 */
public class ScoreboardBowlersAdapter extends AbstractLogger {

    public List<InningModel.BowlersBean> bowlers;

    public ScoreboardBowlersAdapter(Context context, List<InningModel.BowlersBean> bowlers) {
        this.bowlers = bowlers;
    }

    @Override
    public int getDataCount() {
        return bowlers == null ? 0 : bowlers.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Inflates the batsman row layout, so each bowling figure goes into a column whose id was
        // named for batting.
        return new BowlerViewHolder(inflateLayout(R.layout.item_scoreboard_batsmen_adapter));
    }

    public class BowlerViewHolder extends BaseViewHolder {

        //views
        public TextView playerName;
        public TextView playerOut;
        public TextView overs;
        public TextView maidens;
        public TextView runsConceded;
        public TextView wickets;
        public TextView economy;

        /**
         * The mapping is tv_run to overs, tv_boll to maidens, tv_four_run to runs conceded,
         * tv_six_run to wickets and tv_strike_run_rate to economy.
         */
        public BowlerViewHolder(View itemView) {
            super(itemView);

            playerName = (TextView) itemView.findViewById(R.id.tv_player_name);
            playerOut = (TextView) itemView.findViewById(R.id.tv_player_out);
            overs = (TextView) itemView.findViewById(R.id.tv_run);
            maidens = (TextView) itemView.findViewById(R.id.tv_boll);
            runsConceded = (TextView) itemView.findViewById(R.id.tv_four_run);
            wickets = (TextView) itemView.findViewById(R.id.tv_six_run);
            economy = (TextView) itemView.findViewById(R.id.tv_strike_run_rate);
        }

        @Override
        public void bind(int position) {

            InningModel.BowlersBean bowler = null;

            // This is the same bound as getDataCount, written inline. Out-of-range positions, or
            // any position with a null list, give a blank row.
            if (position < (bowlers == null ? 0 : bowlers.size()))
                bowler = bowlers.get(position);

            // All fields are cleared so that a reused holder does not show a previous bowler.
            if (bowler == null) {
                playerName.setText("");
                playerOut.setText("");
                overs.setText("");
                maidens.setText("");
                runsConceded.setText("");
                wickets.setText("");
                economy.setText("");
            } else {
                playerName.setText(bowler.getName());
                // Bowlers have no dismissal, so the dismissal column stays empty even for a valid
                // bowler.
                playerOut.setText("");
                overs.setText(bowler.getOvers());
                maidens.setText(bowler.getMaidens());
                runsConceded.setText(bowler.getRuns_conceded());
                wickets.setText(bowler.getWickets());
                economy.setText(bowler.getEcon());
            }

        }
    }
}
