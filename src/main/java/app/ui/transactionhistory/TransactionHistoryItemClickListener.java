/*
 * Expands or collapses a transaction row when it is tapped. It reads the model at the tapped
 * position from the activity's transactions list, flips its opened flag and has the activity's
 * adapter rebind only that row, which then shows or hides its detail block.
 */
package app.ui.transactionhistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

import com.app.model.TransactionHistoryModel;
import com.app.ui.main.dashboard.profile.myaccount.transactionhistory.TransactionHistoryActivity;

/**
 * TransactionHistory
 */
public class TransactionHistoryItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final TransactionHistoryActivity activity;

    public TransactionHistoryItemClickListener(TransactionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        try {
            // A position past the end of the list, such as a trailing load-more row, throws here
            // and the tap is ignored.
            TransactionHistoryModel transaction = activity.transactions.get(position);
            transaction.setOpened(!transaction.isOpened());
            activity.adapter.notifyItemRangeChanged(position, 1);
        } catch (IndexOutOfBoundsException ignored) {
        }

    }
}
