/*
 * Reacts to a tap on an amount row by copying that row's amount into the dialog's entry-fee field,
 * with any ".00" removed, and placing the cursor at the end.
 */
package app.contest.entryfee;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

public class AmountItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final ChooseEntryFeeDialog dialog;

    public AmountItemClickListener(ChooseEntryFeeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        String clickedAmount = dialog.amountAdapter.getAmount(position);
        String formattedAmount = dialog.formatAmountText(clickedAmount).replaceAll("\\.00", "");
        // Setting the text fires the dialog's watcher, which updates the adapter's selected amount
        // and all the summary labels, so this listener does not touch them itself.
        dialog.amountInput.setText(formattedAmount);
        dialog.amountInput.setSelection(formattedAmount.length());
    }
}
