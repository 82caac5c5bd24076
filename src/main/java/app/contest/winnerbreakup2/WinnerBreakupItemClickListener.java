/*
 * Handles a tap on a winner breakup row. If the dialog has a listener, the tap dismisses through
 * the presenter's callback and passes the tapped position to the create-contest activity.
 * Otherwise it just closes the dialog.
 */
package app.contest.winnerbreakup2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contest.create.listeners.CreatePrivateContestPresenter;
import app.datepicker.ItemClickSupport;

import com.app.ui.main.cricket.contest.makeyourcontest.createcontest.CreatePrivateContestActivity;

public class WinnerBreakupItemClickListener implements ItemClickSupport.OnItemClickListener {
	public final WinnerBreakupDialog dialog;

	public WinnerBreakupItemClickListener(WinnerBreakupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(RecyclerView parent, int position, View clickedView) {
		if(dialog.listener != null) {
			CreatePrivateContestPresenter presenter = (CreatePrivateContestPresenter) dialog.listener;
			presenter.callback.dismiss();
			CreatePrivateContestActivity.selectWinnerBreakup(presenter.activity, position);
		}else {
			dialog.dismiss();
		}
	}
}
