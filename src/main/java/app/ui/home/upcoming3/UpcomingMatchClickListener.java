/*
 * Handles a tap on an upcoming match row. It looks up the match by position in the
 * application-wide upcomingMatches list and shows a toast when the match has no contests.
 * Otherwise it records the match as the application's currentMatch and opens the contest screen,
 * passing the match id under the "DATA" key. Any exception along the way is logged and swallowed.
 */
package app.ui.home.upcoming3;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseApplication;
import app.datepicker.ItemClickSupport;

import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.contest.ContestActivity1;
import com.mycrick11.R;

public class UpcomingMatchClickListener implements ItemClickSupport.OnItemClickListener {

    public final UpcomingMatchesFragment fragment;

    public UpcomingMatchClickListener(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        try {
            // The position indexes the application's upcomingMatches list; an out-of-range
            // position throws, the catch logs it and the tap does nothing.
            MatchModel match = MyApplication.getInstance().upcomingMatches.get(position);
            if (match != null){
                // A zero contest count stops here, before currentMatch is changed.
                if(match.getContest_count() == 0) {
                    fragment.showToast("Contests for this match will open soon. Stay tuned!");
                    return;
                }

                ((MyApplication) BaseApplication.instance).currentMatch = match;
                Bundle data = new Bundle();
                data.putString("DATA", match.getMatch_id());
                if(!fragment.isActivityFinishing()) {
                    Intent intent = new Intent(fragment.getActivity(), ContestActivity1.class);
                    intent.putExtras(data);
                    if (!fragment.isActivityFinishing()) {
                        fragment.startActivity(intent);
                        // getActivity() can return null once the fragment is detached; the guard
                        // prevents a NullPointerException on the transition call.
                        if(fragment.getActivity() != null)
                            fragment.getActivity().overridePendingTransition(R.anim.enter_alpha,R.anim.exit_alpha);
                    }
                }

            }
        } catch (Exception e) {
            Log.e("UpcomingMatchClick", "Failed to open contests for position " + position, e);
        }
    }
}
