/*
 * Handles taps on child views inside the contest rows of a MatchContestFragment list. The contest
 * is found by group and child position in fragment.contests. The tapped view id picks the action:
 * share the contest, show the winners breakdown, start the join flow, or open the contest detail
 * screen. The join flow goes to team creation when the host ContestActivity1 reports no teams, and
 * to team selection otherwise. Navigation goes through the BaseActivity hosting the fragment.
 */
package app.contest.results;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.contest.dialog.ContestWinnersDialogFragment;
import app.logging.BaseActivity;

import com.app.model.ContestModel;
import com.app.ui.main.soccer.contest.ContestActivity1;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;
import com.mycrick11.R;

public class ContestClickListener extends ItemClickSupport {

    /**
     * Source of the contest data, child fragment manager and host activity for every tap.
     */
    public final MatchContestFragment fragment;

    public ContestClickListener(MatchContestFragment frag, RecyclerView view) {
       super(view);
        fragment = frag;
    }

    @Override
    public void onItemHover(RecyclerView recyclerView, int groupPosition, int position, View v) {
        int id = v.getId();
        // Any exception, such as a position no longer in fragment.contests after a reload, is
        // caught and logged, and the tap is ignored.
        try {

            if (id == R.id.iv_contest_share) {

                if (fragment.getActivity() == null) {
                    return;
                }

                ContestModel contestItem = fragment.contests
                        .get(groupPosition).getContests().get(position);

                Bundle bundle = new Bundle();
                bundle.putString("DATA", String.valueOf(contestItem.getMatch_contest_id()));
                ((BaseActivity) fragment.getActivity()).shareContest(bundle);

            } else if (id == R.id.ll_winners) {

                ContestModel contestItem = fragment.contests.get(groupPosition).getContests()
                        .get(position);

                // A contest with a single winner has no breakdown to show, so the tap does
                // nothing; with 2 or more, the dialog gets the contest id and total prize.
                if (contestItem.getTotal_winners() > 1) {

                    Bundle bundle =  new Bundle();

                    bundle.putLong("DATA", contestItem.getMatch_contest_id());
                    bundle.putDouble("DATA1", contestItem.getTotal_price());

                    ContestWinnersDialogFragment.newInstance(bundle)
                            .show(fragment.childFragmentManager, ContestWinnersDialogFragment.class.getSimpleName());
                }
            } else if (id == R.id.tv_join) {

                ContestModel contestItem = fragment.contests.get(groupPosition).getContests()
                        .get(position);

                // The join guards run in order: full contest, no joins left, detached fragment,
                // then the host's own canJoin check. The first one that fails ends the tap
                // silently.
                if (contestItem.isContestFull()) {
                    return;
                }

                if (!contestItem.isMoreJoinAvailable()) {
                    return;
                }

                if (fragment.getActivity() == null) {
                    return;
                }

                if (!((BaseActivity) fragment.getActivity()).canJoin(contestItem)) {
                    return;
                }

                // With 0 teams the user must build one first; the contest id travels under DATA2
                // so the create-team result can name the contest to join.
                if (((ContestActivity1) fragment.getActivity()).myTeamsCount== 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA2", contestItem.getMatch_contest_id());

                    ((BaseActivity) fragment.getActivity()).openCreateTeam(fragment, bundle);

                } else {

                    // Team selection receives the contest id, the teams already joined and whether
                    // several teams may enter, so it can limit what is offered.
                    Bundle bundle = new Bundle();

                    bundle.putLong("DATA1", contestItem.getMatch_contest_id());
                    bundle.putString("DATA2", contestItem.getJoined_teams());
                    bundle.putBoolean("DATA9", contestItem.isMultiTeamAllowed());

                    ((BaseActivity) fragment.getActivity()).openTeamSelection(fragment, bundle);
                }
            } else {

                // Any other view id, including the row itself, opens the contest detail screen.
                ContestModel contestItem = fragment.contests.get(groupPosition).getContests()
                        .get(position);

                Bundle bundle = new Bundle();
                bundle.putLong("DATA1", contestItem.getMatch_contest_id());
                // The fragment's class name under DATA2 tells the detail screen which list opened
                // it.
                bundle.putString("DATA2", fragment.getClass().getSimpleName());

                Intent intent = new Intent(fragment.getActivity(), DraroRexActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("ContestClickListener", "Contest item tap failed", e);
        }
    }
}
