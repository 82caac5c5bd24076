/*
 * Copies a tapped preset amount, with '.00' stripped, into the dialog's input and puts the cursor
 * at its end, and the input's text watcher then updates the checked tile and the totals.
 */
package app.contest.entryfee2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class AmountClickListener implements ItemClickSupport.OnItemClickListener {
    public final EntryFeeDialog dialog;

    public AmountClickListener(EntryFeeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
         String item = dialog.amountAdapter.getAmount(position);
         String amount = dialog.formatAmountText(item).replaceAll("\\.00", "");
        dialog.amountInput.setText(amount);
        dialog.amountInput.setSelection(amount.length());
    }
}
