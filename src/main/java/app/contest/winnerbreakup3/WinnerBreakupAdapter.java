/*
 * Inner list of one winner group's prize table. The row count comes from breakUpData.size() and is
 * zero when the data is null. Each row reads the same position from the four parallel lists in
 * contest_json: minimum rank, maximum rank, prize and percent. A row shows a single rank when the
 * minimum and maximum match, and a range when they differ.
 */
package app.contest.winnerbreakup3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ContestWinnerBreakUpModel;
import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.mycrick11.R;

public class WinnerBreakupAdapter extends AbstractLogger{

    public Context context;
    public PrivateContestWinningBreakupResponseModel.WinnerBreakUpData breakUpData;

    public WinnerBreakupAdapter(Context context, PrivateContestWinningBreakupResponseModel.WinnerBreakUpData breakUpData){
        this.context = context;
        this.breakUpData = breakUpData;
    }

    @Override
    public int getDataCount() {
        return breakUpData == null ? 0 : breakUpData.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new WinnerRankHolder((inflateLayout(R.layout.item_winner_recommended_adapter)));
    }

    public class WinnerRankHolder extends BaseRecyclerAdapter.BaseViewHolder{

        public TextView rankText;
        public TextView percentText;
        public TextView priceText;

        public WinnerRankHolder(View itemView) {
            super(itemView);

            rankText = itemView.findViewById(R.id.tv_rank);
            percentText = itemView.findViewById(R.id.tv_rank_percent);
            priceText = itemView.findViewById(R.id.tv_rank_price);

        }

        @Override
        public void bind(int position) {
            // Each of the four lists must hold at least getDataCount() entries, because every row
            // indexes all of them by position.
            ContestWinnerBreakUpModel contestWinnerBreakUpModel = breakUpData.getContest_json();

                String mins = contestWinnerBreakUpModel.getPer_min_p().get(position);
                String maxs = contestWinnerBreakUpModel.getPer_max_p().get(position);
                String prize = contestWinnerBreakUpModel.getPer_price().get(position) ;
                String percents = contestWinnerBreakUpModel.getPer_percent().get(position);
                // Values are trimmed only for the comparison: "1" and "1 " show "Rank: 1", while
                // "2" and "5" show "Rank: 2 - 5".
                if (mins.trim().equals(maxs.trim())){
                    rankText.setText("Rank: " + mins);
                    percentText.setText(percents + "%");
                    // The context must be a BaseActivity, since the currency symbol is read from
                    // it by a cast.
                    priceText.setText(((BaseActivity)context).currencySymbol + prize);
                } else {
                    rankText.setText("Rank: " + mins + " - " + maxs);
                    percentText.setText(percents + "%");
                    priceText.setText(((BaseActivity)context).currencySymbol + prize);
                }
        }
    }
}
