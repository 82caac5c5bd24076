/*
 * Withdraw history adapter that passes the context and list to WithdrawHistoryAdapter and
 * overrides only the footer margin. On every call that margin is 10 dp converted to pixels through
 * the ScreenMetrics singleton.
 */
package app.ui.withdrawhistory;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.ui.withdrawhistory2.WithdrawHistoryAdapter;

import com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory.WithdrawHistoryActivity;

import java.util.List;

/**
 * WithdrawHistory
 */
 public class DefaultWithdrawHistoryAdapter extends WithdrawHistoryAdapter {

    public DefaultWithdrawHistoryAdapter(WithdrawHistoryActivity activity, Context context, List transactions) {
        super(context, transactions);
    }

    @Override
    public int getFooterMargin()
    {
        return ScreenMetrics.getInstance().dpToPx(10.0F);
    }

}
