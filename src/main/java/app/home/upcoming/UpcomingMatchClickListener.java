/*
 * Click handler for the upcoming match list. It looks up the clicked match in the application's
 * shared upcoming list and shows a toast when the match has no contests yet. Otherwise it stores
 * the match as the current match and opens the contest screen with the match id. Any exception
 * inside is logged rather than thrown.
 */
package app.home.upcoming;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.base.BaseApplication;

import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.ContestActivity1;
import com.mycrick11.R;

public class UpcomingMatchClickListener implements ItemClickSupport.OnItemClickListener {
    public final UpcomingMatchesFragment fragment;

    public UpcomingMatchClickListener(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        try {
            // The position indexes the shared list the adapter shows, so the two must stay in
            // step. Exceptions, such as a stale index, are logged.
            MatchModel model = MyApplication.getInstance().upcomingMatches.get(position);

            // A null entry is skipped without any feedback to the user.
            if (null == model) return;

            // A zero contest count returns before currentMatch is assigned, so the previously
            // stored match stays in place.
            if (model.getContest_count() == 0) {

                fragment.showToast("Contests for this match will open soon. Stay tuned!");
                return;
            }

            //set current match in MyApplication
            ((MyApplication) BaseApplication.instance).currentMatch = model;

            //Send match ID as bundle
            Bundle bundle = new Bundle();
            bundle.putString("DATA", model.getMatch_id());

            // The activity state is checked before building the intent and again before starting
            // it, and the transition override is skipped when the fragment has no activity.
            if (!fragment.isActivityFinishing()) {
                Intent intent = new Intent(fragment.getActivity(), ContestActivity1.class);
                intent.putExtras(bundle);
                if (!fragment.isActivityFinishing()) {
                    fragment.startActivity(intent);
                    if (null != fragment.getActivity())
                        fragment.getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                }
            }

        } catch (Exception e) {
            Log.e("UpcomingMatchClick", "Failed to open contests for position " + position, e);
        }
    }
}
