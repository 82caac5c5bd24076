/*
 * Holds a private-contest creation activity and a winner breakup dialog so it can serve as that
 * dialog's selection listener; the only state it keeps is these two references, set at
 * construction.
 */
package app.ui.createcontest.callbacks;

import app.ui.contest.winnings.WinnerBreakupDialog;

import com.app.ui.main.soccer.contest.makeyourcontest.createcontest.CreatePrivateContestActivity;

public class CreateContestCallback implements WinnerBreakupDialog.SelectionListener {

    public final CreatePrivateContestActivity activity;
    public final WinnerBreakupDialog listener;

    public CreateContestCallback(CreatePrivateContestActivity activity, WinnerBreakupDialog listener) {
        this.activity = activity;
        this.listener = listener;
    }

}
