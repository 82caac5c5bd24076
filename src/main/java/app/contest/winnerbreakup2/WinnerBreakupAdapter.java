/*
 * Connects the shared contest-winner list to the winner breakup dialog. Rows come from the given
 * breakup list, and the selected position is the dialog's breakupCount, read again on every call.
 */
package app.contest.winnerbreakup2;

import android.content.Context;

import app.contest.winnerbreakup3.ContestWinnerAdapter;

import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;

import java.util.List;

public class WinnerBreakupAdapter extends ContestWinnerAdapter {
	public final WinnerBreakupDialog dialog;

	public WinnerBreakupAdapter(WinnerBreakupDialog dialog, Context context, List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> winnerBreakups) {
		super(context, winnerBreakups);
		this.dialog = dialog;
	}

	@Override
	public int getSelectedPosition() {
		return dialog.breakupCount;
	}
}
