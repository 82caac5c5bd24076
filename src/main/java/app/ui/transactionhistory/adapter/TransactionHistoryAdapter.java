/*
 * Supplies the date headers and expandable rows for a paged transaction list. Rows come from the
 * transactions list, plus one load-more row at index size when hasLoadMore is set. getDataCount,
 * getViewType, getHeaderId and the header binder all test for that same index, so it never reaches
 * transactions.get. Each transaction's header id comes from the start of its day, so rows from one
 * day share an id. Item rows show amount, type and description, and show the detail block only
 * while the model's opened flag is set.
 */
package app.ui.transactionhistory.adapter;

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

import com.app.model.TransactionHistoryModel;
import com.app.ui.MyApplication;
import com.mycrick11.R;

import java.util.List;

/**
 * TransactionHistory
 */
public class TransactionHistoryAdapter extends AbstractLogger implements PagedAdapter {
    public Context context;
    public List<TransactionHistoryModel> transactions;

    /**
     * When true the list ends with one extra load-more row; nothing in this class changes it after
     * construction.
     */
    public boolean hasLoadMore = false;
    /**
     * Bottom margin of each card, 5 dp converted to pixels once in the constructor.
     */
    public int itemMargin;

    public TransactionHistoryAdapter(Context context, List<TransactionHistoryModel> transactionHistoryModels) {
        this.context = context;
        this.transactions = transactionHistoryModels;
        this.itemMargin = ScreenMetrics.getInstance().dpToPx(5.0F);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new DateHeaderViewHolder(inflateLayout(R.layout.item_transaction_header_adapter));
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateHeaderViewHolder holderMain = (DateHeaderViewHolder) holder;
        holderMain.bind(position);
    }

    @Override
    public long getHeaderId(int position) {
        /** load more */
        if (hasLoadMore && position == transactions.size())
            return -1;

        TransactionHistoryModel model = transactions.get(position);
        // The 1000L literal makes the product a long, so a seconds value above about 2,147,483
        // cannot overflow int. MyApplication.startOfDay of that millisecond value becomes the
        // header id, while the load-more row gets -1.
        return MyApplication.startOfDay(model.getCreated()*1000L);
    }

    @Override
    public int getDataCount() {
        // Example: 10 transactions with hasLoadMore gives 11, the load-more row sitting at index
        // 10; a null list gives 0.
        return transactions == null ? 0 : hasLoadMore ? transactions.size() + 1 : transactions.size();
    }

    /**
     * Overriding this method will allow multiple view types
     */

    @Override
    public int getViewType(int position) {

        // Type 1 is a transaction row and 404 the load-more row; createOtherViewHolder maps every type
        // other than 1 to the load-more layout.
        if (transactions == null) {
            // With no list, every position is reported as a transaction row.
            return 1;

        } else if (hasLoadMore && position == transactions.size()) {
            // load-more row
            return 404;

        }
        return 1;
    }

    /**
     * Creates the transaction item holder, or the load-more holder for any other view type.
     */
    @Override
    public BaseRecyclerAdapter.BaseViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {

        if (1 == viewType) {
            return new TransactionHistoryViewHolder(inflateLayout(R.layout.item_transaction_history_adapter));
        } else {
            return new BaseRecyclerAdapter.DefaultViewHolder(inflateLayout(R.layout.item_load_more_adapter));
        }

    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Returns no holder; every type that getViewType produces is built by
        // createOtherViewHolder.
        return null;
    }

    /**
     * Header holder showing the date text of the row at a position; the load-more position has no
     * model, so it gets blank text.
     */
    public class DateHeaderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public TextView dateText;


        public DateHeaderViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
        }

        @Override
        public void bind(final int position) {

            /** load more item */
            if (hasLoadMore && position == transactions.size()) {

                dateText.setText("");

            } else {

                final TransactionHistoryModel transactionHistoryModel = transactions.get(position);
                dateText.setText(transactionHistoryModel.getCreatedDateText());

            }

        }
    }

    /**
     * Holder for one transaction card; the id, date and team fields inside the detail block are
     * visible only while the model is opened.
     */
    public class TransactionHistoryViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public CardView cardView;
        public TextView amountText;
        public TextView typeText;
        public ImageView infoIcon;
        public TextView infoText;
        public LinearLayout detailLayout;
        public TextView transactionIdText;

        public TextView dateText;

        public TextView teamNameText;
        public TextView teamDescriptionText;


        public TransactionHistoryViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_data);
            amountText = itemView.findViewById(R.id.tv_amount);
            typeText = itemView.findViewById(R.id.tv_transaction_type);
            infoIcon = itemView.findViewById(R.id.iv_info);
            infoText = itemView.findViewById(R.id.tv_info);
            detailLayout = itemView.findViewById(R.id.ll_transaction_detail);
            transactionIdText = itemView.findViewById(R.id.tv_transaction_id);
            dateText = itemView.findViewById(R.id.tv_transaction_date);
            teamNameText = itemView.findViewById(R.id.tv_transaction_team_name);
            teamDescriptionText = itemView.findViewById(R.id.tv_transaction_team_description);
        }

        @Override
        public void onClick(View v) {
            // The info icon and text carry their adapter position as a tag, set in bind, so a tap
            // on either reports that position through notifyItemClicked.
            notifyItemClicked((Integer) v.getTag(), v);
        }

        @Override
        public void bind(int position) {

            // Tags are reset on every bind because recycled holders move to new positions.
            infoIcon.setTag(position);
            infoText.setTag(position);

            // The card must sit in a RelativeLayout; any other parent's params fail this cast.
            final RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();

            if (position == transactions.size() - 1) {
                cardParams.bottomMargin = itemMargin;
            } else {
                cardParams.bottomMargin = itemMargin;
            }
            cardView.setLayoutParams(cardParams);

            final TransactionHistoryModel transactionHistoryModel = transactions.get(position);

            // A null entry clears the main texts, hides the details and removes the info
            // listeners, so taps on that row do nothing.
            if (null == transactionHistoryModel) {

                amountText.setText("");
                typeText.setText("");
                teamDescriptionText.setText("");
                setViewVisibility(detailLayout, View.GONE);
                infoIcon.setOnClickListener(null);
                infoText.setOnClickListener(null);

            } else {

                infoIcon.setOnClickListener(this);
                infoText.setOnClickListener(this);

                // Credits get a plus sign and everything else a minus, e.g. "+ " then the currency
                // symbol then the amount text.
                String icon = "- ";
                if (transactionHistoryModel.isCredit()) {
                    icon = "+ ";
                }

                // The context must be a BaseActivity, whose currencySymbol goes between the sign
                // and the amount; any other context throws ClassCastException.
                amountText.setText(new StringBuilder(icon).append(((BaseActivity) context).currencySymbol).append(transactionHistoryModel.getAmountText()).toString());

                typeText.setText(transactionHistoryModel.getTypeText());
                transactionIdText.setText(transactionHistoryModel.getTransaction_id());
                dateText.setText(transactionHistoryModel.getCreatedText());
                teamNameText.setText("");
                // The description line is shown with its prefix only when the model reports it
                // valid, and is hidden otherwise.
                if (transactionHistoryModel.isValidDescription()) {
                    teamDescriptionText.setText(new StringBuilder("Description : ").append(transactionHistoryModel.getDescription()).toString());
                    setViewVisibility(teamDescriptionText, View.VISIBLE);
                } else {
                    teamDescriptionText.setText("");
                    setViewVisibility(teamDescriptionText, View.GONE);
                }

                // The opened flag, toggled by the item click listener, sets both the detail
                // visibility and the arrow icon.
                if (transactionHistoryModel.isOpened()) {
                    setViewVisibility(detailLayout, View.VISIBLE);
                    infoIcon.setImageResource(R.drawable.uparrow_3x);
                } else {
                    setViewVisibility(detailLayout, View.GONE);
                    infoIcon.setImageResource(R.drawable.arrow_down2_3x);
                }


            }

        }
    }

}
