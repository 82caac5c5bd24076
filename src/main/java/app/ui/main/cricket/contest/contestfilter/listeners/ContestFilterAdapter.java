/*
 * Shows the contest filter screen's list with the unchanged rendering of ContestListAdapter,
 * passing only the context and contest list to it.
 */
package app.ui.main.cricket.contest.contestfilter.listeners;

import android.content.Context;

import app.ui.main.cricket.contest.contestfilter.adapter.ContestListAdapter;
import com.app.model.ContestModel;
import com.app.ui.main.cricket.contest.contestfilter.ContestFilterActivity;

import java.util.List;

public class ContestFilterAdapter extends ContestListAdapter {


    public ContestFilterAdapter(ContestFilterActivity activity, Context context, List<ContestModel> contests) {
        super(context, contests);
    }
}
