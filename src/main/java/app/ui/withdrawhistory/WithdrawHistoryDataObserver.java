/*
 * Links withdraw adapter data changes to the headers. A whole-data change reported through
 * onChanged calls invalidateHeaders on the DividerDecoration given at construction. Item-range
 * callbacks keep RecyclerView's default empty handling.
 */
package app.ui.withdrawhistory;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.DividerDecoration;

import com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory.WithdrawHistoryActivity;

/**
 * WithdrawHistory
 */
public class WithdrawHistoryDataObserver extends RecyclerView.AdapterDataObserver {
    public final DividerDecoration adapter;

    public WithdrawHistoryDataObserver(WithdrawHistoryActivity activity, DividerDecoration adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.invalidateHeaders();
    }
}
