/*
 * Lists the contests a user has joined, one card per contest, showing prize, entry fee, spots,
 * winners, bonus and entry-type details. Under each card sits a nested list of the user's teams in
 * that contest. The outer holder binds a ContestModel and builds a MyTeamsAdapter for that
 * contest's teams. That adapter is an inner class, so it reads the outer context, getTeamType and
 * getUserModel to decide how each team row looks. Clicks on the winners area go to
 * notifyItemClicked with the contest position, and clicks on a team row go to notifyChildClicked
 * with the contest and team positions, both taken from tags set during bind.
 */
package app.ui.main.cricket.mycontest.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ContestModel;
import com.app.model.ContestTeamModel;
import com.app.model.UserModel;
import com.mycrick11.R;

import java.util.List;

public abstract class MyContestsAdapter extends BaseRecyclerAdapter {

    public Context context;
    public List<ContestModel> contests;

    /**
     * Compared against "IR", "F", "L" and "AB" in the team rows, and any other value takes the
     * default layout. It must not return null, since it is the receiver of equals there.
     */
    public abstract String getTeamType();
    /**
     * May return null, in which case team rows keep the team name already on the model.
     */
    public abstract UserModel getUserModel();

    public MyContestsAdapter(Context context, List<ContestModel> contests) {
        this.context = context;
        this.contests = contests;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty.
        return contests==null?0:contests.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
         return new MyContestsAdapter.ContestViewHolder(inflateLayout(R.layout.item_mycontest_view_adapter));
    }

    public class ContestViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        // Top Section - Price, Entry, Winners, Practice
        public LinearLayout winnersLayout;

        //myteams layout
        public RecyclerView myTeamsRecyclerView;
        public MyTeamsAdapter myTeamsAdapter;

        //top layout
        public LinearLayout topLayout;
        public TextView firstWinnerText;
        public TextView pricepoolText;
        public TextView entryFreeText;
        public TextView moreEntryText;

        //winnerLayout
        public LinearLayout winnersCountLayout;
        public LinearLayout practiceSpotsLayout;
        public TextView winnersText;
        public TextView spotsCountText;
        public ImageView winnersIcon;

        //teams win ratio
        public LinearLayout teamsWinLayout;
        public ImageView winIcon;
        public TextView teamsWinText;

        //spots filled progress layout
        public TextView totalTeamsText;
        public TextView teamsLeftText;

        //Bonus
        public LinearLayout bonusLayout;
        public TextView bonusValueText;

        //Single Multi icon
        public LinearLayout multiJoinLayout;
        public TextView singleMultiText;
        public TextView singleMultiTitle;

        //confirmed layout
        public LinearLayout confirmWinningLayout;

        public ContestViewHolder(View itemView) {
            super(itemView);
            //Single or Multi join
            multiJoinLayout = (LinearLayout) itemView.findViewById(R.id.ll_multi_join);
            singleMultiText = (TextView) itemView.findViewById(R.id.tv_single_multi);
            singleMultiTitle = (TextView) itemView.findViewById(R.id.tv_single_multi_title);

            //Confirmed winning
            confirmWinningLayout =  (LinearLayout) itemView.findViewById(R.id.ll_confirm_winning);
            TextView confirmWinText = (TextView) itemView.findViewById(R.id.tv_confirm_win);

            //top layout
            TextView priceTitleText = (TextView) itemView.findViewById(R.id.tv_price_pool_title);
            pricepoolText = (TextView) itemView.findViewById(R.id.tv_price_pool);
            entryFreeText = (TextView) itemView.findViewById(R.id.tv_entry_free);
            moreEntryText = (TextView) itemView.findViewById(R.id.tv_more_entry);
            winnersLayout = (LinearLayout) itemView.findViewById(R.id.ll_winners);

            //winnerLayout
            winnersCountLayout = (LinearLayout) itemView.findViewById(R.id.ll_winners_count);
            practiceSpotsLayout = (LinearLayout) itemView.findViewById(R.id.ll_practice_spots);
            winnersText = (TextView) itemView.findViewById(R.id.tv_winners);
            spotsCountText = (TextView) itemView.findViewById(R.id.tv_spots_count);
            winnersIcon = (ImageView) itemView.findViewById(R.id.iv_winners);

            //teams win ratio
            teamsWinLayout = (LinearLayout) itemView.findViewById(R.id.ll_teams_wing);
            winIcon = (ImageView) itemView.findViewById(R.id.iv_win);
            teamsWinText = (TextView) itemView.findViewById(R.id.tv_teams_win);

            //teamsAndSpotsLayout Layout
            firstWinnerText = (TextView) itemView.findViewById(R.id.tv_first_winner);

            //spots filled progress
            totalTeamsText = (TextView) itemView.findViewById(R.id.tv_total_teams);
            teamsLeftText = (TextView) itemView.findViewById(R.id.tv_teams_left);

            //bonus
            bonusValueText = (TextView) itemView.findViewById(R.id.tv_bonus_value);
            bonusLayout = (LinearLayout) itemView.findViewById(R.id.ll_bonus_lay);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);

            //teams recycler
            myTeamsRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_my_team);
            // Vertical layout manager with nested scrolling off, so the team rows lay out in full
            // inside the contest card rather than scrolling separately.
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            myTeamsRecyclerView.setLayoutManager(llm);
            myTeamsRecyclerView.setNestedScrollingEnabled(false);
        }

        @Override
        public void onClick(View v) {
            // Only the winners layout is wired to this listener in bind, and its tag holds the
            // contest position.
            notifyItemClicked((Integer) v.getTag(),v);
        }

        @Override
        public void bind(int position) {
            // Tags are reset on every bind because holders are reused, and the click handlers read
            // them when tapped to report the current contest position.
            winnersLayout.setTag(position);
            myTeamsRecyclerView.setTag(position);

            ContestModel contest = contests.get(position);
            if (contest!=null) {
                winnersLayout.setOnClickListener(this);
                // The context must be a BaseActivity, whose currencySymbol prefixes every amount
                // shown.
                firstWinnerText.setText(((BaseActivity)context).currencySymbol+contest.getFirst_rank_prize());
                pricepoolText.setText(((BaseActivity)context).currencySymbol+contest.getTotalPriceText());
                entryFreeText.setText(((BaseActivity)context).currencySymbol+contest.getEntryFeesText());
                // The extra entry-fee amount is shown only when not blank; otherwise its text is
                // cleared and the view is removed from layout.
                String moreAmount = contest.getMoreEntryFeesText();
                if (isNotBlank(moreAmount)) {
                    moreEntryText.setText(((BaseActivity)context).currencySymbol+moreAmount);
                    setViewVisibility(moreEntryText,View.VISIBLE);
                } else {
                    moreEntryText.setText("");
                    setViewVisibility(moreEntryText,View.GONE);
                }

                spotsCountText.setText(contest.getTotal_team()+"");
                winnersText.setText(contest.getTotal_winners()+"");

                // The winners icon shows only for more than one winner: 3 winners shows it, while
                // 1 or 0 hides it.
                if (contest.getTotal_winners()>1) {
                    setViewVisibility(winnersIcon,View.VISIBLE);
                } else {
                    setViewVisibility(winnersIcon,View.GONE);
                }

                if (contest.isConfirmWin()) {
                    setViewVisibility(confirmWinningLayout,View.VISIBLE);
                } else {
                    setViewVisibility(confirmWinningLayout,View.GONE);
                }

                //multi join logic
                setViewVisibility(multiJoinLayout,View.VISIBLE);
                if (contest.isMultiJoinContest()) {
                    singleMultiText.setBackground(context.getResources().getDrawable(R.drawable.multiples_entery));
                    singleMultiTitle.setText("Multi Entry");
                } else {
                    singleMultiText.setText("");
                    singleMultiText.setBackground(context.getResources().getDrawable(R.drawable.single_entery));
                    singleMultiTitle.setText("Single Entry");
                }

                //teams win ratio logic
                if (contest.isPracticeContest()) {
                    setViewVisibility(winIcon,View.GONE);
                    setViewVisibility(teamsWinLayout,View.VISIBLE);
                    teamsWinText.setText("1st Glory awaits!");
                } else {
                    if (isNotBlank(contest.getTeamWinningPercent())) {
                        setViewVisibility(winIcon,View.VISIBLE);
                        setViewVisibility(teamsWinLayout,View.VISIBLE);
                        teamsWinText.setText(contest.getTeamWinningPercent()+"% Wining");
                    } else {
                        setViewVisibility(teamsWinLayout,View.INVISIBLE);
                    }
                }

                // A new team adapter and click listener are attached on every bind so the nested
                // list shows the teams of the contest now bound.
                myTeamsAdapter = new MyTeamsAdapter(contest.getMyteams());
                myTeamsRecyclerView.setAdapter(myTeamsAdapter);
                ItemClickSupport.addTo(myTeamsRecyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int position, View v) {
                        // The tag is read at click time, so the reported contest position matches
                        // the latest bind.
                        notifyChildClicked((Integer) myTeamsRecyclerView.getTag(), position, v);
                    }
                };

                //team and spots
                teamsLeftText.setText(contest.getTotal_team_left()+" spots left");

                //spots filled
                totalTeamsText.setText(contest.getTotal_team()+" spots");

                //Bonus
                String bonusPercent = contest.getCashBonusValueString();
                if (isNotBlank(bonusPercent)) {
                    bonusValueText.setText(bonusPercent);
                    setViewVisibility(bonusLayout,View.VISIBLE);
                } else {
                    setViewVisibility(bonusLayout,View.GONE);
                }

                //Practice spots
                if (contest.getTotal_price()==0) {
                    //practice
                    setViewVisibility(topLayout,View.GONE);
                    setViewVisibility(winnersCountLayout,View.GONE);
                    setViewVisibility(practiceSpotsLayout,View.VISIBLE);
                    pricepoolText.setText("Practice Contest");
                } else {
                    setViewVisibility(topLayout,View.VISIBLE);
                    setViewVisibility(winnersCountLayout,View.VISIBLE);
                    setViewVisibility(practiceSpotsLayout,View.GONE);
                }
            }
        }
    }

    /**
     * Declared as an inner class, so each team row reaches the outer adapter's context, team type
     * and user.
     */
    public class MyTeamsAdapter extends BaseRecyclerAdapter{

        public List<ContestTeamModel> myTeams;

        public MyTeamsAdapter(List<ContestTeamModel> myTeams) {
            this.myTeams = myTeams;
        }

        @Override
        public int getDataCount() {
            // A null team list counts as empty.
            return myTeams==null?0:myTeams.size();
        }

        @Override
        public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
            return new MyTeamViewHolder(inflateLayout(R.layout.item_contest_my_teams_adapter));
        }

        public class MyTeamViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

            public TextView playerName;
            public TextView playerPoints;

            public LinearLayout winnerTrophyLayout;
            public LinearLayout teamRankLayout;

            public TextView playerRank;
            public TextView playerWin; //playerAmount
            public LinearLayout winAmountLayout;
            public ImageView rankIcon;

            public MyTeamViewHolder(View itemView) {
                super(itemView);
                playerName = (TextView) itemView.findViewById(R.id.tv_player_name);
                playerPoints = (TextView) itemView.findViewById(R.id.tv_player_points);
                winnerTrophyLayout = (LinearLayout) itemView.findViewById(R.id.ll_winner_trophy);
                playerRank = (TextView) itemView.findViewById(R.id.tv_player_rank);
                playerWin = (TextView) itemView.findViewById(R.id.tv_player_win);
                rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
                teamRankLayout = (LinearLayout) itemView.findViewById(R.id.ll_team_rank_data);
                winAmountLayout = (LinearLayout) itemView.findViewById(R.id.ll_win_amount_lay);
            }

            @Override
            public void bind(int position) {
                ContestTeamModel myTeam = myTeams.get(position);
                // A null team clears all texts, sets the red rank icon and hides the points,
                // trophy and rank sections, so a reused row shows nothing from its previous team.
                if (myTeam==null) {
                    playerName.setText("");
                    playerPoints.setText("");
                    playerRank.setText("");
                    playerWin.setText("");
                    rankIcon.setImageResource(R.drawable.red_icon_3x);

                    setViewVisibility(playerPoints,View.GONE);
                    setViewVisibility(winnerTrophyLayout,View.GONE);
                    setViewVisibility(teamRankLayout,View.GONE);
                } else {
                    // The user's team name is written onto the team model itself before
                    // getFullTeamName is read on the next line, so this step must come first.
                    UserModel user = getUserModel();
                    if (user!=null)
                        myTeam.setCustomer_team_name(user.getTeam_name());
                    playerName.setText(myTeam.getFullTeamName());
                    playerPoints.setText(myTeam.getTotalPointstext());
                    playerRank.setText(myTeam.getNewRankText());
                    // The amount text takes the first positive value. A win amount of 100 shows
                    // "Win" with the symbol and amount. With no win but a refund of 50, the refund
                    // shows without the "Win" prefix. With neither, the symbol is followed by 0.
                    if (myTeam.getWin_amount()>0) {
                        playerWin.setText("Win "+((BaseActivity)context).currencySymbol+myTeam.getWinAmountText());
                    } else if (myTeam.getRefund_amount()>0) {
                        playerWin.setText(((BaseActivity)context).currencySymbol+myTeam.getRefundAmountText());
                    } else {
                        playerWin.setText(((BaseActivity)context).currencySymbol+"0");
                    }

                    // For "IR" the rank icon is always yellow. For other types it is green when
                    // the rank went up, red when it went down and yellow when unchanged.
                    if (getTeamType().equals("IR") ) {
                        rankIcon.setImageResource(R.drawable.yellow_icon_3x);
                    } else {
                        if (myTeam.isNewRankUp()) {
                            rankIcon.setImageResource(R.drawable.green_3x);
                        } else if (myTeam.isNewRankDown()) {
                            rankIcon.setImageResource(R.drawable.red_icon_3x);
                        } else {
                            rankIcon.setImageResource(R.drawable.yellow_icon_3x);
                        }
                    }

                    // Visibility depends on the team type. "F" hides points, rank and trophy. "L"
                    // and "IR" show points, rank and rank icon but hide the win amount and trophy.
                    // Every other type shows points and rank without the icon.
                    if (getTeamType().equals("F")) {
                        setViewVisibility(playerPoints,View.GONE);
                        setViewVisibility(teamRankLayout,View.GONE);
                        setViewVisibility(winnerTrophyLayout,View.GONE);
                    } else if (getTeamType().equals("L") ||
                            getTeamType().equals("IR")) {
                        setViewVisibility(playerPoints,View.VISIBLE);
                        setViewVisibility(teamRankLayout,View.VISIBLE);
                        setViewVisibility(winAmountLayout,View.GONE);
                        setViewVisibility(winnerTrophyLayout,View.GONE);
                        setViewVisibility(rankIcon,View.VISIBLE);
                    } else {
                        setViewVisibility(playerPoints,View.VISIBLE);
                        setViewVisibility(teamRankLayout,View.VISIBLE);
                        setViewVisibility(rankIcon,View.GONE);

                        // In the default branch the trophy shows only for a team ranked 1 and
                        // never for "AB". For example, rank 1 under "AB" hides it, and rank 2
                        // under any type hides it.
                        if (getTeamType().equals("AB")
                                || myTeam.getNew_rank()!=1) {
                            setViewVisibility(winnerTrophyLayout,View.GONE);
                        } else {
                            setViewVisibility(winnerTrophyLayout,View.VISIBLE);
                        }

                        // The win amount section shows when either a win or a refund is positive,
                        // which matches the amount text chosen above.
                        if (myTeam.getWin_amount()>0
                                || myTeam.getRefund_amount()>0) {
                            setViewVisibility(winAmountLayout,View.VISIBLE);
                        } else {
                            setViewVisibility(winAmountLayout,View.GONE);
                        }
                    }
                }
            }
        }
    }

}
