/*
 * Transaction history adapter that takes an activity, a context and a list, and hands the context
 * and list to TransactionHistoryAdapter, which supplies every header, row and load-more behaviour.
 */
package app.ui.transactionhistory;

import android.content.Context;

import app.ui.transactionhistory.adapter.TransactionHistoryAdapter;

import com.app.ui.main.dashboard.profile.myaccount.transactionhistory.TransactionHistoryActivity;

import java.util.List;

/**
 * TransactionHistory
 */
public class DefaultTransactionHistoryAdapter extends TransactionHistoryAdapter {

    public DefaultTransactionHistoryAdapter(TransactionHistoryActivity activity, Context context, List transactions) {
        super(context, transactions);
    }
}
