/*
 * Binds a contest id and a match id to the join private contest screen, so that when the entry fee
 * dialog reports a chosen amount, the static join call gets that amount together with both ids.
 */
package app.contest.joinprivate.listeners;

import app.contest.entryfee.ChooseEntryFeeDialog;

import com.app.ui.main.cricket.contest.joinprivatecontest.JoinPrivateContestActivity;

public class JoinPrivateContestCallback implements ChooseEntryFeeDialog.OnAmountSelectedListener {
    public final JoinPrivateContestActivity activity;
    public final long contestId;
    public final long matchId;

    public JoinPrivateContestCallback(JoinPrivateContestActivity activity, long contestId, long matchId) {
        this.activity = activity;
        this.contestId = contestId;
        this.matchId = matchId;
    }

    @Override
    public void onAmountSelected(String amount) {
        // The amount stays a string, exactly as the dialog supplied it.
        JoinPrivateContestActivity.joinContest(activity, amount, contestId, matchId);
    }
}
