/*
 * Shows a list of winner-breakup options. Each row has a winner count, a selection checkbox and a
 * nested list of its prize tiers drawn by WinnerBreakUpAdapter. A tap on the checkbox or on any
 * nested row is reported through notifyItemClicked with the outer row's position, which is carried
 * in view tags. The checked row is the one whose position equals getSelectedPosition.
 */
package app.contest.winner;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.mycrick11.R;

import java.util.List;

public class WinnerGroupAdapter extends BaseRecyclerAdapter {

  public Context context;
  public List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> groups;

  public WinnerGroupAdapter(Context context, List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> groups) {

    this.context = context;
    this.groups = groups;
  }

  // Must be overridden to report the selected position.
  public int getSelectedPosition() {
    throw null;
  }

  @Override public int getDataCount() {
    return groups == null ? 0 : groups.size();
  }

  @Override public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
    return new GroupHolder(inflateLayout(R.layout.item_winner_recommended));
  }

  public class GroupHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public TextView totalWinnersText;
    public CheckBox selectCheckBox;
    public RecyclerView innerRecyclerView;
    public WinnerBreakUpAdapter innerAdapter;

    public GroupHolder(View v) {
      super(v);
      totalWinnersText = v.findViewById(R.id.tv_total_winner);
      selectCheckBox = v.findViewById(R.id.cb_team_name);
      innerRecyclerView = v.findViewById(R.id.recycler_view_inner);
      // Each holder creates its vertical inner layout manager once and keeps it through every
      // rebind.
      LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false);
      innerRecyclerView.setLayoutManager(layoutManager);
    }

    @Override public void bind(int position) {
      // The click listener reads the position from the tag at click time, so a recycled holder
      // reports the row it is bound to now.
      selectCheckBox.setTag(position);
      selectCheckBox.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          notifyItemClicked((Integer) view.getTag(), view);
        }
      });
      innerRecyclerView.setTag(position);
      // The inner row's own position is ignored: the outer position from the inner list's tag is
      // reported, together with the tapped inner view.
      ItemClickSupport.addTo(innerRecyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, int position1, View view) {
          notifyItemClicked((Integer) recyclerView.getTag(), view);
        }
      };
      // A null list or a position past its end yields null, and the row is then blanked, unchecked
      // and given an inner adapter whose count is zero.
      PrivateContestWinningBreakupResponseModel.WinnerBreakUpData winnerBreakUpData = position < (groups == null ? 0 : groups.size()) ? groups.get(position) : null;
      if (winnerBreakUpData == null) {
        totalWinnersText.setText("");
        selectCheckBox.setChecked(false);
        innerAdapter = new WinnerBreakUpAdapter(context, winnerBreakUpData);
        innerRecyclerView.setAdapter(innerAdapter);
      } else {
        innerAdapter = new WinnerBreakUpAdapter(context, winnerBreakUpData);
        innerRecyclerView.setAdapter(innerAdapter);
        totalWinnersText.setText(winnerBreakUpData.getTotal_winners() + " Winners");
        // Every bind sets the checkbox explicitly, so a recycled row never keeps an old checked
        // state; with selected position 2, only row 2 is checked.
        if (getSelectedPosition() == position) {
          selectCheckBox.setChecked(true);
        } else {
          selectCheckBox.setChecked(false);
        }
      }
    }
  }
}
