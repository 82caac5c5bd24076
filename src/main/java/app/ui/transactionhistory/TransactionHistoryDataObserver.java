/*
 * Links adapter data changes to the date headers. When the observed adapter reports a whole-data
 * change through onChanged, it calls invalidateHeaders on the DividerDecoration given at
 * construction. Item-range callbacks keep RecyclerView's default empty handling.
 */
package app.ui.transactionhistory;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.DividerDecoration;

import com.app.ui.main.dashboard.profile.myaccount.transactionhistory.TransactionHistoryActivity;

/**
 * TransactionHistory
 */
public class TransactionHistoryDataObserver extends RecyclerView.AdapterDataObserver {
    public final DividerDecoration adapter;

    public TransactionHistoryDataObserver(TransactionHistoryActivity activity, DividerDecoration adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.invalidateHeaders();
    }
}
