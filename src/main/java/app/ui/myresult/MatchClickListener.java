/*
 * Handles a tap on a row of the past-matches list. It takes the match at the tapped position from
 * the application-wide pendingMatches list and stores it as the current match on MyApplication. It
 * then opens MyContestActivity with the match id and the fragment's simple class name as extras. A
 * fade transition is applied only while the host activity is not finishing.
 */
package app.ui.myresult;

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

public class MatchClickListener implements ItemClickSupport.OnItemClickListener {

    public final MyResultFragment myResultFragment;

    public MatchClickListener(MyResultFragment fragment) {
        myResultFragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View clickedView) {
        try {
            // The position indexes the same pendingMatches list that MyResultFragment hands to its
            // adapter, so row and entry line up; any exception here ends the handler with no
            // navigation.
            final MatchModel match = MyApplication.getInstance().pendingMatches.get(position);
            if (match != null) {
                ((MyApplication) BaseApplication.instance).currentMatch = match;

                Bundle extras = new Bundle();
                extras.putString("DATA", match.getMatch_id());
                // DATA1 carries the caller's simple class name, here "MyResultFragment".
                extras.putString("DATA1", myResultFragment.getClass().getSimpleName());
                Intent intent = new Intent(myResultFragment.getHostActivity(), MyContestActivity.class);
                intent.putExtras(extras);
                myResultFragment.startActivity(intent);

                if (!myResultFragment.isActivityFinishing()) {
                    myResultFragment.getHostActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                }
            }
        } catch (Exception e) {
        }
    }
}
