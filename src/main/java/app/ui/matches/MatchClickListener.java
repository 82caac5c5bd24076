/*
 * Handles a tap on a row of the matches list. It looks up the tapped match in the application-wide
 * completedMatches list and stores it as the application's currentMatch. It then opens
 * MyContestActivity with the match id and the calling fragment's class name as bundle extras,
 * followed by a fade transition.
 */
package app.ui.matches;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.base.BaseApplication;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.mycontest.MyContestActivity;
import com.mycrick11.R;

public class MatchClickListener implements ItemClickSupport.OnItemClickListener
{

    public final UpcomingMatchesFragment fragment;
    public MatchClickListener(UpcomingMatchesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v)
    {
        try {
            // The position indexes the same application list that UpcomingMatchesFragment gives
            // its adapter, so a row and its match line up only while that list is unchanged
            // between bind and tap.
            MatchModel league = MyApplication.getInstance().completedMatches.get(position);
            if (league != null) {

                ((MyApplication) BaseApplication.instance).currentMatch = league;
                Bundle bundle = new Bundle();
                bundle.putString("DATA", league.getMatch_id());
                // DATA1 carries the caller's simple class name, which is UpcomingMatchesFragment
                // here.
                bundle.putString("DATA1", fragment.getClass().getSimpleName());
                if (!fragment.isActivityFinishing()) {
                    Intent i = new Intent(fragment.getActivity(), MyContestActivity.class);
                    i.putExtras(bundle);
                    if (!fragment.isActivityFinishing()) {
                        fragment.startActivity(i);
                        // getActivity() can be null once the fragment is detached, so the
                        // transition override is guarded.
                        if (fragment.getActivity() != null)
                            fragment.getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    }
                }

            }
        } catch (Exception e) {

        }
    }
}
