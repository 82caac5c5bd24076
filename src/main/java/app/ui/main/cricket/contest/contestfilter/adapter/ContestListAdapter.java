/*
 * Renders a list of contests as rows of a recycler list: the row count comes from the contest
 * list, every row is built from one inflated item layout, and the view holder's bind fills that
 * row's views from the contest at its position. Taps on the join text, the winners area and the
 * share icon all go to the holder's onClick. It reads the position stored in the view's tag and
 * passes it with the view to notifyItemClicked. The context is cast to BaseActivity to read the
 * currency symbol and load images, so it must be a BaseActivity.
 */
package app.ui.main.cricket.contest.contestfilter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.base.BaseRecyclerAdapter;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;

import com.app.model.ContestModel;
import com.mycrick11.R;

import java.util.List;

public class ContestListAdapter extends AbstractLogger {

    public Context context;

    /**
     * Stored as passed, not copied, and read again on each count and bind, so changes the caller
     * makes to this list show on the next bind.
     */
    public List<ContestModel> contests;


    public ContestListAdapter(Context context, List<ContestModel> contests) {
        this.context = context;
        this.contests = contests;
    }

    @Override
    public int getDataCount() {

        // A null list counts as zero rows instead of failing on size().
        return contests == null ? 0 : contests.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Every contest type uses this one layout; bind shows or hides parts of it per contest.
        return new ContestViewHolder(inflateLayout(R.layout.item_contest_view_adapter));
    }


    /**
     * Holds one row's views, looked up once when the holder is created, so bind can refill them
     * each time the holder is reused for another position.
     */
    public class ContestViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView singleMultiText,singleMultiTitle, winnersText, entryText, joinText, priceText,firstWinnerText, teamsLeftText, totalTeamsText,confirmWinText,moreEntryText,teamsWinText,bonusValueText;
        public ProgressBar teamsProgress;
        public ImageView shareImage,discountImage,winnersIcon;
        public LinearLayout shareLayout,winnersLayout,teamsWingLayout,bonusLayout,winnersCountLayout,confirmWinningLayout,multiJoinLayout,topLayout;
        public View separatorView;

        public ContestViewHolder(View itemView) {
            super(itemView);
            singleMultiText = itemView.findViewById(R.id.tv_single_multi);
            singleMultiTitle = itemView.findViewById(R.id.tv_single_multi_title);

            confirmWinText = itemView.findViewById(R.id.tv_confirm_win);


            TextView priceTitleText = itemView.findViewById(R.id.tv_price_pool_title);
            priceText = itemView.findViewById(R.id.tv_price_pool);
            winnersLayout = itemView.findViewById(R.id.ll_winners);
            winnersCountLayout = itemView.findViewById(R.id.ll_winners_count);

            winnersText = itemView.findViewById(R.id.tv_winners);
            winnersIcon = itemView.findViewById(R.id.iv_winners);
            entryText = itemView.findViewById(R.id.tv_entry);
            teamsProgress = itemView.findViewById(R.id.pb_teams);
            teamsLeftText = itemView.findViewById(R.id.tv_teams_left);
            totalTeamsText = itemView.findViewById(R.id.tv_total_teams);

            joinText = itemView.findViewById(R.id.tv_join);
            separatorView = itemView.findViewById(R.id.view_seprator);

            moreEntryText =  itemView.findViewById(R.id.tv_more_entry);
            discountImage = itemView.findViewById(R.id.iv_discount_image);
            shareLayout = itemView.findViewById(R.id.ll_contest_share);
            shareImage = itemView.findViewById(R.id.iv_contest_share);
            teamsWingLayout = itemView.findViewById(R.id.ll_teams_wing);
            teamsWinText = itemView.findViewById(R.id.tv_teams_win);
            bonusLayout = itemView.findViewById(R.id.ll_bonus_lay);
            bonusValueText = itemView.findViewById(R.id.tv_bonus_value);
            confirmWinningLayout = itemView.findViewById(R.id.ll_confirm_winning);
            multiJoinLayout = itemView.findViewById(R.id.ll_multi_join);

            firstWinnerText = itemView.findViewById(R.id.tv_first_winner);

            topLayout = itemView.findViewById(R.id.ll_top);
        }

        @Override
        public void onClick(View v) {
            // Only views that bind tagged with an Integer position and gave this holder as
            // listener reach here, so the cast holds for them.
            notifyItemClicked(((Integer) v.getTag()), v);
        }

        @Override
        public void bind(int position) {
            // the position tag lets onClick report which row was clicked
            joinText.setTag(position);
            winnersLayout.setTag(position);

            // The share icon is tagged even when its listener is removed below, so the tag is
            // already current if the row is rebound for an open contest.
            shareImage.setTag(position);


            if (position == contests.size() - 1) {
                setViewVisibility(separatorView, View.GONE);
            } else {
                setViewVisibility(separatorView,  View.GONE);
            }

            // get throws for a position outside the list; a null entry at a valid position takes
            // the clearing branch at the end.
            ContestModel contest = contests.get(position);
            if (null != contest) {
                // Listeners are set again on every bind because the null-entry branch removes them
                // from reused holders.
                joinText.setOnClickListener(this);
                winnersLayout.setOnClickListener(this);

                // Each amount is prefixed with the activity's currency symbol; for practice
                // contests this price text is replaced further down, so that later step must stay
                // after this one.
                priceText.setText(((BaseActivity) context).currencySymbol+contest.getTotalPriceText());
                entryText.setText(((BaseActivity) context).currencySymbol+contest.getEntryFeesText());
                firstWinnerText.setText(((BaseActivity) context).currencySymbol+contest.getFirst_rank_prize());
                winnersText.setText(String.valueOf(contest.getTotal_winners()));

                // The icon appears only with two or more winners, the same rule the click listener
                // uses before opening the winners dialog.
                if(contest.getTotal_winners()>1){
                    setViewVisibility(winnersIcon, View.VISIBLE);
                }
                else{
                    setViewVisibility(winnersIcon, View.GONE);
                }

                String bonusValue = contest.getCashBonusValueString();
                // The bonus row is shown only when the bonus string is not blank, and hidden
                // otherwise so a reused row does not keep an old value.
                if (isNotBlank(bonusValue)) {
                    bonusValueText.setText(bonusValue);
                    setViewVisibility(bonusLayout, View.VISIBLE);

                }
                else{
                    setViewVisibility(bonusLayout, View.GONE);
                }

                teamsProgress.setMax(contest.getTotal_team());
                // Progress counts filled spots: with 100 total and 30 left, max is 100 and
                // progress is 70.
                teamsProgress.setProgress(contest.getTotal_team() - contest.getTotal_team_left());

                teamsLeftText.setText(contest.getTotal_team_left() + " spots left");
                totalTeamsText.setText(contest.getTotal_team() + " spots");





                // An open contest keeps sharing active at full opacity and shows the join text,
                // whose label depends on whether more joins are allowed.
                if(!contest.isContestFull())
                {


                    shareImage.setOnClickListener(this);
                    shareImage.setAlpha(1.0f);
                    setViewVisibility(joinText,View.VISIBLE);

                    // When more joins are allowed, the label is the entry fee, except for a
                    // practice contest the user has already joined, which reads JOIN+; with no
                    // joins left it reads JOINED.
                    if(contest.isMoreJoinAvailable()) {
                        if(contest.isAtleastOneTeamJoin()) {
                            if(contest.isPracticeContest()) {
                                joinText.setText("JOIN+");
                            }
                            else {
                                joinText.setText(((BaseActivity) context).currencySymbol+contest.getEntryFeesText());
                            }
                        }
                        else {
                            joinText.setText(((BaseActivity) context).currencySymbol+contest.getEntryFeesText());
                        }
                    }
                    else {
                        joinText.setText("JOINED");
                    }

                }
                else {


                    // A full contest loses its share listener and dims the icon to 0.2 alpha, and
                    // the spots-left text reads Contest Full.
                    shareImage.setOnClickListener(null);
                    shareImage.setAlpha(0.2f);


                    teamsLeftText.setText("Contest Full");
                    setViewVisibility(joinText,View.GONE);

                    if(contest.isAtleastOneTeamJoin()) {
                        joinText.setText("JOINED");
                    }
                    else {
                        joinText.setText("FULL");
                    }

                }

                // The share area appears only after the user has joined the contest with at least
                // one team.
                if(contest.isAtleastOneTeamJoin()) {
                    setViewVisibility(shareLayout,View.VISIBLE);
                }
                else {
                    setViewVisibility(shareLayout,View.GONE);
                }




                if(contest.isConfirmWin()) {
                    setViewVisibility(confirmWinText,View.VISIBLE);
                    setViewVisibility(confirmWinningLayout,View.VISIBLE);

                }
                else {
                    setViewVisibility(confirmWinText,View.GONE);
                    setViewVisibility(confirmWinningLayout,View.GONE);
                }

                // The single or multi badge is drawn by its background drawable with empty text,
                // and the title beside it names the entry type.
                if(contest.isMultiJoinContest()) {
                    singleMultiText.setText("");
                    singleMultiText.setBackground(context.getResources().getDrawable(R.drawable.multiples_entery));
                    singleMultiTitle.setText("Multi Entry");
                    setViewVisibility(singleMultiText,View.VISIBLE);
                    setViewVisibility(multiJoinLayout,View.VISIBLE);
                }
                else {
                    singleMultiText.setText("");
                    singleMultiText.setBackground(context.getResources().getDrawable(R.drawable.single_entery));
                    singleMultiTitle.setText("Single Entry");
                    setViewVisibility(singleMultiText,View.VISIBLE);
                    setViewVisibility(multiJoinLayout,View.VISIBLE);
                }

                // INVISIBLE, unlike GONE, keeps this layout's space in the row; a non-blank
                // percent of 60 shows as "60% winner".
                if(contest.isPracticeContest() || !isNotBlank(contest.getTeamWinningPercent())) {
                    setViewVisibility(teamsWingLayout,View.INVISIBLE);
                }
                else {
                    setViewVisibility(teamsWingLayout,View.VISIBLE);

                    teamsWinText.setText(contest.getTeamWinningPercent() + "% winner");

                }


                // A non-blank discounted fee shows next to a discount image whose size comes from
                // the contest as width at index 0 and height at index 1.
                String moreEntryFee = contest.getMoreEntryFeesText();
                if(isNotBlank(moreEntryFee))
                {
                    moreEntryText.setText(((BaseActivity) context).currencySymbol + moreEntryFee);
                    int[] size = contest.getDiscountImageSizeForContest();
                    // The cast requires the image's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) discountImage.getLayoutParams();
                    layoutParams.width = size[0];
                    layoutParams.height = size[1];
                    discountImage.setLayoutParams(layoutParams);
                    ((BaseActivity) context).loadImage(context, discountImage, null, contest.getDiscount_image(), R.mipmap.ic_launcher_notification);
                    setViewVisibility(discountImage,View.VISIBLE);
                }
                else {
                    moreEntryText.setText("");
                    setViewVisibility(discountImage,View.GONE);
                }

                // Practice contests hide the top layout and replace the price set earlier with the
                // words Practice Contest.
                if(contest.isPracticeContest()) {
                    setViewVisibility(topLayout,View.GONE);
                    setViewVisibility(winnersCountLayout,View.VISIBLE);
                    priceText.setText("Practice Contest");
                }
                else {
                    setViewVisibility(topLayout,View.VISIBLE);
                    setViewVisibility(winnersCountLayout,View.VISIBLE);
                }


            }
            else {

                // A null entry clears text, progress and listeners so a reused holder neither
                // shows nor acts on the previous contest's data.
                setViewVisibility(bonusLayout,View.GONE);
                setViewVisibility(shareLayout,View.GONE);
                setViewVisibility(confirmWinText,View.GONE);
                setViewVisibility(singleMultiText,View.GONE);
                setViewVisibility(teamsWingLayout,View.INVISIBLE);

                joinText.setOnClickListener(null);
                winnersLayout.setOnClickListener(null);

                shareImage.setOnClickListener(null);

                priceText.setText("");
                winnersText.setText("");
                entryText.setText("");
                teamsProgress.setProgress(0);
                teamsLeftText.setText("");
                totalTeamsText.setText("");

            }
        }
    }
}
