/*
 * Turns taps on contest rows of the filter screen into actions on the owning activity: a winners
 * dialog, sharing, joining with a new or existing team, or opening the contest detail screen. Each
 * case reads the contest at the tapped position from the activity's contest list, so that list
 * must match the one the adapter shows. Values go to the next screen in a Bundle under the DATA
 * keys set in each case.
 */
package app.ui.main.cricket.contest.contestfilter.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

import app.ui.contest.dialog.ContestWinnersDialogFragment;
import com.app.model.ContestModel;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;
import com.app.ui.main.cricket.contest.contestfilter.ContestFilterActivity;
import com.mycrick11.R;

public class ContestFilterItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final ContestFilterActivity activity;

    public ContestFilterItemClickListener(ContestFilterActivity activity) {
        this.activity = activity;
    }

    /**
     * Dispatches on the id of the tapped child view; any other id opens the contest detail screen.
     * Any exception, such as an out-of-range position, is logged so a tap cannot crash the
     * list.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        try {
            ContestModel contest;
            Bundle bundle;
            switch (v.getId()) {
                case R.id.ll_winners:
                    contest = activity.contests.get(position);
                    // The same two-or-more rule decides whether the adapter shows the winners
                    // icon.
                    if (contest.getTotal_winners() <= 1) return;
                    bundle = new Bundle();
                    bundle.putLong("DATA", contest.getMatch_contest_id());
                    bundle.putDouble("DATA1", contest.getTotal_price());
                    ContestWinnersDialogFragment.newInstance(bundle).show(activity.fragmentManager, ContestWinnersDialogFragment.class.getSimpleName());
                    break;
                case R.id.iv_contest_share:
                    contest = activity.contests.get(position);
                    bundle = new Bundle();
                    bundle.putString("DATA", String.valueOf(contest.getMatch_contest_id()));
                    activity.shareContest(bundle);
                    break;
                case R.id.tv_join:
                    contest = activity.contests.get(position);
                    // Each guard returns with no effect: a full contest, no further joins allowed,
                    // a refusal from canJoin, or match detail not yet loaded.
                    if (contest.isContestFull()) return;
                    if(!contest.isMoreJoinAvailable()) return;
                    if (!activity.canJoin(contest)) return;
                    if (activity.detail == null) return;
                    // With no teams yet, the contest id goes to team creation under DATA2;
                    // otherwise team selection gets the id under DATA1, the joined teams under
                    // DATA2 and whether several teams are allowed under DATA9.
                    if (activity.detail.getTotal_teams() == 0) {
                        bundle = new Bundle();
                        bundle.putLong("DATA2", contest.getMatch_contest_id());
                        activity.openCreateTeam(bundle);
                    } else {
                        bundle = new Bundle();
                        bundle.putLong("DATA1", contest.getMatch_contest_id());
                        bundle.putString("DATA2", contest.getJoined_teams());
                        bundle.putBoolean("DATA9",contest.isMultiTeamAllowed());
                        activity.openTeamSelection(bundle);
                    }



                    break;
                default:
                    // Taps on any other view, such as the row itself, open the detail screen for
                    // this contest.
                    contest = activity.contests.get(position);
                    bundle = new Bundle();
                    bundle.putLong("DATA1", contest.getMatch_contest_id());
                    // The calling screen's simple class name goes to the detail screen under
                    // DATA2.
                    bundle.putString("DATA2", activity.getClass().getSimpleName());
                    Intent intent = new Intent(activity, DraroRexActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    // Replaces the default screen transition with the fade animations.
                    activity.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    break;
            }
        } catch (Exception e) {
            Log.e("ContestFilterItemClickListener", "Contest row click failed", e);
        }
    }
}
