/*
 * Opens the contest screen for a tapped match. The position indexes the application-wide
 * liveMatches list, the same list UpcomingFragment's adapter displays. The match is stored as the
 * application's currentMatch, and its id ("DATA") and the fragment's simple class name ("DATA1")
 * travel as extras. Any exception, such as a position past the list's end, is swallowed, so the
 * tap then does nothing.
 */
package app.ui.home.upcoming.fragment;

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

public class ItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final UpcomingFragment fragment;

    public ItemClickListener(final UpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        try {
            MatchModel matchModel = MyApplication.getInstance().liveMatches.get(position);
            if (matchModel != null) {
                ((MyApplication) BaseApplication.instance).currentMatch = matchModel;
                Bundle bundle = new Bundle();
                bundle.putString("DATA", matchModel.getMatch_id());
                bundle.putString("DATA1", fragment.getClass().getSimpleName());
                // Finishing is checked before the intent is built and again before it is started.
                if (!fragment.isActivityFinishing()) {
                    Intent intent = new Intent(fragment.getActivity(), MyContestActivity.class);
                    intent.putExtras(bundle);
                    if (!fragment.isActivityFinishing()) {
                        fragment.startActivity(intent);
                        // getActivity can return null once the fragment is detached.
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
