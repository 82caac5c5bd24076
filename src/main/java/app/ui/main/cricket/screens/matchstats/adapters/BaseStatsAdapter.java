package app.ui.main.cricket.screens.matchstats.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.MatchModel;
import com.app.model.PlayerStatsModel;
import com.mycrick11.R;

import java.util.List;

/**
 * The players of a match, one row each: name, team and role, percent of teams that picked the
 * player, points, and the marks for the match's best team (once the match is no fixture) and for
 * the user's own players. The owner gives the match and the space kept under the last row (the
 * height of its bottom bar), for both sports.
 */
public abstract class BaseStatsAdapter extends AbstractLogger {

    public List<PlayerStatsModel> players;

    public BaseStatsAdapter(Context context, List<PlayerStatsModel> players) {
        this.players = players;
    }

    public abstract MatchModel getMatch();

    public abstract int getHeaderHeight();

    @Override
    public int getDataCount() {
        return players == null ? 0 : players.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new StatsViewHolder(inflateLayout(R.layout.item_match_player_stats_adapter));
    }

    public class StatsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public TextView playerNameView, teamNameView, selectedByView, pointsView;
        public ImageView topPlayerIcon, yourPlayerIcon;
        public View separator;

        public StatsViewHolder(View itemView) {
            super(itemView);
            playerNameView = itemView.findViewById(R.id.tv_player_name);
            teamNameView = itemView.findViewById(R.id.tv_team_name);
            selectedByView = itemView.findViewById(R.id.tv_selected_by);
            pointsView = itemView.findViewById(R.id.tv_points);
            topPlayerIcon = itemView.findViewById(R.id.iv_top_player);
            yourPlayerIcon = itemView.findViewById(R.id.iv_your_player);
            separator = itemView.findViewById(R.id.view_seprator);
        }

        @Override
        public void bind(int position) {
            // Only the last row keeps room under it, so the bottom bar does not cover it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) separator.getLayoutParams();
            params.bottomMargin = position == players.size() - 1 ? getHeaderHeight() : 0;
            separator.setLayoutParams(params);

            PlayerStatsModel player = players.get(position);
            playerNameView.setText(player.getName());
            teamNameView.setText(player.getTeamName() + " - " + player.getPositionShortName());
            selectedByView.setText(player.getSelectedByText());
            pointsView.setText(player.getPointsText());
            MatchModel match = getMatch();
            boolean topPlayer = match != null && !match.isFixtureMatch() && player.isDreamTeamPlayer();
            setViewVisibility(topPlayerIcon, topPlayer ? View.VISIBLE : View.INVISIBLE);
            setViewVisibility(yourPlayerIcon, player.isMyPlayer() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
