/*
 * Reuses the cricket private-contest join screen and swaps in only the entry-fee dialog and the
 * close listener. feeDialog builds an EntryFeeDialog whose fee listener carries this screen and
 * the contest and match ids. closeListener returns a CancelDialogListener bound to this screen.
 */
package com.app.ui.main.soccer.contest.joinprivatecontest;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import app.contest.entryfee2.EntryFeeDialog;
import app.ui.joincontest.listeners.CancelDialogListener;
import app.ui.joincontest.listeners.JoinContestListener;

/** The cricket private contest join, with the soccer entry-fee dialog and listeners. */
public class JoinPrivateContestActivity extends com.app.ui.main.cricket.contest.joinprivatecontest.JoinPrivateContestActivity {

    @Override
    public DialogFragment feeDialog(long contestId, long matchId) {
        EntryFeeDialog dialog = new EntryFeeDialog();
        dialog.feeListener = new JoinContestListener(this, contestId, matchId);
        return dialog;
    }

    @Override
    public DialogInterface.OnClickListener closeListener() {
        return new CancelDialogListener(this);
    }
}
