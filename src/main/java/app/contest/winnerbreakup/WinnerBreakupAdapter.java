/*
 * Builds the rows for a private contest's winner breakup, one row per prize position showing the
 * rank or rank range, the share percent and the prize amount. The view holder reads four parallel
 * lists from the contest JSON model at the row position, so each list needs at least as many
 * entries as getDataCount reports. The row count is the breakup data size, or zero when no data
 * was given.
 */
package app.contest.winnerbreakup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;
import app.util.StringUtils;

import com.app.model.ContestWinnerBreakUpModel;
import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.mycrick11.R;

public class WinnerBreakupAdapter extends AbstractLogger {

    public Context context;

    /**
     * The context must be a BaseActivity, because bind casts it to get the typeface for the prize
     * text.
     */
    public WinnerBreakupAdapter(Context activity, PrivateContestWinningBreakupResponseModel.WinnerBreakUpData winnerBreakUpData) {
        this.context = activity;
        this.winnerBreakUpData = winnerBreakUpData;
    }

    /**
     * contest data
     */
    public PrivateContestWinningBreakupResponseModel.WinnerBreakUpData winnerBreakUpData;

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new WinnerBreakupViewHolder(inflateLayout(R.layout.item_private_winner_breakup_adapter));
    }

    public class WinnerBreakupViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        /**
         * rank, percent and price views
         */
        public TextView rankText, rankPercentText, rankPriceText;

        public WinnerBreakupViewHolder(View inflatedView) {
            super(inflatedView);
            rankText = inflatedView.findViewById(R.id.tv_rank);
            rankPercentText = inflatedView.findViewById(R.id.tv_rank_percent);
            rankPriceText = inflatedView.findViewById(R.id.tv_rank_price);
        }

        @Override
        public void bind(int position) {

            //fetch the winner data
            ContestWinnerBreakUpModel model = winnerBreakUpData.getContest_json();
            // All four lists are read at the same index, so they must stay aligned entry by entry
            // for each rank.
            String per_min_p = model.getPer_min_p().get(position);
            String per_max_p = model.getPer_max_p().get(position);
            String per_price = model.getPer_price().get(position);
            String per_percent = model.getPer_percent().get(position);

            // Ranks that match after trimming collapse to one value: min "1" and max "1" show
            // "Rank: 1", while "2" and "5" show "Rank: 2 - 5".
            if (per_min_p.trim().equals(per_max_p.trim())) {
                rankText.setText("Rank: " + per_min_p);
            } else {
                rankText.setText("Rank: " + per_min_p + " - " + per_max_p);
            }

            rankPercentText.setText(per_percent + "%");

            //set rank price
            StringUtils.appendAndSetText(new StringBuilder(), ((BaseActivity) context).typeface, per_price, rankPriceText);

        }
    }

    @Override
    public int getDataCount() {
        return null == winnerBreakUpData ? 0 : winnerBreakUpData.size();
    }
}
