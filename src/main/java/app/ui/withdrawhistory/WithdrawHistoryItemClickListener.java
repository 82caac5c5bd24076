/*
 * Expands or collapses a withdraw row when it is tapped. It reads the model at the tapped position
 * from the activity's transactions list, flips its opened flag and has the activity's adapter
 * rebind only that row.
 */
package app.ui.withdrawhistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

import com.app.model.WithdrawHistoryModel;
import com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory.WithdrawHistoryActivity;

/**
 * WithdrawHistory
 */
public class WithdrawHistoryItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final WithdrawHistoryActivity activity;

    public WithdrawHistoryItemClickListener(WithdrawHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        try {
            // A position past the end of the list throws here and the tap is ignored.
            WithdrawHistoryModel transaction = activity.transactions.get(position);
            transaction.setOpened(!transaction.isOpened());
            activity.adapter.notifyItemRangeChanged(position, 1);
        } catch (IndexOutOfBoundsException ignored) {
        }

    }
}
