/*
 * Routes taps inside the nested contest list of MyContestsFragment. A tap on the winners view
 * opens a winners dialog, but only for contests with more than one winner. A tap on any other view
 * starts DraroRexActivity for that contest. Both paths find the contest from the fragment's
 * contests list, first by category position and then by contest position, so that list must match
 * what the RecyclerView shows.
 */
package app.ui.cricket.contestpanel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.contest.dialog.ContestWinnersDialogFragment;

import com.app.model.ContestModel;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;
import com.mycrick11.R;

public class ContestItemClickListener extends ItemClickSupport {
    public final MyContestsFragment fragment;

    public ContestItemClickListener(MyContestsFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onItemHover(RecyclerView recyclerView, int parentPosition, int childPosition, View v) {
        switch (v.getId()) {
            case R.id.ll_winners:

                // A missing position or failed cast is logged, and the tap does nothing.
                try {
                    // parentPosition picks the ContestCategoryModel and childPosition picks the
                    // contest inside it; for example, parent 1 and child 0 give the first contest
                    // of the second category.
                    ContestModel contest = fragment.contests.get(parentPosition).getContests().get(childPosition);
                    // A contest with one winner or fewer opens nothing; with total_winners of 1
                    // the tap is simply ignored.
                    if (contest.getTotal_winners() > 1) {
                        Bundle bundle = new Bundle();
                        // The dialog receives the contest id under DATA and the total price under
                        // DATA1.
                        bundle.putLong("DATA", contest.getMatch_contest_id());
                        bundle.putDouble("DATA1", contest.getTotal_price());
                        // The dialog uses the fragment's child fragment manager and is tagged with
                        // the dialog class's simple name.
                        ContestWinnersDialogFragment.newInstance(bundle).show(fragment.childFragmentManager, ContestWinnersDialogFragment.class.getSimpleName());
                    }
                } catch (Exception e) {
                    Log.e("ContestItemClickListener", "Contest row click failed", e);
                }
                // Without this break, a winners tap would fall through into default and also open
                // DraroRexActivity.
                break;

            // Any other view opens DraroRexActivity. Here the id goes under DATA1, not DATA,
            // and this fragment's class name goes under DATA2.
            default:
                try {
                    ContestModel contest = fragment.contests.get(parentPosition).getContests().get(childPosition);
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA1", contest.getMatch_contest_id());
                    bundle.putString("DATA2", fragment.getClass().getSimpleName());
                    Intent intent = new Intent(fragment.getActivity(), DraroRexActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    Log.e("ContestItemClickListener", "Contest row click failed", e);
                }
        }
    }
}
