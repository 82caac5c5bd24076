/*
 * Lets MyResultsFragment create completed-match rows through its own constructor, with the context
 * and match list going straight to the base adapter.
 */
package app.ui.main.cricket.mycontest;

import android.content.Context;

import app.ui.main.cricket.mycontest.adapter.CompletedMatchAdapter;

import com.app.model.MatchModel;

import java.util.List;

public class MyContestAdapter extends CompletedMatchAdapter
{
    public MyContestAdapter(MyResultsFragment fragment, Context context, List<MatchModel> matches)
    {
        super(context, matches);
    }
}
