/*
 * Supplies the suggested entry-fee rows. Each row shows the amount and a checkbox that is checked
 * when the amount equals selectedAmount. When a discount percent is set, each row also shows a
 * struck-through pre-discount amount. Card width is a third of the width passed in.
 */
package app.contest.entryfee.adapter;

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

public class EntryAmountAdapter extends AbstractLogger {
    public Context context;
    public List<String> amounts;
    /**
     * Compared with each row's amount after ".00" removal, so "50" matches a "50.00" row but
     * "50.0" does not.
     */
    public String selectedAmount = "";
    public int itemWidth = 0;
    public String discountPercent = "";

    public class EntryAmountViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public String currencySymbol = "";
        public CardView cardView;
        public TextView amountText;
        public TextView moreAmountText;
        public CheckBox checkBox;

        public EntryAmountViewHolder(View view) {
            super(view);
            currencySymbol = context.getResources().getString(R.string.currency_symbol);
            cardView = view.findViewById(R.id.card_view);
            amountText = view.findViewById(R.id.tv_amount);
            moreAmountText = view.findViewById(R.id.tv_more_amount);
            checkBox = view.findViewById(R.id.cb_amount);
            // The checkbox cannot be toggled directly; its state comes only from bind.
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            params.width = itemWidth;
            cardView.setLayoutParams(params);
        }

        @Override
        public void bind(int position) {
            // Any ".00" in the stored amount is removed so that it displays and compares the same
            // way as the dialog's input text.
            String amount = getAmount(position).replaceAll("\\.00", "");
            StringUtils.appendAndSetText(new StringBuilder(), currencySymbol, amount, amountText);
            if (selectedAmount.equals(amount)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // A discount of "0" or empty hides the extra amount. Otherwise the pre-discount price
            // is amount × 100 / (100 − discount); for example, 80 with a 20% discount gives 8000 /
            // 80 = 100.
            if (discountPercent.equals("0") || discountPercent.equals("")) {
                moreAmountText.setText("");
                setViewVisibility(moreAmountText, View.GONE);
            } else {
                double amountValue = Double.parseDouble(amount);
                double discount = 100.0d - Double.parseDouble(discountPercent);
                String moreAmount = formatAmount((100.0d * amountValue) / discount)
                        .replaceAll("\\.00", "");
                StringUtils.appendAndSetText(new StringBuilder(), currencySymbol, moreAmount, moreAmountText);
            }
            // Strike-through for the original amount
            moreAmountText.setPaintFlags(moreAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public EntryAmountAdapter(Context context, List<String> amounts, int itemWidth, String discountPercent) {
        this.context = context;
        this.amounts = amounts;
        this.discountPercent = discountPercent;
        // Example: a width of 900 becomes cards 300 pixels wide, after rounding.
        this.itemWidth = Math.round(itemWidth / 3.0f);
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty.
        return amounts == null ? 0 : amounts.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new EntryAmountViewHolder(inflateLayout(R.layout.item_choose_entery_free_adapter));
    }

    /**
     * Returns null for any position at or beyond the list size, including every position when the
     * list is null.
     */
    public String getAmount(int position) {
        List<String> list = this.amounts;
        int size = list == null ? 0 : list.size();
        if (position < size) {
            return this.amounts.get(position);
        }
        return null;
    }
}
