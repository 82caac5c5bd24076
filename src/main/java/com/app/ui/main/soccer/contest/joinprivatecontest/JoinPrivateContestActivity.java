package com.app.ui.main.soccer.contest.joinprivatecontest;

import android.content.DialogInterface;

import app.contest.entryfee.ChooseEntryFeeDialog;
import app.ui.joincontest.listeners.CancelDialogListener;
import app.ui.joincontest.listeners.JoinContestListener;

/** The cricket private contest join, with the soccer listeners. */
public class JoinPrivateContestActivity extends com.app.ui.main.cricket.contest.joinprivatecontest.JoinPrivateContestActivity {

    @Override
    public ChooseEntryFeeDialog.OnAmountSelectedListener feeListener(long contestId, long matchId) {
        return new JoinContestListener(this, contestId, matchId);
    }

    @Override
    public DialogInterface.OnClickListener closeListener() {
        return new CancelDialogListener(this);
    }
}
