/*
 * A MatchListAdapter subclass used by MyResultFragment; the fragment argument is accepted but only
 * the context and list reach the superclass.
 */
package app.ui.myresult;

import android.content.Context;

import app.ui.myresult.adapter.MatchListAdapter;

import com.app.model.MatchModel;

import java.util.List;

public class MyResultAdapter extends MatchListAdapter {
    public MyResultAdapter(MyResultFragment fragment, Context context, List<MatchModel> upcomingMatch) {
        super(context, upcomingMatch);

    }
}
