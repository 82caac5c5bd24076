/*
 * Reuses the cricket private-contest creation screen and replaces only the way the winner breakup
 * dialog is built and shown.
 */
package com.app.ui.main.soccer.contest.makeyourcontest.createcontest;

import app.ui.createcontest.callbacks.CreateContestCallback;
import app.ui.contest.winnings.WinnerBreakupDialog;

/** The cricket private contest maker, with the soccer winner breakup dialog. */
public class CreatePrivateContestActivity extends com.app.ui.main.cricket.contest.makeyourcontest.createcontest.CreatePrivateContestActivity {

    @Override
    public void showBreakupDialog() {
        WinnerBreakupDialog dialog = new WinnerBreakupDialog();
        dialog.titleText = "Choose winning breakup";
        // The dialog gets the inherited breakup list and the current selection, and
        // CreateContestCallback receives both this screen and the dialog.
        dialog.winnersList = winnerBreakups;
        dialog.winnerCount = selectedBreakup;
        dialog.selectionListener = new CreateContestCallback(this, dialog);
        dialog.show(getSupportFragmentManager(), WinnerBreakupDialog.class.getSimpleName());
    }
}
