package app.ui.contest.winnings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.createcontest.callbacks.CreateContestCallback;

import com.app.ui.main.soccer.contest.makeyourcontest.createcontest.CreatePrivateContestActivity;

public class WinnerClickListener implements ItemClickSupport.OnItemClickListener {
    public final WinnerBreakupDialog dialog;

    public WinnerClickListener(WinnerBreakupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        // Any non-null selectionListener must be a CreateContestCallback, or the cast throws
        // ClassCastException.
        if (dialog.selectionListener != null) {
            CreateContestCallback callback = (CreateContestCallback) dialog.selectionListener;
            // dismiss() is called on the callback's dialog before the clicked position goes to the
            // activity.
            callback.listener.dismiss();
            CreatePrivateContestActivity.selectWinnerBreakup(callback.activity, position);
        } else {
            // With no listener, only this dialog's dismiss() is called and the position is dropped.
            dialog.dismiss();
        }
    }


}
