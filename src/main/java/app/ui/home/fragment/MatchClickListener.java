/*
 * Opens the contest screen for a tapped live-match row. It looks up the match at the tapped
 * position, stores it as the application's currentMatch and starts MyContestActivity with the
 * match id and the fragment's class name in the extras, then applies a fade transition.
 */
package app.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.base.BaseApplication;

import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.mycontest.MyContestActivity;
import com.mycrick11.R;

public class MatchClickListener implements ItemClickSupport.OnItemClickListener {

    public final HomeFragment fragment;

    public MatchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        try {

            // Reads the same shared liveMatches list that HomeFragment gives its adapter, so
            // positions match the rows. Any exception, including an out-of-range position, is
            // caught and logged below and the tap does nothing.
            MatchModel matchModel = MyApplication.getInstance().liveMatches.get(position);
            // A null entry makes the tap do nothing.
            if (matchModel != null) {
                ((MyApplication) BaseApplication.instance).currentMatch = matchModel;
                Bundle bundle = new Bundle();
                bundle.putString("DATA", matchModel.getMatch_id());
                // DATA1 carries the fragment's simple class name, for example HomeFragment for
                // this listener.
                bundle.putString("DATA1", fragment.getClass().getSimpleName());
                // Both finishing checks keep the new screen from being started by an activity that
                // is closing.
                if (!fragment.isActivityFinishing()) {
                    Intent intent = new Intent(fragment.getActivity(), MyContestActivity.class);
                    intent.putExtras(bundle);
                    if (!fragment.isActivityFinishing()) {
                        fragment.startActivity(intent);
                        // getActivity returns null once the fragment is detached; the transition
                        // call is skipped then.
                        if (fragment.getActivity() != null)
                            fragment.getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    }
                }
            }

        } catch (Exception e) {
            // The position is logged so a failed lookup or start can be matched to the tapped row.
            Log.e("MatchClickListener", "Failed to open match for position " + position, e);
        }
    }

}
