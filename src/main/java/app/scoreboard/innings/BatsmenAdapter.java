/*
 * Binds a list of batsman innings entries into recycler rows. The item count comes from the stored
 * list, with a null list counting as zero rows. Each row gets a holder built from the batsman
 * scoreboard layout, and bind copies one entry's fields into its seven text columns.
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

public class BatsmenAdapter extends AbstractLogger {

    /**
     * Held by reference as passed in, so later changes to the caller's list show up on the next
     * bind; it may be null.
     */
    public List<InningModel.BatsmenBeanX> batsmen;

    public BatsmenAdapter(Context context, List<InningModel.BatsmenBeanX> bats) {
        batsmen = bats;
    }

    @Override
    public int getDataCount() {
        return batsmen == null ? 0 : batsmen.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new BatsmanViewHolder(inflateLayout(R.layout.item_scoreboard_batsmen_adapter));
    }

    public class BatsmanViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView playerName, outText, runs, balls, fours, sixes, strikeRate;

        public BatsmanViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.tv_player_name);
            outText = itemView.findViewById(R.id.tv_player_out);
            runs = itemView.findViewById(R.id.tv_run);
            balls = itemView.findViewById(R.id.tv_boll);
            fours = itemView.findViewById(R.id.tv_four_run);
            sixes = itemView.findViewById(R.id.tv_six_run);
            strikeRate = itemView.findViewById(R.id.tv_strike_run_rate);
        }

        @Override
        public void bind(int position) {
            // A position at or past the count and a null entry both fall through to the blank
            // branch instead of throwing.
            InningModel.BatsmenBeanX bean = position < getDataCount() ? batsmen.get(position) : null;

            // Every column is cleared so that a recycled row never keeps text from a batsman it
            // showed before.
            if (bean == null) {
                playerName.setText("");
                outText.setText("");
                runs.setText("");
                balls.setText("");
                fours.setText("");
                sixes.setText("");
                strikeRate.setText("");
            } else {
                playerName.setText(bean.getName());
                outText.setText(bean.getHow_out());
                runs.setText(bean.getRuns());
                balls.setText(bean.getBalls_faced());
                fours.setText(bean.getFours());
                sixes.setText(bean.getSixes());
                strikeRate.setText(bean.getStrike_rate());
            }
        }
    }
}
