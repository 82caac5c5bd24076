/*
 * Winner-breakup list adapter whose selected row is taken from the owning WinnerBreakupDialog
 * instead of being stored here.
 */
package app.ui.contest.winnings;

import android.content.Context;

import java.util.List;

import app.contest.winnerbreakup3.ContestWinnerAdapter;

import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;

public class WinnerBreakupAdapter extends ContestWinnerAdapter {
    public final WinnerBreakupDialog dialog;

    public WinnerBreakupAdapter(WinnerBreakupDialog dialog, Context context, List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> itemList) {
        super(context, itemList);
        this.dialog = dialog;
    }

    @Override
    public int getSelectedPosition() {
        // Reads dialog.winnerCount on every call. Changing that field affects how later binds
        // report the selected position.
        return dialog.winnerCount;
    }
}
