/*
 * Feeds a recycler list of contests through the base recycler adapter. The row count is capped at
 * five unless all contests are to be shown. Each row's holder reads its ContestModel and sets the
 * prize, fee, winner, spot, entry-type, bonus and discount views from it. Taps on the join button,
 * the winners layout and the share icon go back through the base adapter's item-click
 * notification, with the row position read from each view's tag set during binding. The hosting
 * context must be a BaseActivity, because currency symbols and image loading come from it.
 */
package app.ui.contest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;
import app.util.StringUtils;

import com.app.model.ContestModel;
import com.mycrick11.R;

import java.util.List;

public class ContestListAdapter extends BaseRecyclerAdapter {

    /**
     * Cast to BaseActivity whenever a row is bound, for the currency symbol and image loading, so
     * it must be of that type.
     */
    public Context context;
    /**
     * Rows index straight into this list; a null list gives zero rows.
     */
    public List<ContestModel> contests;
    /**
     * When false, at most the first five contests are shown.
     */
    public boolean showAllContests;

    public ContestListAdapter(Context context, List<ContestModel> contests, boolean showAllContests) {
        this.context = context;
        this.contests = contests;
        this.showAllContests = showAllContests;
    }

    @Override
    public int getDataCount() {
        // Example: 8 contests with showAllContests false give 5 rows, and 3 contests give 3; with
        // the flag true, 8 contests give 8 rows.
        return contests == null ? 0 : (contests.size() > 5 && !showAllContests) ? 5 : contests.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Every row uses the same contest item layout.
        return new ContestViewHolder(inflateLayout(R.layout.item_contest_view_adapter));
    }

    /**
     * Holds the row's views, looked up once at construction, so that binding only updates them.
     */
    public class ContestViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView singleMultiLabel, singleMultiTitle, confirmWinLabel;
        public TextView priceTotal, winnersText, entryFee, firstWinnerText, teamsLeft, totalTeams,
                joinButton, moreEntry, bonusText, teamsWinText;
        public LinearLayout winnersCountLayout, winnersLayout, shareLayout, teamsWinLayout, bonusLayout;
        public LinearLayout topLayout, multiJoinLayout, compressionLayout;
        public LinearLayout confirmWinningLayout;
        public ProgressBar teamsProgress;
        public ImageView winnersIcon, shareIcon, discountImage;
        public View separatorView;

        public ContestViewHolder(View itemView) {
            super(itemView);
            singleMultiLabel = itemView.findViewById(R.id.tv_single_multi);
            singleMultiTitle = itemView.findViewById(R.id.tv_single_multi_title);
            confirmWinLabel = itemView.findViewById(R.id.tv_confirm_win);
            priceTotal = itemView.findViewById(R.id.tv_price_pool);
            TextView priceTotalTitle = itemView.findViewById(R.id.tv_price_pool_title);
            winnersLayout = itemView.findViewById(R.id.ll_winners);
            winnersCountLayout = itemView.findViewById(R.id.ll_winners_count);
            winnersText = itemView.findViewById(R.id.tv_winners);
            winnersIcon = itemView.findViewById(R.id.iv_winners);
            entryFee = itemView.findViewById(R.id.tv_entry);
            teamsProgress = itemView.findViewById(R.id.pb_teams);
            teamsLeft = itemView.findViewById(R.id.tv_teams_left);
            totalTeams = itemView.findViewById(R.id.tv_total_teams);
            joinButton = itemView.findViewById(R.id.tv_join);
            separatorView = itemView.findViewById(R.id.view_seprator);
            moreEntry = itemView.findViewById(R.id.tv_more_entry);
            discountImage = itemView.findViewById(R.id.iv_discount_image);
            shareLayout = itemView.findViewById(R.id.ll_contest_share);
            shareIcon = itemView.findViewById(R.id.iv_contest_share);
            teamsWinLayout = itemView.findViewById(R.id.ll_teams_wing);
            teamsWinText = itemView.findViewById(R.id.tv_teams_win);
            bonusLayout = itemView.findViewById(R.id.ll_bonus_lay);
            bonusText = itemView.findViewById(R.id.tv_bonus_value);
            confirmWinningLayout = itemView.findViewById(R.id.ll_confirm_winning);
            multiJoinLayout = itemView.findViewById(R.id.ll_multi_join);
            firstWinnerText = itemView.findViewById(R.id.tv_first_winner);
            topLayout = itemView.findViewById(R.id.ll_top);
            compressionLayout = itemView.findViewById(R.id.ll_compression);
        }

        @Override
        public void onClick(View view) {
            // The tag is the adapter position stored by bind, so the listener learns which contest
            // and which view were tapped.
            notifyItemClicked((Integer) view.getTag(), view);
        }

        @Override
        public void bind(int position) {
            // Tags are refreshed on every bind because a recycled holder may still carry another
            // row's position.
            joinButton.setTag(position);
            winnersLayout.setTag(position);
            shareIcon.setTag(position);
            if (position == contests.size() - 1) {
                setViewVisibility(separatorView, View.GONE);
            } else {
                setViewVisibility(separatorView, View.GONE);
            }
            // A null entry in the list is allowed and is handled by the reset branch below.
            ContestModel model = contests.get(position);
            bindContestData(model);
        }

        private void bindContestData(ContestModel model) {
            // Clears a recycled row's text, progress and listeners so that nothing from the
            // previous contest stays visible or clickable.
            if (model == null) {
                setViewVisibility(bonusLayout, View.GONE);
                setViewVisibility(shareLayout, View.GONE);
                setViewVisibility(confirmWinLabel, View.GONE);
                setViewVisibility(singleMultiLabel, View.GONE);
                setViewVisibility(teamsWinLayout, View.INVISIBLE);
                joinButton.setOnClickListener(null);
                winnersLayout.setOnClickListener(null);
                shareIcon.setOnClickListener(null);
                priceTotal.setText("");
                winnersText.setText("");
                entryFee.setText("");
                teamsProgress.setProgress(0);
                teamsLeft.setText("");
                totalTeams.setText("");
                return;
            }

            // The share icon gets its listener only further down, and only when the contest is not
            // full.
            joinButton.setOnClickListener(this);
            winnersLayout.setOnClickListener(this);
            priceTotal.setText(((BaseActivity) context).currencySymbol + model.getTotalPriceText());
            entryFee.setText(((BaseActivity) context).currencySymbol + model.getEntryFeesText());
            winnersText.setText(String.valueOf(model.getTotal_winners()));
            // The winners icon appears only for more than one winner; with one or zero winners it
            // is hidden.
            if (model.getTotal_winners() > 1) {
                setViewVisibility(winnersIcon, View.VISIBLE);
            } else {
                setViewVisibility(winnersIcon, View.GONE);
            }
            String bonus = model.getCashBonusValueString();
            if (isNotBlank(bonus)) {
                bonusText.setText(bonus);
                setViewVisibility(bonusLayout, View.VISIBLE);
            } else {
                setViewVisibility(bonusLayout, View.GONE);
            }
            firstWinnerText.setText(((BaseActivity) context).currencySymbol + model.getFirst_rank_prize());

            // Progress counts filled spots: 100 total with 30 left sets max 100 and progress 70,
            // shown as "30 spots left" and "100 spots".
            teamsProgress.setMax(model.getTotal_team());
            teamsProgress.setProgress(model.getTotal_team() - model.getTotal_team_left());
            teamsLeft.setText(model.getTotal_team_left() + " spots left");
            totalTeams.setText(model.getTotal_team() + " spots");
            // An open contest keeps the share icon active and the join button visible; the
            // button's label depends on whether more entries are allowed and whether the user has
            // already joined.
            if (!model.isContestFull()) {
                shareIcon.setOnClickListener(this);
                shareIcon.setAlpha(1f);
                setViewVisibility(joinButton, View.VISIBLE);
                // Only a practice contest that the user has already joined shows JOIN+; every
                // other joinable case shows the entry fee with the currency symbol.
                if (model.isMoreJoinAvailable()) {
                    if (model.isAtleastOneTeamJoin()) {
                        if (model.isPracticeContest()) {
                            joinButton.setText("JOIN+");
                        } else {
                            joinButton.setText(((BaseActivity) context).currencySymbol + model.getEntryFeesText());
                        }
                    } else {
                        joinButton.setText(((BaseActivity) context).currencySymbol + model.getEntryFeesText());
                    }
                } else {
                    // With no more entries allowed, the button reads JOINED.
                    joinButton.setText("JOINED");
                }
            } else {
                // A full contest dims and disables the share icon, replaces the spots-left text
                // and hides the join button, while still setting that button's label.
                shareIcon.setOnClickListener(null);
                shareIcon.setAlpha(0.20f);
                teamsLeft.setText("Contest Full");
                setViewVisibility(joinButton, View.GONE);
                if (model.isAtleastOneTeamJoin()) {
                    joinButton.setText("JOINED");
                } else {
                    joinButton.setText("FULL");
                }
            }
            // The share row appears only once the user has at least one team in the contest.
            if (model.isAtleastOneTeamJoin()) {
                setViewVisibility(shareLayout, View.VISIBLE);
            } else {
                setViewVisibility(shareLayout, View.GONE);
            }

            if (model.isConfirmWin()) {
                setViewVisibility(confirmWinLabel, View.VISIBLE);
                setViewVisibility(confirmWinningLayout, View.VISIBLE);
            } else {
                setViewVisibility(confirmWinLabel, View.GONE);
                setViewVisibility(confirmWinningLayout, View.GONE);
            }
            // Both entry types keep the label and the multi-join layout visible; only the
            // background drawable and the title differ.
            if (model.isMultiJoinContest()) {
                singleMultiLabel.setText("");
                singleMultiLabel.setBackground(context.getResources().getDrawable(R.drawable.multiples_entery));
                singleMultiTitle.setText("Multi Entry");
                setViewVisibility(singleMultiLabel, View.VISIBLE);
                setViewVisibility(multiJoinLayout, View.VISIBLE);
            } else {
                singleMultiLabel.setText("");
                singleMultiLabel.setBackground(context.getResources().getDrawable(R.drawable.single_entery));
                singleMultiTitle.setText("Single Entry");
                setViewVisibility(singleMultiLabel, View.VISIBLE);
                setViewVisibility(multiJoinLayout, View.VISIBLE);
            }


            // Practice contests never show the winning percentage; INVISIBLE rather than GONE
            // keeps its space in the row.
            if (!model.isPracticeContest() && isNotBlank(model.getTeamWinningPercent())) {
                setViewVisibility(teamsWinLayout, View.VISIBLE);
                teamsWinText.setText(model.getTeamWinningPercent() + "% winner");
            } else {
                setViewVisibility(teamsWinLayout, View.INVISIBLE);
            }
            String moreEntryText;
            // The assignment inside the condition reads the extra-entry fee once; when that fee is
            // present it is shown with the currency symbol.
            if (isNotBlank(moreEntryText = model.getMoreEntryFeesText())) {
                StringUtils.appendAndSetText(new StringBuilder(), ((BaseActivity) context).currencySymbol, moreEntryText, moreEntry);
                if (isDiscountHidden()) {
                    setViewVisibility(discountImage, View.GONE);
                } else {
                    // The model gives the image width in element 0 and the height in element 1;
                    // both are applied to the view's LinearLayout params before the image is
                    // loaded.
                    int[] discountValues = model.getDiscountImageSizeForContest();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) discountImage.getLayoutParams();
                    params.width = discountValues[0];
                    params.height = discountValues[1];
                    discountImage.setLayoutParams(params);
                    ((BaseActivity) context).loadImage(context, discountImage, null, model.getDiscount_image(), R.mipmap.ic_launcher_notification);
                    setViewVisibility(discountImage, View.VISIBLE);
                }
            } else {
                // Without an extra-entry fee the text is cleared, so a recycled row shows no stale
                // value.
                moreEntry.setText("");
                setViewVisibility(discountImage, View.GONE);
            }
            // This runs after the prize pool text was set above, so for practice contests
            // "Practice Contest" replaces the amount and the top layout is hidden.
            if (model.isPracticeContest()) {
                setViewVisibility(topLayout, View.GONE);
                setViewVisibility(winnersCountLayout, View.VISIBLE);
                priceTotal.setText("Practice Contest");
            } else {
                setViewVisibility(topLayout, View.VISIBLE);
                setViewVisibility(winnersCountLayout, View.VISIBLE);
            }

            // The compression row simply follows the model flag.
            if (model.isCompressionAllow()) {
                setViewVisibility(compressionLayout, View.VISIBLE);
            } else {
                setViewVisibility(compressionLayout, View.GONE);
            }


        }
    }

    public boolean isDiscountHidden() {
        throw null;
    }
}
