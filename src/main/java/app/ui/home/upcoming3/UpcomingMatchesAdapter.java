/*
 * Reuses UpcomingMatchAdapter's behaviour as is, passing only the context and list to it.
 */
package app.ui.home.upcoming3;

import android.content.Context;

import app.ui.home.upcoming.adapter2.UpcomingMatchAdapter;

import java.util.List;

public class UpcomingMatchesAdapter extends UpcomingMatchAdapter {


    public UpcomingMatchesAdapter(UpcomingMatchesFragment fragment, Context context, List list) {
        super(context, list);

    }
}
