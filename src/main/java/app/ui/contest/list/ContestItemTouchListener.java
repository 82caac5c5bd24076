/*
 * Routes taps on the views inside a contest row of MyContestsFragment to the matching action.
 * ItemClickSupport calls onItemHover with a category index and the index of a contest within that
 * category, which together pick a ContestModel out of the fragment's categories list. The join
 * button runs a chain of checks before opening team creation or team selection through the hosting
 * activity. The winners area opens a dialog, the share icon hands off to the activity, and any
 * other view opens the contest detail screen.
 */
package app.ui.contest.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.ui.contest.dialog.ContestWinnersDialogFragment;
import com.app.model.ContestModel;
import com.app.ui.main.cricket.contest.ContestActivity1;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;
import com.mycrick11.R;

/**
 * ItemClickSupport implementation that handles clicks on contest items of {@link MyContestsFragment}.
 */
public class ContestItemTouchListener extends ItemClickSupport {

    /**
     * Supplies the category list, the hosting activity and the child fragment manager that each
     * action needs.
     */
    private final MyContestsFragment fragment;

    public ContestItemTouchListener(MyContestsFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    /**
     * parentPosition indexes fragment.categories and position indexes that category's contests, so
     * both must match the data the adapter is currently showing.
     */
    @Override
    public void onItemHover(RecyclerView recyclerView, int parentPosition, int position,
                            View v) {

        final int id = v.getId();
        // Any exception is caught and logged, so a bad index, cast or missing activity makes
        // the tap do nothing beyond a log entry.
        try {
        switch (id) {
            // A join goes ahead only when the contest has free places, the user may still add
            // entries and the activity's canJoin agrees; each failed check ends the tap silently.
            case R.id.tv_join: {
                ContestModel contestModel =
                        fragment.categories.get(parentPosition).getContests().get(position);

                // Restrict user if contest is full
                if (contestModel.isContestFull()) {
                    return;
                }

                // Restrict user if contest join limit is reached
                if (!contestModel.isMoreJoinAvailable()) {
                    return;
                }

                if (fragment.getActivity() == null) return;
                if (!((BaseActivity) fragment.getActivity()).canJoin(contestModel)) {
                    return;
                }

                // With no teams yet, the user is sent to create one, with the contest id under
                // DATA2; otherwise team selection receives the id, the teams already joined and
                // whether several teams may enter.
                if (((ContestActivity1) fragment.getActivity()).myTeamsCount == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA2", contestModel.getMatch_contest_id());
                    ((BaseActivity) fragment.getActivity()).openCreateTeam(fragment, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA1", contestModel.getMatch_contest_id());
                    bundle.putString("DATA2", contestModel.getJoined_teams());
                    bundle.putBoolean("DATA9", contestModel.isMultiTeamAllowed());
                    ((BaseActivity) fragment.getActivity()).openTeamSelection(fragment, bundle);
                }
                break;
            }
            case R.id.ll_winners: {
                ContestModel contestModel =
                        fragment.categories.get(parentPosition).getContests().get(position);
                // Show winners list for multiple winner type contest
                if (contestModel.getTotal_winners() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATA", contestModel.getMatch_contest_id());
                    bundle.putDouble("DATA1", contestModel.getTotal_price());
                    ContestWinnersDialogFragment.newInstance(bundle)
                            .show(fragment.childFragmentManager, ContestWinnersDialogFragment.class.getSimpleName());
                }
                break;
            }
            case R.id.iv_contest_share: {
                if (fragment.getActivity() == null) return;
                ContestModel contestModel =
                        fragment.categories.get(parentPosition).getContests().get(position);
                Bundle bundle = new Bundle();
                // The share action receives the contest id as text, so an id of 42 becomes "42".
                bundle.putString("DATA", String.valueOf(contestModel.getMatch_contest_id()));
                ((BaseActivity) fragment.getActivity()).shareContest(bundle);
                break;
            }
            // Any other view in the row opens the contest detail screen, passing the contest id
            // under DATA1 and the fragment's simple class name under DATA2.
            default: {
                ContestModel contestModel =
                        fragment.categories.get(parentPosition).getContests().get(position);
                Bundle bundle = new Bundle();
                bundle.putLong("DATA1", contestModel.getMatch_contest_id());
                bundle.putString("DATA2",
                        fragment.getClass().getSimpleName());
                Intent intent = new Intent(fragment.getActivity(), DraroRexActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                break;
            }
        }
        } catch (Exception e) {
            Log.e("ContestItemTouchListener", "Contest item click failed", e);
        }
    }
}
