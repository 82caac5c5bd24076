/*
 * Passes the fee picked in the entry fee dialog to ChooseTeamActivity.applyEntryFee, together with
 * the activity this listener was built with.
 */
package app.myteam.team;

import app.contest.entryfee2.EntryFeeDialog;

import com.app.ui.main.soccer.myteam.chooseteam.ChooseTeamActivity;

public class TeamNameListener implements EntryFeeDialog.OnFeeSelectedListener
{

    public final ChooseTeamActivity activity;

    public TeamNameListener(ChooseTeamActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFeeSelected(String fee)
    {
        ChooseTeamActivity.applyEntryFee(activity, fee);
    }
}
