/*
 * Outer list of winner-breakup groups. Each row shows a total-winners label, a checkbox and a
 * nested vertical list that WinnerBreakupAdapter fills with that group's rank rows. Clicks on the
 * checkbox or on any inner item are reported through notifyItemClicked with the outer row's
 * position, which is read from view tags.
 */
package app.contest.winnerbreakup3;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.mycrick11.R;

import java.util.List;

public class ContestWinnerAdapter extends AbstractLogger {

    public Context context;
    public List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> winnerGroups;

    public ContestWinnerAdapter(Context context, List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> winnerGroups){
        this.context = context;
        this.winnerGroups = winnerGroups;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows.
        return winnerGroups == null ? 0 : winnerGroups.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new ContestWinnerAdapter.WinnerGroupHolder(inflateLayout(R.layout.item_winner_recommended));
    }

    public class WinnerGroupHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public WinnerBreakupAdapter innerAdapter;
        public TextView totalWinnersText;
        public CheckBox teamCheckBox;
        public RecyclerView innerRecycler;

        public WinnerGroupHolder(View itemView) {
            super(itemView);
            totalWinnersText = itemView.findViewById(R.id.tv_total_winner);
            teamCheckBox = itemView.findViewById(R.id.cb_team_name);
            innerRecycler = itemView.findViewById(R.id.recycler_view_inner);

            // The inner layout manager is created once per holder and kept across rebinds.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            innerRecycler.setLayoutManager(layoutManager);
        }

        @Override
        public void bind(int position) {

            // The listener reads the position from the tag rather than capturing it, so it reports
            // the row this holder is bound to at click time.
            teamCheckBox.setTag(position);

            teamCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemClicked((int) v.getTag(), v);
                }
            });

            ItemClickSupport.addTo(innerRecycler).onItemClickListener = new  ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, int position, View v) {
                    // Reports the outer group's position taken from the parent's tag, not the
                    // inner item index: tapping the third rank in group 2 reports 2.
                    notifyItemClicked((int) parent.getTag(), v);
                }
            };
            innerRecycler.setTag(position);

            // A null list or an out-of-range position gives null. That row gets blank text, an
            // unchecked box and an inner adapter whose count is 0.
            PrivateContestWinningBreakupResponseModel.WinnerBreakUpData d = winnerGroups == null ? null : position < winnerGroups.size() ? winnerGroups.get(position) : null;
            if (d == null) {
                totalWinnersText.setText("");
                teamCheckBox.setChecked(false);

                // A fresh inner adapter is created on every bind, so a recycled holder never shows
                // the previous group's ranks.
                innerAdapter = new WinnerBreakupAdapter(context, d);
                innerRecycler.setAdapter(innerAdapter);
            } else {
                innerAdapter = new WinnerBreakupAdapter(context, d);
                innerRecycler.setAdapter(innerAdapter);

                // For example, 10 total winners displays as "10 Winners".
                totalWinnersText.setText(d.getTotal_winners() + " Winners");

                if (getSelectedPosition() == position) {
                    teamCheckBox.setChecked(true);
                } else {
                    teamCheckBox.setChecked(false);
                }
            }
        }
    }

    public int getSelectedPosition(){
        // Not supported here; throws NullPointerException.
        throw null;
    }

}
