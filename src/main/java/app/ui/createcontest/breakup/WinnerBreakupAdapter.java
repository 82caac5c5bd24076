/*
 * Shows a prize breakup as a recycler list with one row per rank band. The row count comes from
 * breakupData.size(), while each row reads its values at the same position from four parallel
 * lists in the data's contest_json. Those lists must therefore hold at least as many entries as
 * size() reports. Each row shows the rank or rank range, the share as a percentage, and the prize
 * with the hosting activity's currency symbol.
 */
package app.ui.createcontest.breakup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseRecyclerAdapter;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.util.StringUtils;

import com.app.model.ContestWinnerBreakUpModel;
import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.mycrick11.R;

public class WinnerBreakupAdapter  extends AbstractLogger {

    public Context context;

    public PrivateContestWinningBreakupResponseModel.WinnerBreakUpData breakupData;


    public WinnerBreakupAdapter(Context context, PrivateContestWinningBreakupResponseModel.WinnerBreakUpData breakupData) {
        this.context = context;
        this.breakupData = breakupData;
    }


    @Override
    public int getDataCount() {
        // A null breakup gives a count of zero instead of throwing.
        return breakupData == null? 0: breakupData.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new WinnerBreakupViewHolder(inflateLayout( R.layout.item_private_winner_breakup_adapter));
    }

    public class WinnerBreakupViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView priceText, rankText;

        public TextView percentText;

        public WinnerBreakupViewHolder(View itemView) {
            super(itemView);
            this.rankText = itemView.findViewById(R.id.tv_rank);
            this.percentText = itemView.findViewById(R.id.tv_rank_percent);
            this.priceText = itemView.findViewById(R.id.tv_rank_price);
        }

        @Override
        public void bind(int position) {
            // An index past the end of any of the four lists throws IndexOutOfBoundsException.
            ContestWinnerBreakUpModel contest_json = breakupData.getContest_json();
            String min_p =  contest_json.getPer_min_p().get(position);
            String max_p =   contest_json.getPer_max_p().get(position);
            String price =   contest_json.getPer_price().get(position);
            String percent = contest_json.getPer_percent().get(position);

            // The comparison trims, but the displayed text does not. For example "1" and "1 " show
            // "Rank: 1", while "1" and "3" show "Rank: 1 - 3".
            if(min_p.trim().equals(max_p.trim()))
                rankText.setText("Rank: "+min_p);
            else
                rankText.setText("Rank: "+min_p + " - "+max_p);

            percentText.setText(percent+"%");

            // The cast requires the adapter's context to be a BaseActivity; any other Context
            // throws ClassCastException when a row binds.
            StringUtils.appendAndSetText(new StringBuilder(),
                    ((BaseActivity)context).currencySymbol,
                    price,
                    priceText);
        }

    }
}
