/*
 * Lists withdrawal records grouped under date headers, with an optional load-more row at the end.
 * getHeaderId maps each record to the start of its day, so records from the same day share one
 * header. getDataCount and getViewType add and mark the extra row when showLoadMore is set. Each
 * withdrawal row shows the amount, a status coloured by state, a rejection reason, and a detail
 * block that expands according to the model's isOpened flag. Taps on the info icon or info text
 * report the row position.
 */
package app.ui.withdrawhistory2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ScreenMetrics;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.logging.PagedAdapter;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.WithdrawHistoryModel;
import com.app.ui.MyApplication;
import com.mycrick11.R;

import java.util.List;

public class WithdrawHistoryAdapter extends AbstractLogger implements PagedAdapter {
    /**
     * A 5 dp gap below each card except the last, converted to pixels once in the constructor.
     */
    public final int itemBottomMargin;
    public Context context;
    /**
     * When true, one extra row at index withdrawals.size() uses the load-more layout.
     */
    public boolean showLoadMore = false;

    public List<WithdrawHistoryModel> withdrawals;

    public WithdrawHistoryAdapter(Context context, List<WithdrawHistoryModel> withdrawals) {
        this.context = context;
        this.withdrawals = withdrawals;
        itemBottomMargin = ScreenMetrics.getInstance().dpToPx(5.0F);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup layout) {
        return new WithdrawHistoryAdapter.DateHeaderViewHolder(inflateLayout(R.layout.item_transaction_header_adapter));
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WithdrawHistoryAdapter.DateHeaderViewHolder) holder).bind(position);
    }

    @Override
    public long getHeaderId(int position) {
        // The load-more row gets header id -1, which keeps it out of every day group.
        if (showLoadMore && position == withdrawals.size()) {
            return -1;
        }
        WithdrawHistoryModel transactionTeamModel = withdrawals.get(position);
        // created_at is treated as seconds and turned into milliseconds before startOfDay; the
        // 1000L keeps the multiplication in long. For example, two records at 09:00 and 18:00 on
        // the same day get the same id and share one header.
        return MyApplication.startOfDay(transactionTeamModel.getCreated_at() * 1000L);
    }

    @Override
    public int getDataCount() {
        if (withdrawals == null) {
            return 0;
        }

        // For example, 10 records with showLoadMore set give 11 rows.
        return showLoadMore ? withdrawals.size() + 1 : withdrawals.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createOtherViewHolder(ViewGroup layout, int viewType) {
        // View type 1 gets the withdrawal layout; any other type, such as 404, gets the load-more
        // layout.
        if (1 == viewType) {
            return new WithdrawViewHolder(inflateLayout(R.layout.item_withdraw_history_adapter));
        }
        return new BaseRecyclerAdapter.DefaultViewHolder(inflateLayout(R.layout.item_load_more_adapter));
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return null;
    }

    @Override
    public int getViewType(int position) {
        // With a null list, every position is typed as a withdrawal row.
        if (withdrawals == null) {
            return 1;
        }
        if (showLoadMore && position == withdrawals.size()) {
            // 404 marks the trailing load-more row.
            return 404;
        }
        return 1;
    }

    public int getFooterMargin() {
        throw null;
    }

    public class DateHeaderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView dateText;

        public DateHeaderViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.tv_date);
        }

        @Override
        public void bind(int position) {
            // The load-more position gets a blank header and reads no record.
            if (showLoadMore && position == withdrawals.size()) {
                dateText.setText("");
                return;
            }
            WithdrawHistoryModel withdrawHistoryModel = withdrawals.get(position);
            dateText.setText(withdrawHistoryModel.getCreatedDateText());
        }
    }


    public class WithdrawViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public CardView cardData;
        public TextView amountText;
        public TextView statusText;
        public TextView reasonText;

        public TextView infoText;
        public ImageView infoIcon;

        public LinearLayout detailLayout;
        public TextView transactionIdText;
        public TextView dateText;
        public TextView teamNameText;

        public WithdrawViewHolder(View view) {
            super(view);
            this.cardData = (CardView) view.findViewById(R.id.cv_data);
            this.amountText = (TextView) view.findViewById(R.id.tv_amount);
            this.statusText = (TextView) view.findViewById(R.id.tv_transaction_status);
            this.reasonText = (TextView) view.findViewById(R.id.tv_reason);

            this.infoText = (TextView) view.findViewById(R.id.tv_info);
            this.infoIcon = (ImageView) view.findViewById(R.id.iv_info);

            this.detailLayout = (LinearLayout) view.findViewById(R.id.ll_transaction_detail);
            this.transactionIdText = (TextView) view.findViewById(R.id.tv_transaction_id);
            this.dateText = (TextView) view.findViewById(R.id.tv_transaction_date);
            this.teamNameText = (TextView) view.findViewById(R.id.tv_transaction_team_name);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag that bind sets on both info views.
            Integer position = (Integer) v.getTag();
            notifyItemClicked(position, v);
        }

        @Override
        public void bind(int position) {
            infoIcon.setTag(position);
            infoText.setTag(position);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardData.getLayoutParams();
            // The last record's card takes its bottom margin from getFooterMargin; every other
            // card uses the 5 dp gap.
            if (position == withdrawals.size() - 1) {
                layoutParams.bottomMargin = getFooterMargin();
            } else {
                layoutParams.bottomMargin = itemBottomMargin;
            }
            cardData.setLayoutParams(layoutParams);

            WithdrawHistoryModel withdrawHistoryModel = withdrawals.get(position);
            // A null entry blanks the row and removes the info listeners, so no click can be
            // reported for it.
            if (withdrawHistoryModel == null) {
                amountText.setText("");
                statusText.setText("");
                statusText.setTextColor(context.getResources().getColor(R.color.colorWhite));

                setViewVisibility(detailLayout, View.GONE);
                setViewVisibility(reasonText, View.GONE);

                infoIcon.setOnClickListener(null);
                infoText.setOnClickListener(null);
                return;
            }

            infoIcon.setOnClickListener(this);
            infoText.setOnClickListener(this);

            // The reason is always filled in, but only the rejected state makes it visible.
            reasonText.setText(withdrawHistoryModel.getReason());

            BaseActivity baseActivity = (BaseActivity) context;
            amountText.setText(baseActivity.currencySymbol + withdrawHistoryModel.getAmountText());
            statusText.setText(withdrawHistoryModel.getStatusText());
            // Pending shows orange, rejected shows the button colour with the reason visible,
            // completed shows green, and any other status shows white.
            if (withdrawHistoryModel.isPending()) {
                setViewVisibility(reasonText, View.GONE);
                statusText.setTextColor(context.getResources().getColor(R.color.colorOrange));
            } else if (withdrawHistoryModel.isRejected()) {
                setViewVisibility(reasonText, View.VISIBLE);
                statusText.setTextColor(context.getResources().getColor(R.color.colorButton));
            } else if (withdrawHistoryModel.isCompleted()) {
                setViewVisibility(reasonText, View.GONE);
                statusText.setTextColor(context.getResources().getColor(R.color.colorActivateGreen));
            } else {
                setViewVisibility(reasonText, View.GONE);
                statusText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }


            transactionIdText.setText(withdrawHistoryModel.getTransaction_id());
            dateText.setText(withdrawHistoryModel.getCreatedText());
            // The team name is always blank for withdrawals.
            teamNameText.setText("");

            // Expansion is read from the model's flag rather than from the view, so it survives
            // when holders are reused; the arrow icon matches the state.
            if (withdrawHistoryModel.isOpened()) {
                setViewVisibility(detailLayout, View.VISIBLE);
                infoIcon.setImageResource(R.drawable.uparrow_3x);
            } else {
                setViewVisibility(detailLayout, View.GONE);
                infoIcon.setImageResource(R.drawable.arrow_down2_3x);
            }
        }
    }
}
