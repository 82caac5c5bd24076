/*
 * Supplies the tiles of a grid of preset entry-fee amounts. Each tile shows one amount with a
 * currency symbol, a check mark when it equals the selected amount, and, when a discount
 * percentage is set, a struck-through undiscounted amount. The constructor fixes the data and the
 * tile width. The hosting code changes selectedAmount and refreshes the adapter, and each holder's
 * bind reads that shared state.
 */
package app.contest.entryfee.amount;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.logging.AbstractLogger;
import app.ui.base.BaseRecyclerAdapter;
import app.util.StringUtils;

import com.mycrick11.R;

import java.util.List;

public class AmountAdapter extends AbstractLogger {
    public Context activityContext;
    public List<String> amounts;
    /**
     * Compared against each amount after '.00' is stripped, so a selection of '50' checks an item
     * stored as '50.00'.
     */
    public String selectedAmount = "";
    public int itemWidth = 0;
    /**
     * An empty value or '0' means no discount, and the struck-through text is then hidden.
     */
    public String discountPercent = "";

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new AmountViewHolder(inflateLayout(R.layout.item_choose_entery_free_adapter));
    }

    @Override
    public int getDataCount() {
        return amounts == null ? 0 : amounts.size();
    }

    /**
     * Returns null for a position at or past the end of the list; a null list counts as empty.
     */
    public String getAmount(int position) {
        int dataCount = amounts == null ? 0 : amounts.size();
        if (position < dataCount) {
            return amounts.get(position);
        }
        return null;
    }

    public class AmountViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public CardView cardView;
        public String currencySymbol = "";
        public TextView amountText;
        public CheckBox selectionBox;
        public TextView moreAmountText;

        public AmountViewHolder(View view) {
            super(view);
            // Reads the outer adapter's context, so the constructor must have set it before any
            // holder is created.
            this.currencySymbol = AmountAdapter.this.activityContext.getResources().getString(R.string.currency_symbol);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
            this.amountText = (TextView) view.findViewById(R.id.tv_amount);
            this.moreAmountText = (TextView) view.findViewById(R.id.tv_more_amount);
            this.selectionBox = (CheckBox) view.findViewById(R.id.cb_amount);
            // The check box only reflects the selection and cannot be toggled by the user.
            this.selectionBox.setEnabled(false);
            this.selectionBox.setClickable(false);

            // Assumes the card sits in a RelativeLayout; its width becomes a third of the width
            // passed to the constructor.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.cardView.getLayoutParams();
            params.width = AmountAdapter.this.itemWidth;
            this.cardView.setLayoutParams(params);
        }

        @Override
        public void bind(int i) {
            String currentAmount = AmountAdapter.this.getAmount(i).replaceAll("\\.00", "");
            StringUtils.appendAndSetText(new StringBuilder(), this.currencySymbol, currentAmount, this.amountText);
            if (AmountAdapter.this.selectedAmount.equals(currentAmount)) {
                this.selectionBox.setChecked(true);
            } else {
                this.selectionBox.setChecked(false);
            }
            if (AmountAdapter.this.discountPercent.equals("0") || AmountAdapter.this.discountPercent.equals("")) {
                this.moreAmountText.setText("");
                AmountAdapter.this.setViewVisibility(this.moreAmountText, View.GONE);
            } else {
                // Reverses the discount as amount*100/(100-discount): 90 with a discount of 10
                // gives 9000/90 = 100.
                String moreAmount = AmountAdapter.this.formatAmount((Double.parseDouble(currentAmount) * 100.0d) / (100.0d - Double.parseDouble(AmountAdapter.this.discountPercent))).replaceAll("\\.00", "");
                StringUtils.appendAndSetText(new StringBuilder(), this.currencySymbol, moreAmount, this.moreAmountText);
            }
            // Strike-through on the undiscounted amount
            this.moreAmountText.setPaintFlags(this.moreAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public AmountAdapter(Context context, List<String> amounts, int width, String discountPer) {
        this.activityContext = context;
        this.amounts = amounts;
        this.discountPercent = discountPer;
        // A width of 300 gives tiles of 100; rounding covers widths not divisible by three.
        this.itemWidth = Math.round(width / 3.0f);
    }
}
