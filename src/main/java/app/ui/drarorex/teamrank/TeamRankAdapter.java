/*
 * Binds the contest team ranking list. Each row shows a team's image, name, points, rank and win
 * or refund amount, and a trailing row appears when hasLoadMore is set. What a row shows depends
 * on the status string from getMatchStatus and on whether the team is the user's, judged with
 * getUserModel. A subclass supplies these hooks and the last-row margin. Clicks on the player
 * image and the switch-team icon carry their row position in the view tag and go through
 * notifyItemClicked.
 */
package app.ui.drarorex.teamrank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.StringUtils;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ContestTeamModel;
import com.app.model.UserModel;
import com.mycrick11.R;

import java.util.List;

public class TeamRankAdapter extends AbstractLogger {

    /**
     * This is the shared list of rows. A null entry is drawn as a blank row, and a null list gives
     * zero rows.
     */
    public List<ContestTeamModel> teams;
    public boolean hasLoadMore = false;
    public Context context;

    public TeamRankAdapter(Context context, List<ContestTeamModel> teams) {
        this.context = context; this.teams = teams;
    }

    @Override
    public int getDataCount() {
        // One extra row is counted for load-more: 10 teams with hasLoadMore give 11 rows, and
        // without it 10.
        return teams == null ? 0 : hasLoadMore ? teams.size() + 1 : teams.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createOtherViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 gets a team row. Any other type, which here is the 404 from getViewType,
        // gets the load-more layout.
        return (1 == viewType) ?
                new TeamRankViewHolder(inflateLayout(R.layout.item_contest_detail_adapter)) :
                new BaseRecyclerAdapter.DefaultViewHolder(inflateLayout(R.layout.item_load_more_adapter));
    }

    @Override
    public int getViewType(int adapterPosition) {
        if (teams == null) return 1;
        // trailing load-more row
        if (hasLoadMore && adapterPosition == teams.size()) return 404;
        return 1;
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return null;
    }

    /**
     * Holds one team row's views, looked up once by id when the row is created.
     */
    public class TeamRankViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public CardView cardView;
        public RelativeLayout playerImageLayout;
        public ImageView playerImage, rankIcon, switchTeamIcon;
        public ProgressBar imageProgress;
        public TextView playerName, playerPoints, playerRank, playerWin;
        public LinearLayout teamRankDetailLayout, winAmountLayout, winnerTrophyLayout, pointsLayout, teamRankDataLayout;
        public View separatorView;

        public TeamRankViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cv_data);
            playerImageLayout = itemView.findViewById(R.id.rl_player_image);
            playerImage = itemView.findViewById(R.id.iv_player);

            imageProgress = itemView.findViewById(R.id.pb_image);

            playerName = itemView.findViewById(R.id.tv_player_name);
            pointsLayout = itemView.findViewById(R.id.ll_points);
            playerPoints = itemView.findViewById(R.id.tv_player_points);
            winnerTrophyLayout = itemView.findViewById(R.id.ll_winner_trophy);
            playerRank = itemView.findViewById(R.id.tv_player_rank);
            playerWin = itemView.findViewById(R.id.tv_player_win);
            rankIcon = itemView.findViewById(R.id.iv_rank);
            teamRankDataLayout = itemView.findViewById(R.id.ll_team_rank_data);
            teamRankDetailLayout = itemView.findViewById(R.id.team_rank_detail);
            winAmountLayout = itemView.findViewById(R.id.ll_win_amount_lay);
            switchTeamIcon = itemView.findViewById(R.id.iv_switch_team);
            separatorView = itemView.findViewById(R.id.view_seprator);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag that bind sets on the player image layout and the
            // switch icon, so both must be tagged before they get this listener.
            notifyItemClicked((Integer) v.getTag(), v);
        }

        @Override
        public void bind(int position) {
            playerImageLayout.setTag(position);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) separatorView.getLayoutParams();
            // Only the last team's row gets getLastItemBottomMargin on its separator. Other rows
            // are reset to 0 because holders are reused.
            if (position == teams.size() - 1)
                params.bottomMargin = getLastItemBottomMargin();
            else params.bottomMargin = 0;
            separatorView.setLayoutParams(params);

            ContestTeamModel data = teams.get(position);
            // A null entry clears the row's text, image and image click listener, since a recycled
            // holder may still show an earlier team.
            if (data == null) {
                playerImage.setImageResource(R.drawable.no_image);
                playerName.setText("");
                playerPoints.setText("");
                playerRank.setText("");
                playerWin.setText("");
                rankIcon.setImageResource(R.drawable.red_icon_3x);
                playerImageLayout.setOnClickListener(null);
                setViewVisibility(pointsLayout, View.GONE);
                setViewVisibility(winnerTrophyLayout, View.GONE);
                setViewVisibility(teamRankDataLayout, View.GONE);
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                UserModel user = getUserModel();
                // With no user model, no row counts as the user's team.
                boolean isMyTeam = user != null && data.isMyTeam(user.getId());

                playerImageLayout.setOnClickListener(this);

                switchTeamIcon.setTag(position);
                switchTeamIcon.setOnClickListener(this);
                ((BaseActivity) context).loadImage(context, playerImage, imageProgress, data.getImage(), R.drawable.no_image);
                playerName.setText(data.getFullTeamName());
                playerPoints.setText(data.getTotalPointstext());
                playerRank.setText(data.getNewRankText());
                // A win amount takes precedence over a refund. With neither, the text is the
                // currency symbol followed by 0.
                if (data.getWin_amount() > 0)
                    playerWin.setText(((BaseActivity) context).currencySymbol + data.getWinAmountText());
                else if (data.getRefund_amount() > 0)
                    playerWin.setText(((BaseActivity) context).currencySymbol + data.getRefundAmountText());
                else StringUtils.appendAndSetText(new StringBuilder(), ((BaseActivity) context).currencySymbol, "0", playerWin);

                // Status "IR" always shows the yellow icon. Otherwise the icon is green for a rank
                // rise, red for a fall, and yellow for neither.
                if (getMatchStatus().equals("IR")) {
                    rankIcon.setImageResource(R.drawable.yellow_icon_3x);
                } else if (data.isNewRankUp()) {
                    rankIcon.setImageResource(R.drawable.green_3x);
                } else if (data.isNewRankDown()) {
                    rankIcon.setImageResource(R.drawable.red_icon_3x);
                } else {
                    rankIcon.setImageResource(R.drawable.yellow_icon_3x);
                }

                // Status "F" hides the points and the trophy, and shows the switch icon only on
                // the user's own teams. This is the only status where switchTeamIcon can become
                // visible.
                if (getMatchStatus().equals("F")) {
                    setViewVisibility(pointsLayout, View.GONE);
                    setViewVisibility(teamRankDataLayout, View.VISIBLE);
                    if (isMyTeam)
                        setViewVisibility(switchTeamIcon, View.VISIBLE);
                    else setViewVisibility(switchTeamIcon, View.GONE);
                    setViewVisibility(teamRankDetailLayout, View.GONE);
                    setViewVisibility(winnerTrophyLayout, View.GONE);

                } else if (getMatchStatus().equals("L") || getMatchStatus().equals("IR")) {
                    // Statuses "L" and "IR" show points and rank details but hide the win amount,
                    // the trophy, the switch icon and nothing else.
                    setViewVisibility(pointsLayout, View.VISIBLE);
                    setViewVisibility(teamRankDataLayout, View.VISIBLE);
                    setViewVisibility(switchTeamIcon, View.GONE);
                    setViewVisibility(teamRankDetailLayout, View.VISIBLE);
                    setViewVisibility(winAmountLayout, View.GONE);
                    setViewVisibility(winnerTrophyLayout, View.GONE);
                    setViewVisibility(rankIcon, View.VISIBLE);
                } else {
                    // Any other status hides the rank icon. A rank-1 team gets the trophy unless
                    // the status is "AB", and the amount layout shows only when there is a win or
                    // a refund.
                    setViewVisibility(pointsLayout, View.VISIBLE);
                    setViewVisibility(teamRankDataLayout, View.VISIBLE);
                    setViewVisibility(switchTeamIcon, View.GONE);
                    setViewVisibility(teamRankDetailLayout, View.VISIBLE);
                    setViewVisibility(rankIcon, View.GONE);

                    if (!getMatchStatus().equals("AB") && data.getNew_rank() == 1)
                        setViewVisibility(winnerTrophyLayout, View.VISIBLE);
                    else
                        setViewVisibility(winnerTrophyLayout, View.GONE);

                    if (data.getWin_amount() > 0 || data.getRefund_amount() > 0)
                        setViewVisibility(winAmountLayout, View.VISIBLE);
                    else setViewVisibility(winAmountLayout, View.GONE);
                }

                // The user's own teams get the colorMyTeam card background and others get white.
                // This is set on every bind, so reused cards never keep the wrong colour.
                if (isMyTeam)
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorMyTeam));
                else cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            }
        }
    }

    /**
     * Calling this base version throws a NullPointerException, so a subclass such as
     * TeamRankAdapterImpl must override it and the two methods below before any row is bound.
     */
    public int getLastItemBottomMargin() {
        throw null;
    }

    public String getMatchStatus() {
        throw null;
    }

    public UserModel getUserModel() {
        throw null;
    }
}
