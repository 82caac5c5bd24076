/*
 * Turns a ContestWinnerBreakUpModel into recycler rows. getDataCount sizes the list from per_min_p
 * alone, and each RankHolder binds one index across all four lists, adding the hosting activity's
 * currency symbol to the prize.
 */
package app.winnerbreakup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ContestWinnerBreakUpModel;
import com.mycrick11.R;

/**
 * The rank rows of a contest's prize breakup: "Rank: a - b" (or "Rank: a"), its percent and its
 * prize. Row i reads index i of the four lists.
 */
public class WinnerBreakupAdapter extends AbstractLogger {

    public Context context;
    public ContestWinnerBreakUpModel winnerBreakUp;

    public WinnerBreakupAdapter(Context context, ContestWinnerBreakUpModel winnerBreakUp) {
        this.context = context;
        this.winnerBreakUp = winnerBreakUp;
    }

    @Override
    public int getDataCount() {
        // A missing model or missing per_min_p gives an empty list. per_max_p, per_percent and
        // per_price must hold at least as many entries, since bind reads the same index from each.
        return winnerBreakUp == null || winnerBreakUp.getPer_min_p() == null ? 0 : winnerBreakUp.getPer_min_p().size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new RankHolder(inflateLayout(R.layout.item_winner_recommended_adapter));
    }

    public class RankHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView rankText;
        public TextView percentText;
        public TextView priceText;

        public RankHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank);
            percentText = itemView.findViewById(R.id.tv_rank_percent);
            priceText = itemView.findViewById(R.id.tv_rank_price);
        }

        @Override
        public void bind(int position) {
            // Both ends are trimmed before they are compared, so "1" and " 1" give "Rank: 1",
            // while "2" and "5" give "Rank: 2 - 5".
            String min = winnerBreakUp.getPer_min_p().get(position).trim();
            String max = winnerBreakUp.getPer_max_p().get(position).trim();
            rankText.setText(min.equals(max) ? "Rank: " + min : "Rank: " + min + " - " + max);
            percentText.setText(winnerBreakUp.getPer_percent().get(position) + "%");
            // context must be a BaseActivity, or this cast throws.
            priceText.setText(((BaseActivity) context).currencySymbol + winnerBreakUp.getPer_price().get(position));
        }
    }
}
