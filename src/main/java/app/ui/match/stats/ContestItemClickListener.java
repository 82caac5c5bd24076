/*
 * Turns taps inside nested contest rows into navigation. The position picks a category from the
 * fragment's contestCategories and subPosition picks a contest inside it, so both indexes must
 * refer to the list the adapter is showing. A tap on the winners view may open a
 * ContestWinnersDialogFragment through the fragment's child fragment manager. A tap on any other
 * view starts DraroRexActivity for that contest. Index or lookup failures are caught and logged
 * rather than thrown.
 */
package app.ui.match.stats;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.contest.dialog.ContestWinnersDialogFragment;

import com.app.model.ContestModel;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;
import com.mycrick11.R;

public class ContestItemClickListener extends ItemClickSupport {
    /**
     * Supplies both the contest list and the managers that show the dialog or start the activity.
     */
    public final MyContestsFragment fragment;

    public ContestItemClickListener(MyContestsFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    // The winners view opens the prize breakdown, any other view opens the contest details
    @Override
    public void onItemHover(RecyclerView parent, int position, int subPosition, View view) {
        switch (view.getId()) {
            case R.id.ll_winners: {
                try {
                    ContestModel contestModel = fragment.contestCategories.get(position).getContests().get(subPosition);
                    // A contest with one winner or none ignores the tap, so no dialog appears.
                    if (contestModel.getTotal_winners() > 1) {
                        Bundle bundle = new Bundle();
                        // Here "DATA1" carries the total price, while the details branch below
                        // puts the contest id under "DATA1", so each receiving screen reads the
                        // keys its own way.
                        bundle.putLong("DATA", contestModel.getMatch_contest_id());
                        bundle.putDouble("DATA1", contestModel.getTotal_price());
                        ContestWinnersDialogFragment.newInstance(bundle).show(fragment.childFragmentManager, ContestWinnersDialogFragment.class.getSimpleName());
                    }
                } catch (Exception e) {
                    // Catches out-of-range positions and null categories or contest lists, so a
                    // stale tap only logs.
                    Log.e("ContestItemClickListener", "Contest row click failed", e);
                }
            }
            // Without this break, a winners tap would fall through and also open the contest
            // details.
            break;
            case R.id.ll_main_lay:
            default: {
                try {
                    ContestModel contestModel = fragment.contestCategories.get(position).getContests().get(subPosition);
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA1", contestModel.getMatch_contest_id());
                    // The caller's simple class name goes to the opened screen as "DATA2".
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
}
