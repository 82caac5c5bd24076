/*
 * Carries the match and series ids from construction until the entry fee dialog reports a choice.
 * It then passes the activity, the selected fee string and both ids to
 * JoinPrivateContestActivity's static joinContest.
 */
package app.ui.joincontest.listeners;

import app.contest.entryfee2.EntryFeeDialog;

import com.app.ui.main.soccer.contest.joinprivatecontest.JoinPrivateContestActivity;

public class JoinContestListener implements EntryFeeDialog.OnFeeSelectedListener {

    public final JoinPrivateContestActivity activity;
    public final long matchId;
    public final long seriesId;

    public JoinContestListener(JoinPrivateContestActivity activity, long matchId, long seriesId) {
        this.activity = activity;
        this.matchId = matchId;
        this.seriesId = seriesId;
    }

    @Override
    public void onFeeSelected(String fee) {
        JoinPrivateContestActivity.joinContest(activity, fee, matchId, seriesId);
    }
}
