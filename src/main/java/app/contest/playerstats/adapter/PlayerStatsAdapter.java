/*
 * Binds a list of per-match player stats to recycler rows, each showing match name, date, points,
 * credits and selection share plus a dream-team icon. getDataCount gives the row count, each
 * holder looks up its views once when created, and bind fills them by position, asking
 * getLastItemMargin for the last row's bottom spacing.
 */
package app.contest.playerstats.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.PlayerStatsModel;
import com.mycrick11.R;

import java.util.List;

public class PlayerStatsAdapter extends AbstractLogger {
	public List<PlayerStatsModel> players;

	public PlayerStatsAdapter(Context context, List<PlayerStatsModel> players) {
		this.players = players;
	}

	@Override
	public int getDataCount() {
		// A null list counts as empty, so no rows are created or bound.
		return players == null ? 0 : players.size();
	}

	@Override
	public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
		// Every row uses the same layout, so there is a single holder type.
		return new PlayerStatsViewHolder(inflateLayout(R.layout.item_players_stats_adapter));
	}

	// Bottom margin under the last row; the dialog's subclass supplies it.
	public int getLastItemMargin() {
		return 0;
	}

	public class PlayerStatsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
		public TextView matchNameView, matchDateView, pointsView, selectedByView, creditsView;
		public ImageView dreamTeamIcon;
		public View separator;

		public PlayerStatsViewHolder(View itemView) {
			super(itemView);
			LinearLayout dataLayout = itemView.findViewById(R.id.ll_data_lay);
			matchNameView = itemView.findViewById(R.id.tv_match_name);
			matchDateView = itemView.findViewById(R.id.tv_match_date);
			pointsView = itemView.findViewById(R.id.tv_points);
			selectedByView = itemView.findViewById(R.id.tv_selected_by);
			creditsView = itemView.findViewById(R.id.tv_credits);
			separator = itemView.findViewById(R.id.view_seprator);
			dreamTeamIcon = itemView.findViewById(R.id.iv_dream_team);
		}

		@Override
		public void bind(int position) {
			// Only the last row gets the extra margin; the rest are reset, since holders are reused.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) separator.getLayoutParams();
			// With 5 players, only position 4 equals size() - 1 and gets the margin. The cast on
			// the line above needs the separator's parent to be a RelativeLayout.
			params.bottomMargin = position == players.size() - 1 ? getLastItemMargin() : 0;
			separator.setLayoutParams(params);
			PlayerStatsModel item = players.get(position);
			// A null entry blanks every text and hides the icon, so a reused holder shows nothing
			// left over from an earlier row.
			if (item == null) {
				matchNameView.setText("");
				matchDateView.setText("");
				pointsView.setText("");
				creditsView.setText("");
				selectedByView.setText("");
				setViewVisibility(dreamTeamIcon, View.GONE);
			} else {
				matchNameView.setText(item.getShort_title());
				matchDateView.setText(item.getMatchDateText());
				pointsView.setText(item.getPointsText());
				creditsView.setText(item.getCreditText());
				selectedByView.setText(item.getSelectedByText());
				// Both branches set the icon's visibility, so a recycled holder never keeps the
				// icon from an earlier dream-team row.
				if (item.isDreamTeamPlayer()) {
					setViewVisibility(dreamTeamIcon, View.VISIBLE);
				} else {
					setViewVisibility(dreamTeamIcon, View.GONE);
				}
			}
		}
	}
}
