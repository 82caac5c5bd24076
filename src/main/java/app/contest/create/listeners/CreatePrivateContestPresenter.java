/*
 * Listener object for the winner breakup dialog on the private contest creation screen; it only
 * keeps the activity and dialog instance passed to its constructor.
 */
package app.contest.create.listeners;

import app.contest.winnerbreakup2.WinnerBreakupDialog;

import com.app.ui.main.cricket.contest.makeyourcontest.createcontest.CreatePrivateContestActivity;

public class CreatePrivateContestPresenter implements WinnerBreakupDialog.WinnerBreakupListener {
    public final CreatePrivateContestActivity activity;
    public final WinnerBreakupDialog callback;

    public CreatePrivateContestPresenter(CreatePrivateContestActivity activity, WinnerBreakupDialog instance) {
        this.activity = activity;
        callback = instance;
    }
}
