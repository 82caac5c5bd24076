/*
 * Supplies one scoreboard row per batsman of an innings, treating a null list as empty. Each
 * holder inflates the batsman row layout and looks up its seven text views once. bind copies the
 * batsman's name, dismissal, runs, balls faced, fours, sixes and strike rate into those views.
 */
package app.scoreboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.webresponsemodel.InningModel;
import com.mycrick11.R;

import java.util.List;

public class ScoreboardBatsmenAdapter extends AbstractLogger {

    public List<InningModel.BatsmenBeanX> batsmen;

    /**
     * The context argument is not kept. The list is stored by reference, so changes made to it
     * later show up on the next bind.
     */
    public ScoreboardBatsmenAdapter(Context context, List<InningModel.BatsmenBeanX> batsmen) {
        this.batsmen = batsmen;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows rather than failing.
        return batsmen == null ? 0 : batsmen.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new BatsmanViewHolder(inflateLayout(R.layout.item_scoreboard_batsmen_adapter));
    }

    public class BatsmanViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        //views
        public TextView playerName;
        public TextView playerOut;
        public TextView runs;
        public TextView balls;
        public TextView fours;
        public TextView sixes;
        public TextView strikeRate;

        /**
         * The view ids are looked up once per holder. tv_boll holds balls faced and
         * tv_strike_run_rate holds the strike rate.
         */
        public BatsmanViewHolder(View itemView) {
            super(itemView);

            playerName = (TextView) itemView.findViewById(R.id.tv_player_name);
            playerOut = (TextView) itemView.findViewById(R.id.tv_player_out);
            runs = (TextView) itemView.findViewById(R.id.tv_run);
            balls = (TextView) itemView.findViewById(R.id.tv_boll);
            fours = (TextView) itemView.findViewById(R.id.tv_four_run);
            sixes = (TextView) itemView.findViewById(R.id.tv_six_run);
            strikeRate = (TextView) itemView.findViewById(R.id.tv_strike_run_rate);
        }

        @Override
        public void bind(int position) {

            InningModel.BatsmenBeanX batsman = null;
            // A position at or past the count leaves batsman null, and so does any position when
            // the list is null. The row is then blanked instead of an exception being thrown.
            if (position < getDataCount())
                batsman = batsmen.get(position);

            // Every field is cleared because holders are reused; without this, a recycled row
            // would keep the previous batsman's text.
            if (batsman == null) {
                playerName.setText("");
                playerOut.setText("");
                runs.setText("");
                balls.setText("");
                fours.setText("");
                sixes.setText("");
                strikeRate.setText("");
            } else {
                playerName.setText(batsman.getName());
                playerOut.setText(batsman.getHow_out());
                runs.setText(batsman.getRuns());
                balls.setText(batsman.getBalls_faced());
                fours.setText(batsman.getFours());
                sixes.setText(batsman.getSixes());
                strikeRate.setText(batsman.getStrike_rate());
            }

        }

    }

}
