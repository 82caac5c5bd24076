/*
 * Gives the shared contest categories adapter three values from MyContestsFragment: the match
 * progress, the user model and a fixed bottom margin.
 */
package app.ui.cricket.contestpanel;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.ui.main.cricket.mycontest.adapters.ContestCategoriesAdapter;

import com.app.model.ContestCategoryModel;
import com.app.model.UserModel;

import java.util.List;

public class ContestStatsAdapter extends ContestCategoriesAdapter {

    public final MyContestsFragment fragment;

    public ContestStatsAdapter(MyContestsFragment fragment, Context context, List<ContestCategoryModel> data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public String getContestType() {
        // With no current match the contest type falls back to "F"; otherwise it is the match's
        // progress string.
        return fragment.getMatch() != null ? fragment.getMatch().getMatch_progress() : "F";
    }

    @Override
    public UserModel getUserModel() {
        return fragment.getUserModel();
    }

    @Override
    public int getBottomMargin() {
        // The margin is 20 dp, converted to pixels by ScreenMetrics.
        return ScreenMetrics.getInstance().dpToPx(20.0f);
    }
}
