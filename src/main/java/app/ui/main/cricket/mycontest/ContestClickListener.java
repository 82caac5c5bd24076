/*
 * Opens the match detail screen for a tapped row of the results list. The row position indexes the
 * application's pendingMatches list, which is the list the fragment handed to its adapter. The
 * chosen match becomes the application's currentMatch, and its id plus the fragment's class name
 * travel as intent extras.
 */
package app.ui.main.cricket.mycontest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.ui.base.BaseApplication;

import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.mycontest.MyContestActivity;
import com.mycrick11.R;

public class ContestClickListener implements ItemClickSupport.OnItemClickListener
{
    public final MyResultsFragment fragment;
    public ContestClickListener(MyResultsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View v)
    {
        try
        {
            // get throws for a position past the end of the list; the catch below absorbs that and
            // no screen opens.
            MatchModel model = MyApplication.getInstance().pendingMatches.get(position);
            if(model != null)
            {
                ((MyApplication) BaseApplication.instance).currentMatch = model;

                Bundle tmpBundle = new Bundle();
                tmpBundle.putString("DATA", model.getMatch_id());
                // getSimpleName gives the launching fragment's short class name, for example
                // "MyResultsFragment".
                tmpBundle.putString("DATA1", fragment.getClass().getSimpleName());

                Intent intent = new Intent(fragment.getActivity(), MyContestActivity.class);
                intent.putExtras(tmpBundle);
                fragment.startActivity(intent);
                // overridePendingTransition only affects a launch when called right after
                // startActivity; it is skipped while the activity is finishing.
                if(! fragment.isActivityFinishing())
                {
                    fragment.getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                }
            }
        }
        catch (Exception e)
        {

        }
    }
}
