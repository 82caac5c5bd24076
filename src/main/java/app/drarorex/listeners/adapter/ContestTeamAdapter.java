/*
 * Recycler adapter for the contest teams list, with one row per ContestTeamModel plus a load-more
 * footer after the last team when hasLoadMore is set. TeamViewHolder binds each team row. It reads
 * the match status and current user through hooks a subclass must supply, and uses them to choose
 * which points, rank, win and switch views show. Taps on the player image and the switch icon are
 * forwarded with the row position held in each view's tag.
 */
package app.drarorex.listeners.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;
import app.util.StringUtils;

import com.app.model.ContestTeamModel;
import com.app.model.UserModel;
import com.mycrick11.R;

import java.util.List;

public class ContestTeamAdapter extends AbstractLogger {
    /**
     * This must be a BaseActivity, because bind casts it to load images and to read the currency
     * symbol.
     */
    public Context context;
    /**
     * When true, one extra footer row follows the teams.
     */
    public boolean hasLoadMore = false;
    /**
     * A null list yields zero rows, even with hasLoadMore set.
     */
    public List<ContestTeamModel> teams;

    public ContestTeamAdapter(Context context, List<ContestTeamModel> teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public int getDataCount() {
        // Example: 20 teams with hasLoadMore gives 21 rows, with the footer at position 20;
        // without hasLoadMore it gives 20.
        return this.teams == null ? 0 : this.teams.size() + (hasLoadMore ? 1 : 0);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createOtherViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 gets a team row holder; every other type gets a plain holder for the
        // load-more layout.
        if (1 == viewType) {
            return new TeamViewHolder(inflateLayout(R.layout.item_contest_detail_adapter));
        } else {
            return new BaseRecyclerAdapter.DefaultViewHolder(inflateLayout(R.layout.item_load_more_adapter));
        }
    }

    // 1 is a team row, 404 the load-more footer row
    @Override
    public int getViewType(int position) {
        if (this.teams != null) {
            boolean isLoadMore = hasLoadMore && position == this.teams.size();
            return isLoadMore ? 404 : 1;
        } else {
            return 1;
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return null;
    }

    /**
     * These three hooks throw unless overridden. bind calls getMatchStatus and getUserModel for
     * each non-null row and getLastItemMargin for the last row, so binding needs a subclass such
     * as MyTeamAdapter.
     */
    public int getLastItemMargin() {
        throw new NullPointerException();
    }

    public String getMatchStatus() {
        throw new NullPointerException();
    }

    public UserModel getUserModel() {
        throw new NullPointerException();
    }

    /**
     * Holds the views of one team row, looked up once here and reused on every bind.
     */
    public class TeamViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public CardView cardView;
        public RelativeLayout playerImageLayout;
        public ImageView playerImage;
        public ProgressBar imageProgress;
        public TextView playerName;
        public LinearLayout pointsLayout;
        public TextView playerPoints;
        public LinearLayout winnerTrophyLayout;
        public TextView playerRank;
        public TextView playerWin;
        public ImageView rankIcon;
        public View separatorView;
        public LinearLayout teamRankDataLayout;
        public ImageView switchTeamIcon;
        public LinearLayout teamRankDetailLayout;
        public LinearLayout winAmountLayout;
        public TeamViewHolder(View itemView) {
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

        /**
         * bind sets this listener on playerImageLayout and switchTeamIcon and tags both with the
         * row position, which the cast to Integer recovers.
         */
        @Override
        public void onClick(View view) {
            notifyItemClicked((Integer) view.getTag(), view);
        }

        @Override
        public void bind(int position) {
            // The tag is reset on every bind so that a recycled row reports its current position.
            playerImageLayout.setTag(position);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) separatorView.getLayoutParams();
            // Only the last team row gets the extra bottom margin; other rows reset it to 0
            // because holders are recycled.
            if (position == teams.size() - 1) {
                lp.bottomMargin = getLastItemMargin();
            } else {
                lp.bottomMargin = 0;
            }
            separatorView.setLayoutParams(lp);

            ContestTeamModel contestTeamModel = teams.get(position);
            // A null entry becomes a placeholder row: text is cleared, the default image and red
            // icon are shown, and the image click is removed.
            if (contestTeamModel == null) {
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
                return;
            }

            UserModel currentUser = getUserModel();
            // With no current user, every row counts as another player's team.
            boolean isMyTeam = currentUser != null && contestTeamModel.isMyTeam(currentUser.getId());

            playerImageLayout.setOnClickListener(this);
            switchTeamIcon.setTag(position);
            switchTeamIcon.setOnClickListener(this);

            Context context = ContestTeamAdapter.this.context;
            ((BaseActivity) context).loadImage(context, playerImage, imageProgress, contestTeamModel.getImage(), R.drawable.no_image);
            playerName.setText(contestTeamModel.getFullTeamName());
            playerPoints.setText(contestTeamModel.getTotalPointstext());
            playerRank.setText(contestTeamModel.getNewRankText());

            // A win amount takes priority over a refund. For example, win 50 and refund 10 shows
            // "Win " plus the currency and win text; win 0 and refund 10 shows the currency and
            // refund text; both 0 shows the currency and 0.
            if (contestTeamModel.getWin_amount() > 0.0f) {
                playerWin.setText(StringUtils.startBuilder("Win ").append(((BaseActivity) context).currencySymbol).append(contestTeamModel.getWinAmountText()).toString());
            } else if (contestTeamModel.getRefund_amount() > 0.0f) {
                playerWin.setText(((BaseActivity) context).currencySymbol + contestTeamModel.getRefundAmountText());
            } else {
                StringUtils.appendAndSetText(new StringBuilder(), ((BaseActivity) context).currencySymbol, "0", playerWin);
            }

            // Status "IR" forces the yellow icon whatever the rank movement; otherwise a rise is
            // green, a drop red, and neither yellow.
            if (getMatchStatus().equals("IR")) {
                rankIcon.setImageResource(R.drawable.yellow_icon_3x);
            } else if (contestTeamModel.isNewRankUp()) {
                rankIcon.setImageResource(R.drawable.green_3x);
            } else if (contestTeamModel.isNewRankDown()) {
                rankIcon.setImageResource(R.drawable.red_icon_3x);
            } else {
                rankIcon.setImageResource(R.drawable.yellow_icon_3x);
            }

            // Status "F" hides the points and win views and shows rank data, with the switch icon
            // only on the user's own team.
            if (getMatchStatus().equals("F")) {
                setViewVisibility(pointsLayout, View.GONE);
                setViewVisibility(teamRankDataLayout, View.VISIBLE);
                setViewVisibility(winAmountLayout, View.GONE);
                if (isMyTeam) {
                    setViewVisibility(switchTeamIcon, View.VISIBLE);
                } else {
                    setViewVisibility(switchTeamIcon, View.GONE);
                }
                setViewVisibility(winnerTrophyLayout, View.GONE);
                setViewVisibility(teamRankDetailLayout, View.GONE);
            } else {
                // "L" and "IR" show points, rank details and the rank icon, but no win or trophy
                // views.
                boolean showRank = getMatchStatus().equals("L") || getMatchStatus().equals("IR");
                if (showRank) {
                    setViewVisibility(pointsLayout, View.VISIBLE);
                    setViewVisibility(teamRankDataLayout, View.VISIBLE);
                    setViewVisibility(switchTeamIcon, View.GONE);
                    setViewVisibility(teamRankDetailLayout, View.VISIBLE);
                    setViewVisibility(winAmountLayout, View.GONE);
                    setViewVisibility(winnerTrophyLayout, View.GONE);
                    setViewVisibility(rankIcon, View.VISIBLE);
                } else {
                    // Any other status shows points and rank details without the rank icon, and
                    // adds the trophy and win views where they apply.
                    setViewVisibility(pointsLayout, View.VISIBLE);
                    setViewVisibility(teamRankDataLayout, View.VISIBLE);
                    setViewVisibility(switchTeamIcon, View.GONE);
                    setViewVisibility(teamRankDetailLayout, View.VISIBLE);
                    setViewVisibility(rankIcon, View.GONE);

                    // For example, rank 1 shows the trophy unless the status is "AB", and rank 2
                    // never does.
                    if (getMatchStatus().equals("AB") || contestTeamModel.getNew_rank() != 1L) {
                        setViewVisibility(winnerTrophyLayout, View.GONE);
                    } else {
                        setViewVisibility(winnerTrophyLayout, View.VISIBLE);
                    }
                    if (contestTeamModel.getWin_amount() > 0.0f || contestTeamModel.getRefund_amount() > 0.0f) {
                        setViewVisibility(winAmountLayout, View.VISIBLE);
                    } else {
                        setViewVisibility(winAmountLayout, View.GONE);
                    }
                }
            }

            // Own-team rows get the highlight colour; other rows are reset to white because
            // holders are reused.
            if (isMyTeam) {
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorMyTeam));
            } else {
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            }
        }
    }
}
