/*
 * Lists the prize tiers of one winner breakup. Each row shows a rank or rank range, a percentage
 * and a prize prefixed with the activity's currency symbol, all read by row position from the
 * parallel lists in the breakup's contest_json.
 */
package app.contest.winner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ContestWinnerBreakUpModel;
import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.mycrick11.R;

import java.util.List;

public class WinnerBreakUpAdapter extends BaseRecyclerAdapter {

  public PrivateContestWinningBreakupResponseModel.WinnerBreakUpData breakUps;
  public Context context;

  public WinnerBreakUpAdapter(Context context, PrivateContestWinningBreakupResponseModel.WinnerBreakUpData breakUps) {
    this.context = context;
    this.breakUps = breakUps;
  }

  @Override public int getDataCount() {
    // The row count comes from breakUps.size(); bind indexes the four lists by the same position,
    // so each list needs at least that many entries.
    return breakUps == null ? 0 : breakUps.size();
  }

  @Override public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
    return new WinnerRankHolder(inflateLayout(R.layout.item_winner_recommended_adapter));
  }

  public class WinnerRankHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public TextView priceText, rankText, percentText;

    public WinnerRankHolder(View view) {
      super(view);
      rankText = view.findViewById(R.id.tv_rank);
      percentText = view.findViewById(R.id.tv_rank_percent);
      priceText = view.findViewById(R.id.tv_rank_price);
    }

    @Override public void bind(int position) {
      ContestWinnerBreakUpModel winnerBreakUp = breakUps.getContest_json();
      List<String> minRank = winnerBreakUp.getPer_min_p();
      List<String> maxRank = winnerBreakUp.getPer_max_p();
      List<String> prize = winnerBreakUp.getPer_price();
      List<String> percent = winnerBreakUp.getPer_percent();
      String min = minRank.get(position);
      String max = maxRank.get(position);
      String pArt = prize.get(position);
      String perArt = percent.get(position);
      // Min and max are compared after trimming, so "3" and " 3" show as "Rank: 3", while "2" and
      // "5" show as "Rank: 2 - 5".
      if (min.trim().equals(max.trim())) {
        rankText.setText("Rank: " + min);
      } else {
        rankText.setText("Rank: " + min + " - " + max);
      }
      percentText.setText(perArt + "%");
      // The context must be a BaseActivity, because its currencySymbol is read here.
      priceText.setText(((BaseActivity) context).currencySymbol + pArt);
    }
  }
}
