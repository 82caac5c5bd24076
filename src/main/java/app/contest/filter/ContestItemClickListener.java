/*
 * Routes taps on contest rows by the id of the tapped view. The join button opens team creation or
 * team selection, the winners area opens a winners dialog, the share icon shares the contest, and
 * any other view opens the contest detail screen. Every branch reads the activity's contests list,
 * so the position must index the same list the adapter bound; the join branch also needs the
 * activity's detail, and the winners branch needs its fragmentManager.
 */
package app.contest.filter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.contest.dialog.ContestWinnersDialogFragment;

import com.app.model.ContestModel;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;
import com.app.ui.main.soccer.contest.contestfilter.ContestFilterActivity;
import com.mycrick11.R;

public
class ContestItemClickListener implements ItemClickSupport.OnItemClickListener
{
    public final
    ContestFilterActivity activity;


    public
    ContestItemClickListener(ContestFilterActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public
    void onItemClick(RecyclerView parent, int position, View view)
    {
        // Any exception here, such as an out-of-range position, is logged and the click does
        // nothing further.
        try {
            // Join, winners and share views report their own ids, while a tap anywhere else on the
            // row takes the default branch.
            switch (view.getId()) {
                case R.id.tv_join:
                    ContestModel contestJoin = activity.contests.get(position);

                    // A join tap is dropped without feedback when the contest is full, when no
                    // more joins are available, when the activity refuses it, or when detail has
                    // not loaded yet.
                    if (contestJoin.isContestFull()) {
                        return;
                    }
                    if (!contestJoin.isMoreJoinAvailable()) {
                        return;
                    }
                    if (!activity.canJoin(contestJoin)) {
                        return;
                    }
                    if (activity.detail == null) {
                        return;
                    }
                    // A user with zero teams must create one first, so the contest id goes under
                    // DATA2. Otherwise the selection screen gets the id under DATA1, the teams
                    // already joined and the multi-team flag.
                    if (activity.detail.getTotal_teams() == 0) {
                        Bundle teamData = new Bundle();
                        teamData.putLong("DATA2", contestJoin.getMatch_contest_id());

                        activity.openCreateTeam(teamData);
                    } else {
                        Bundle teamData = new Bundle();
                        teamData.putLong("DATA1", contestJoin.getMatch_contest_id());
                        teamData.putString("DATA2", contestJoin.getJoined_teams());
                        teamData.putBoolean("DATA9", contestJoin.isMultiTeamAllowed());

                        activity.openTeamSelection(teamData);
                    }
                    break;

                case R.id.ll_winners:
                    ContestModel contestWinners = activity.contests.get(position);

                    // A single winner has no prize breakdown to show, so the dialog opens only for
                    // two or more winners. This matches the winners icon that the adapter shows.
                    if (contestWinners.getTotal_winners() > 1) {
                        Bundle data = new Bundle();
                        data.putLong("DATA", contestWinners.getMatch_contest_id());
                        data.putDouble("DATA1", contestWinners.getTotal_price());

                        ContestWinnersDialogFragment.newInstance(data)
                                .show(activity.fragmentManager, ContestWinnersDialogFragment.class.getSimpleName());
                    }
                    break;

                case R.id.iv_contest_share:
                    ContestModel contestShare = activity.contests.get(position);

                    Bundle data2 = new Bundle();
                    // The contest id travels as a String here, while the other branches send it as
                    // a long.
                    data2.putString("DATA", String.valueOf(contestShare.getMatch_contest_id()));


                    activity.shareContest(data2);
                    break;

                default:
                    ContestModel contestDet = activity.contests.get(position);
                    Bundle detailData = new Bundle();
                    detailData.putLong("DATA1", contestDet.getMatch_contest_id());
                    // DATA2 carries the caller's simple class name, for example
                    // "ContestFilterActivity", so the detail screen can tell where it was opened
                    // from.
                    detailData.putString("DATA2", activity.getClass().getSimpleName());

                    Intent intent = new Intent(activity, DraroRexActivity.class);
                    intent.putExtras(detailData);
                    activity.startActivity(intent);
                    // The cross-fade is applied right after startActivity, which is when Android
                    // reads a pending transition.
                    activity.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    break;
            }
        } catch (Exception e) {
            Log.e("ContestItemClickListener", "Failed to handle contest row click", e);
        }
    }
}
