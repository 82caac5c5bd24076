/*
 * Shows the contests of one category, with each row holding prize pool, entry fees, spots,
 * winners, entry type and the user's own teams in a nested list. ContestViewHolder.bind fills a
 * row from a ContestModel and attaches a new ContestTeamListAdapter built from that contest's
 * teams. ContestTeamListAdapter reads the outer adapter's context for the currency symbol. It also
 * calls getUserModel and getMatchStatus, which the creating code overrides, to set each team's
 * name and to choose which rank, points and win views appear. Money texts are prefixed with
 * BaseActivity.currencySymbol, so the context must be a BaseActivity.
 */
package app.ui.mycontest.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;

import com.app.model.ContestModel;
import com.app.model.ContestTeamModel;
import com.app.model.UserModel;
import com.mycrick11.R;

import java.util.List;

public class ContestListAdapter extends AbstractLogger {
    public Context context;
    public List<ContestModel> contests;

    public ContestListAdapter(Context context, List<ContestModel> contests) {
        this.context = context;
        this.contests = contests;
    }

    @Override
    public BaseViewHolder createDefaultViewHolder() {
        // Every contest row uses the same layout, and its views are looked up once in the holder's
        // constructor.
        return new ContestViewHolder(inflateLayout(R.layout.item_mycontest_view_adapter));
    }

    @Override
    public int getDataCount() {
        // A null contest list counts as empty.
        if (contests == null) {
            return 0;
        }
        return contests.size();
    }

    // Supplied by subclasses.
    public UserModel getUserModel() {
        throw null;
    }

    // Supplied by subclasses.
    public String getMatchStatus() {
        throw null;
    }

    public class ContestViewHolder extends BaseViewHolder {
        public LinearLayout multiJoinLayout;
        public TextView singleMultiTitleText;
        public LinearLayout confirmWinningLayout;
        public TextView singleMultiText;
        public TextView priceePoolTitleText;
        public TextView priceText;
        public TextView entryFreeText;
        public TextView moreEntryText;
        public LinearLayout winnersLayout;
        public LinearLayout winnersCountLayout;
        public TextView spotsCountText;
        public ImageView winnersIcon;
        public RecyclerView teamRecycler;
        public TextView winnersText;
        public TextView teamsWinText;
        public LinearLayout teamsWinLayout;
        public LinearLayout practiceSpotsLayout;
        /**
         * This is replaced with a new adapter on every bind, so it always matches the contest
         * currently shown in this row.
         */
        public ContestTeamListAdapter teamAdapter;

        public ContestViewHolder(View view) {
            super(view);

            multiJoinLayout = view.findViewById(R.id.ll_multi_join);
            singleMultiText = view.findViewById(R.id.tv_single_multi);
            singleMultiTitleText = view.findViewById(R.id.tv_single_multi_title);
            confirmWinningLayout = view.findViewById(R.id.ll_confirm_winning);
            TextView confirmWinText = view.findViewById(R.id.tv_confirm_win);
            priceePoolTitleText = view.findViewById(R.id.tv_price_pool_title);
            priceText = view.findViewById(R.id.tv_price_pool);
            entryFreeText = view.findViewById(R.id.tv_entry_free);
            moreEntryText = view.findViewById(R.id.tv_more_entry);
            winnersLayout = view.findViewById(R.id.ll_winners);
            winnersCountLayout = view.findViewById(R.id.ll_winners_count);
            practiceSpotsLayout = view.findViewById(R.id.ll_practice_spots);
            winnersText = view.findViewById(R.id.tv_winners);
            spotsCountText = view.findViewById(R.id.tv_spots_count);
            winnersIcon = view.findViewById(R.id.iv_winners);
            teamsWinLayout = view.findViewById(R.id.ll_teams_wing);
            teamsWinText = view.findViewById(R.id.tv_teams_win);

            teamRecycler = view.findViewById(R.id.recycler_view_my_team);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
            // The nested team list stacks vertically, and with nested scrolling off, drags are
            // left to the enclosing lists.
            teamRecycler.setLayoutManager(mLayoutManager);
            teamRecycler.setNestedScrollingEnabled(false);
        }

        @Override
        public void onClick(View v) {
            // The Integer tag set in bind supplies the row position. A view without an Integer tag
            // would throw here.
            notifyItemClicked((Integer) v.getTag(), v);
        }

        @Override
        public void bind(int position) {
            // The tag is set before the null check, so it always holds this row's current
            // position, even for a null contest.
            winnersLayout.setTag(position);
            ContestModel contest = contests.get(position);
            if (contest != null) {
                // The holder itself is the listener, so a tap on the winners area ends in onClick
                // with this row's position.
                winnersLayout.setOnClickListener(this);

                // The context is cast to BaseActivity for its currencySymbol. For example, a
                // symbol "$" and a total price text "1000" display as "$1000".
                priceText.setText(((BaseActivity) ContestListAdapter.this.context).currencySymbol + contest.getTotalPriceText());
                entryFreeText.setText(((BaseActivity) ContestListAdapter.this.context).currencySymbol + contest.getEntryFeesText());
                String more_entry = contest.getMoreEntryFeesText();
                // A blank extra fee clears the text, so a recycled row does not keep the previous
                // contest's value.
                if (isNotBlank(more_entry)) {
                    moreEntryText.setText(((BaseActivity) ContestListAdapter.this.context).currencySymbol + more_entry);
                } else {
                    moreEntryText.setText("");
                }

                spotsCountText.setText(String.valueOf(contest.getTotal_team()));
                winnersText.setText(String.valueOf(contest.getTotal_winners()));

                // The winners icon shows only for more than one winner. With exactly 1 or 0
                // winners it is hidden.
                if (contest.getTotal_winners() > 1) {
                    setViewVisibility(winnersIcon, View.VISIBLE);
                } else {
                    setViewVisibility(winnersIcon, View.GONE);
                }
                if (contest.isConfirmWin()) {
                    setViewVisibility(confirmWinningLayout, View.VISIBLE);
                } else {
                    setViewVisibility(confirmWinningLayout, View.GONE);
                }

                // This layout is always shown. Only its letter and title switch between multi and
                // single entry.
                setViewVisibility(multiJoinLayout, View.VISIBLE);
                if (contest.isMultiJoinContest()) {
                    singleMultiText.setText("M");
                    singleMultiTitleText.setText("Multi Entry");
                } else {
                    singleMultiText.setText("S");
                    singleMultiTitleText.setText("Single Entry");
                }

                // Practice contests take this branch even if a winning percent is set. Otherwise a
                // non-blank percent such as "40" shows "40% Teams win". With neither, the layout
                // is INVISIBLE, which keeps its space in the row.
                if (contest.isPracticeContest()) {
                    setViewVisibility(null, View.GONE);
                    setViewVisibility(teamsWinLayout, View.VISIBLE);
                    teamsWinText.setText("1st winner takes all the glory!");
                } else if (isNotBlank(contest.getTeamWinningPercent())) {
                    setViewVisibility(null, View.VISIBLE);
                    setViewVisibility(teamsWinLayout, View.VISIBLE);
                    teamsWinText.setText(contest.getTeamWinningPercent() + "% Teams win");
                } else {
                    setViewVisibility(teamsWinLayout, View.INVISIBLE);
                }

                // A total price of exactly 0 hides the prize pool title and winners count and
                // shows the practice spots layout. It also overwrites the prize text set above
                // with a fixed label. This check is independent of isPracticeContest.
                if (contest.getTotal_price() == 0) {
                    setViewVisibility(priceePoolTitleText, View.GONE);
                    setViewVisibility(winnersCountLayout, View.GONE);
                    setViewVisibility(practiceSpotsLayout, View.VISIBLE);
                    priceText.setText("Practice Contest");
                } else {
                    setViewVisibility(priceePoolTitleText, View.VISIBLE);
                    setViewVisibility(winnersCountLayout, View.VISIBLE);
                    setViewVisibility(practiceSpotsLayout, View.GONE);
                }

                // A null team list gives an empty nested list, because getDataCount returns 0.
                teamAdapter = new ContestTeamListAdapter(contest.getMyteams());
                teamRecycler.setAdapter(teamAdapter);
            }
        }
    }

    /**
     * This is an inner class rather than a static one, so its rows can reach the outer adapter's
     * context and its getUserModel and getMatchStatus hooks.
     */
    public class ContestTeamListAdapter extends AbstractLogger {
        public List<ContestTeamModel> teams;

        public ContestTeamListAdapter(List<ContestTeamModel> teams) {
            this.teams = teams;
        }

        @Override
        public BaseViewHolder createDefaultViewHolder() {
            return new ContestTeamViewHolder(inflateLayout(R.layout.item_contest_my_teams_adapter));
        }

        @Override
        public int getDataCount() {
            if (teams == null) {
                return 0;
            }
            return teams.size();
        }

        public class ContestTeamViewHolder extends BaseViewHolder {
            public TextView playerNameText, playerPointsText, playerRankText, playerWinText;
            public ImageView rankIcon;
            public LinearLayout winnerTrophyLayout, winAmountLayout, teamRankDataLayout;

            public ContestTeamViewHolder(View itemView) {
                super(itemView);
                playerNameText = itemView.findViewById(R.id.tv_player_name);
                playerPointsText = itemView.findViewById(R.id.tv_player_points);
                winnerTrophyLayout = itemView.findViewById(R.id.ll_winner_trophy);
                playerRankText = itemView.findViewById(R.id.tv_player_rank);
                playerWinText = itemView.findViewById(R.id.tv_player_win);
                rankIcon = itemView.findViewById(R.id.iv_rank);
                teamRankDataLayout = itemView.findViewById(R.id.ll_team_rank_data);
                winAmountLayout = itemView.findViewById(R.id.ll_win_amount_lay);
            }

            @Override
            public void bind(int position) {
                // A null team blanks every text, resets the rank icon, and hides the points,
                // trophy and rank-data views.
                ContestTeamModel teamModal = teams.get(position);
                if (teamModal == null) {
                    playerNameText.setText("");
                    playerPointsText.setText("");
                    playerRankText.setText("");
                    playerWinText.setText("");
                    rankIcon.setImageResource(R.drawable.red_icon_3x);

                    setViewVisibility(playerPointsText, View.GONE);
                    setViewVisibility(winnerTrophyLayout, View.GONE);
                    setViewVisibility(teamRankDataLayout, View.GONE);

                } else {
                    // The user's team name is written into the team model before getFullTeamName
                    // is read, so the model is changed in place. With no user, the model keeps its
                    // existing name.
                    UserModel user = getUserModel();
                    if (user != null) {
                        teamModal.setCustomer_team_name(user.getTeam_name());
                    }
                    playerNameText.setText(teamModal.getFullTeamName());
                    playerPointsText.setText(teamModal.getTotalPointstext());
                    playerRankText.setText(teamModal.getNewRankText());

                    // A win amount takes priority over a refund. When neither is above 0, the text
                    // is the currency symbol followed by "0".
                    if (teamModal.getWin_amount() > 0) {
                        playerWinText.setText(((BaseActivity) ContestListAdapter.this.context).currencySymbol + teamModal.getWinAmountText());
                    } else if (teamModal.getRefund_amount() > 0) {
                        playerWinText.setText(((BaseActivity) ContestListAdapter.this.context).currencySymbol + teamModal.getRefundAmountText());
                    } else {
                        playerWinText.setText(((BaseActivity) ContestListAdapter.this.context).currencySymbol + "0");
                    }

                    // getMatchStatus must not return null here, because equals is called on it.
                    // Status "IR" always gets the yellow icon ahead of the rank checks. Other
                    // statuses get green for a rank rise, red for a fall, and yellow otherwise.
                    if (getMatchStatus().equals("IR")) {
                        rankIcon.setImageResource(R.drawable.yellow_icon_3x);
                    } else if (teamModal.isNewRankUp()) {
                        rankIcon.setImageResource(R.drawable.green_3x);
                    } else if (teamModal.isNewRankDown()) {
                        rankIcon.setImageResource(R.drawable.red_icon_3x);
                    } else {
                        rankIcon.setImageResource(R.drawable.yellow_icon_3x);
                    }

                    // Status "F" hides points, rank data and trophy, and leaves the other branches
                    // unchecked.
                    if (getMatchStatus().equals("F")) {
                        setViewVisibility(playerPointsText, View.GONE);
                        setViewVisibility(teamRankDataLayout, View.GONE);
                        setViewVisibility(winnerTrophyLayout, View.GONE);
                    } else {
                        // "L" and "IR" count as live. They show points, rank data and the rank
                        // icon, and hide the trophy and win amount.
                        boolean isLiveStatus = getMatchStatus().equals("L")
                                || getMatchStatus().equals("IR") ? true : false;
                        if (isLiveStatus) {
                            setViewVisibility(playerPointsText, View.VISIBLE);
                            setViewVisibility(teamRankDataLayout, View.VISIBLE);
                            setViewVisibility(winAmountLayout, View.GONE);
                            setViewVisibility(winnerTrophyLayout, View.GONE);
                            setViewVisibility(rankIcon, View.VISIBLE);
                        } else {
                            // Any other status shows points and rank data without the rank icon.
                            setViewVisibility(playerPointsText, View.VISIBLE);
                            setViewVisibility(teamRankDataLayout, View.VISIBLE);
                            setViewVisibility(rankIcon, View.GONE);

                            // The trophy shows only for a rank of exactly 1, and never under
                            // status "AB". For example, rank 1 under any status other than "AB"
                            // shows it, and rank 2 under any status does not.
                            if (getMatchStatus().equals("AB") || teamModal.getNew_rank() != 1) {
                                setViewVisibility(winnerTrophyLayout, View.GONE);
                            } else {
                                setViewVisibility(winnerTrophyLayout, View.VISIBLE);
                            }

                            // The win layout shows when either the win or the refund amount is
                            // above 0. This matches the text chosen for playerWinText above.
                            if (teamModal.getWin_amount() > 0 || teamModal.getRefund_amount() > 0) {
                                setViewVisibility(winAmountLayout, View.VISIBLE);
                            } else {
                                setViewVisibility(winAmountLayout, View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }
}
