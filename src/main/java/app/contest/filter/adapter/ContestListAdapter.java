/*
 * Supplies contest rows to BaseRecyclerAdapter. getDataCount reports the list size,
 * createDefaultViewHolder inflates one row layout, and each ContestViewHolder fills its views in
 * bind. bind tags the join, winners and share views with the row position and registers the holder
 * as their click listener, so onClick can hand the position and the clicked view to
 * notifyItemClicked. Holders are reused, so bind sets most views' text and visibility explicitly
 * on both the filled and the blank path rather than relying on layout defaults.
 */
package app.contest.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ContestModel;
import com.mycrick11.R;

import java.util.List;

/**
 * Recycler adapter for contest rows: prize pool, entry fee, winners, spot fill and a join button
 * whose label follows the user's join state. activityContext must be a BaseActivity, because bind casts
 * it to read currencySymbol and to load images.
 */
public
class ContestListAdapter extends BaseRecyclerAdapter
{
    /**
     * The context is held as a plain Context but cast to BaseActivity throughout bind. The list
     * reference is read on every bind, so its contents at bind time decide what a row shows.
     */
    public Context     activityContext;
    public   List<ContestModel> contests;


    @Override
    public
    int getDataCount()
    {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        if (contests == null) {
            return 0;
        }
        return contests.size();
    }


    public
    ContestListAdapter(Context context, List<ContestModel> contests)
    {
        this.activityContext = context;
        this.contests = contests;
    }


    @Override
    public
    BaseViewHolder createDefaultViewHolder()
    {
        // Every row uses this one layout; the adapter has no view-type switching.
        return new ContestViewHolder(inflateLayout(R.layout.item_contest_view_adapter));
    }

    public
    class ContestViewHolder extends BaseViewHolder
    {
        /**
         * View references are looked up once in the constructor, so bind does no findViewById per
         * row.
         */
        public
        TextView tvSingleMulti, tvConfirmWin;

        public
        TextView tvPricePoolTitle;
        public
        TextView tvPricePool;
        public
        LinearLayout llWinners,
                llWinnersCount;
        public
        TextView tvWinners;
        public
        ImageView ivWinners;
        public
        TextView tvEntry;
        public
        ProgressBar pbTeams;
        public
        TextView tvTeamsLeft;
        public
        TextView tvTotalTeams;
        public
        TextView tvJoin;

        public
        View viewSeparator;


        public
         TextView tvMoreEntry;
        public
        ImageView ivDiscountImage;
        public
        LinearLayout llContestShare;

        public
        ImageView ivContestShare;

        public
        LinearLayout llTeamsWing;

        public
        TextView tvTeamsWin;
        public
        LinearLayout llBonusLay;
        public
        TextView tvBonusValue;


        public
        ContestViewHolder(View itemView)
        {
            super(itemView);

            tvSingleMulti = (TextView) itemView.findViewById(R.id.tv_single_multi);
            tvConfirmWin = (TextView) itemView.findViewById(R.id.tv_confirm_win);

            tvPricePoolTitle = (TextView) itemView.findViewById(R.id.tv_price_pool_title);
            tvPricePool = (TextView) itemView.findViewById(R.id.tv_price_pool);

            llWinners = (LinearLayout) itemView.findViewById(R.id.ll_winners);
             llWinnersCount = (LinearLayout) itemView.findViewById(R.id.ll_winners_count);
            tvWinners = (TextView) itemView.findViewById(R.id.tv_winners);
            ivWinners = (ImageView) itemView.findViewById(R.id.iv_winners);

            tvEntry = (TextView) itemView.findViewById(R.id.tv_entry);

            pbTeams = (ProgressBar) itemView.findViewById(R.id.pb_teams);
            tvTeamsLeft = (TextView) itemView.findViewById(R.id.tv_teams_left);
            tvTotalTeams = (TextView) itemView.findViewById(R.id.tv_total_teams);

            tvJoin = (TextView) itemView.findViewById(R.id.tv_join);

            viewSeparator = itemView.findViewById(R.id.view_seprator);

            tvMoreEntry = (TextView) itemView.findViewById(R.id.tv_more_entry);
            ivDiscountImage = (ImageView) itemView.findViewById(R.id.iv_discount_image);
            llContestShare = (LinearLayout) itemView.findViewById(R.id.ll_contest_share);

            ivContestShare = (ImageView) itemView.findViewById(R.id.iv_contest_share);

            llTeamsWing = (LinearLayout) itemView.findViewById(R.id.ll_teams_wing);
            tvTeamsWin = (TextView) itemView.findViewById(R.id.tv_teams_win);

             llBonusLay = (LinearLayout) itemView.findViewById(R.id.ll_bonus_lay);
             tvBonusValue = (TextView) itemView.findViewById(R.id.tv_bonus_value);
        }


        @Override
        public
        void onClick(View v)
        {
            // The Integer cast relies on the position tag that bind sets. Only the tagged views
            // receive this holder as their click listener.
            notifyItemClicked((Integer) v.getTag(), v);
        }


        @Override
        public
        void bind(int position)
        {
            // Tags are set again on every bind because a recycled holder may still carry an
            // earlier row's position.
            tvJoin.setTag(position);
            llWinners.setTag(position);
            ivContestShare.setTag(position);

            if (position == contests.size() - 1) {
                setViewVisibility(viewSeparator, View.GONE);
            } else {
                setViewVisibility(viewSeparator, View.GONE);
            }

            // A null entry is allowed and renders a blanked row with no click listeners in the
            // else branch.
            ContestModel obj = contests.get(position);

            if (obj != null) {
                tvJoin.setOnClickListener(this);
                llWinners.setOnClickListener(this);

                // Amounts are prefixed with the activity's currencySymbol. For example, a symbol
                // of "$" and a text of "100" give "$100".
                tvPricePool.setText(((BaseActivity) activityContext).currencySymbol + obj.getTotalPriceText());

                tvEntry.setText(((BaseActivity) activityContext).currencySymbol + obj.getEntryFeesText());

                tvWinners.setText(String.valueOf(obj.getTotal_winners()));
                // The winners icon shows only when there is a breakdown to open, matching the
                // more-than-one check in the click handler.
                if (obj.getTotal_winners() > 1) {
                    setViewVisibility(ivWinners, View.VISIBLE);
                } else {
                    setViewVisibility(ivWinners, View.GONE);
                }

                String sCashValue = obj.getCashBonusValueString();
                if (isNotBlank(sCashValue)) {
                    tvBonusValue.setText(sCashValue);

                    setViewVisibility(llBonusLay, View.VISIBLE);
                } else {
                    setViewVisibility(llBonusLay, View.GONE);
                }

                // The bar counts filled spots. With 100 spots and 30 left, max is 100 and progress
                // is 70.
                pbTeams.setMax(obj.getTotal_team());
                pbTeams.setProgress(obj.getTotal_team() - obj.getTotal_team_left());

                tvTeamsLeft.setText("Only " + obj.getTotal_team_left() + " spots left");
                tvTotalTeams.setText(obj.getTotal_team() + " Spots");

                // An open contest enables sharing at full opacity. Its join label is JOINED once
                // no further joins remain; otherwise a practice contest shows JOIN, or JOIN+ when
                // a team is already in, and a paid contest shows its currency-prefixed entry fee
                // in both cases.
                if (!obj.isContestFull()) {
                    ivContestShare.setOnClickListener(this);
                    ivContestShare.setAlpha(1.0f);
                    if (obj.isMoreJoinAvailable()) {
                        if (obj.isAtleastOneTeamJoin()) {
                            if (obj.isPracticeContest()) {
                                tvJoin.setText("JOIN+");
                            } else {
                                tvJoin.setText(((BaseActivity) activityContext).currencySymbol + obj.getEntryFeesText());
                            }
                        } else {
                            if (obj.isPracticeContest()) {
                                tvJoin.setText("JOIN");
                            } else {
                                tvJoin.setText(((BaseActivity) activityContext).currencySymbol + obj.getEntryFeesText());
                            }
                        }
                    } else {
                        tvJoin.setText("JOINED");
                    }
                } else {
                    // A full contest drops the share listener and dims the icon to 20% opacity.
                    // The listener must be removed because a recycled holder may have had it set
                    // for an open contest. The label reads JOINED if the user has a team in, else
                    // FULL.
                    ivContestShare.setOnClickListener(null);
                    ivContestShare.setAlpha(0.2f);

                    if (obj.isAtleastOneTeamJoin()) {
                        tvJoin.setText("JOINED");
                    } else {
                        tvJoin.setText("FULL");
                    }
                }

                // The share container appears only once the user has at least one team in the
                // contest.
                if (obj.isAtleastOneTeamJoin()) {
                    setViewVisibility(llContestShare, View.VISIBLE);
                } else {
                    setViewVisibility(llContestShare, View.GONE);
                }

                if (obj.isConfirmWin()) {
                    setViewVisibility(tvConfirmWin, View.VISIBLE);
                } else {
                    setViewVisibility(tvConfirmWin, View.GONE);
                }

                // The badge reads M for multi-join contests and S otherwise, and it is made
                // visible for every non-null row.
                if (obj.isMultiJoinContest()) {
                    tvSingleMulti.setText("M");
                    setViewVisibility(tvSingleMulti, View.VISIBLE);
                } else {
                    tvSingleMulti.setText("S");
                    setViewVisibility(tvSingleMulti, View.VISIBLE);
                }

                // Practice contests never show the winning-percentage strip; a value of "45" would
                // read "45% Teams win". INVISIBLE rather than GONE keeps the strip's space, so the
                // row layout does not shift.
                if (!obj.isPracticeContest() && isNotBlank(obj.getTeamWinningPercent())) {
                    setViewVisibility(llTeamsWing, View.VISIBLE);

                    tvTeamsWin.setText(obj.getTeamWinningPercent() + "% Teams win");
                } else {
                    setViewVisibility(llTeamsWing, View.INVISIBLE);
                }

                // When a more-entry fee text exists, the discount image is resized before loading:
                // index 0 of the size array sets the width and index 1 the height. The image's
                // layout params are cast to LinearLayout.LayoutParams, so the image must sit
                // inside a LinearLayout.
                String sMoreEntry = obj.getMoreEntryFeesText();
                if (isNotBlank(sMoreEntry)) {
                    tvMoreEntry.setText(((BaseActivity) activityContext).currencySymbol + sMoreEntry);

                    int[] iSize = obj.getDiscountImageSizeForContest();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivDiscountImage.getLayoutParams();
                    layoutParams.width = iSize[0];
                    layoutParams.height = iSize[1];
                    ivDiscountImage.setLayoutParams(layoutParams);
                    ((BaseActivity) activityContext).loadImage(activityContext, ivDiscountImage, null, obj.getDiscount_image(), R.mipmap.ic_launcher_notification);

                    setViewVisibility(ivDiscountImage, View.VISIBLE);
                } else {
                    // Without a more-entry fee, the text is cleared and the image kept INVISIBLE,
                    // so a recycled row shows no stale discount.
                    tvMoreEntry.setText("");
                    setViewVisibility(ivDiscountImage, View.INVISIBLE);
                }

                // A zero prize pool is shown as a practice contest. The pool title and winners
                // count are hidden, and "Practice Contest" replaces the currency text set earlier
                // in this method.
                if (obj.getTotal_price() == 0) {
                    setViewVisibility(tvPricePoolTitle, View.GONE);
                    setViewVisibility(llWinnersCount, View.GONE);

                    tvPricePool.setText("Practice Contest");
                } else {
                    setViewVisibility(tvPricePoolTitle, View.VISIBLE);
                    setViewVisibility(llWinnersCount, View.VISIBLE);
                }
            } else {
                // A null row hides the optional parts and drops all three click listeners, so a
                // recycled holder shows no stale data and ignores taps.
                setViewVisibility(llBonusLay, View.GONE);
                setViewVisibility(llContestShare, View.GONE);
                setViewVisibility(tvConfirmWin, View.GONE);
                setViewVisibility(tvSingleMulti, View.GONE);
                setViewVisibility(llTeamsWing, View.INVISIBLE);
                tvJoin.setOnClickListener(null);
                llWinners.setOnClickListener(null);
                ivContestShare.setOnClickListener(null);
                tvPricePool.setText("");
                tvWinners.setText("");
                tvEntry.setText("");
                pbTeams.setProgress(0);
                tvTeamsLeft.setText("");
                tvTotalTeams.setText("");
            }
        }
    }
}
