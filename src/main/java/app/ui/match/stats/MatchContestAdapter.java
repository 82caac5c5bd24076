/*
 * Adapts the shared contest-category adapter to this fragment. The contest type, user model and
 * bottom margin are read from the fragment each time the base adapter asks, so they follow the
 * current match rather than values captured at construction.
 */
package app.ui.match.stats;

import android.content.Context;

import app.datepicker.ScreenMetrics;
import app.ui.mycontest.adapters.ContestCategoryAdapter;

import com.app.model.UserModel;

import java.util.List;

public class MatchContestAdapter extends ContestCategoryAdapter {
    public final MyContestsFragment fragment;

    public MatchContestAdapter(MyContestsFragment fragment, Context context,
                               List items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public String getContestType() {
        // With no current match, the fixed type "F" is returned instead of a match progress value.
        if (fragment.getMatch() != null) {
            return fragment.getMatch().getMatch_progress();
        } else {
            return "F";
        }
    }

    @Override
    public UserModel getUserModel() {
        return fragment.getUserModel();
    }

    @Override
    public int getBottomMargin() {
        // 20 dp is turned into pixels by ScreenMetrics.
        return ScreenMetrics.getInstance().dpToPx(20f);
    }
}
