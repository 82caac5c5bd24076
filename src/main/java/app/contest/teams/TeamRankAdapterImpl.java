/*
 * Supplies TeamRankAdapter's three hooks from the owning fragment: a 30 dp bottom margin for the
 * last row, the match progress as the status, and the fragment's user model.
 */
package app.contest.teams;

import android.content.Context;

import app.ui.drarorex.teamrank.TeamRankAdapter;
import app.datepicker.ScreenMetrics;

import com.app.model.UserModel;

import java.util.List;

public class TeamRankAdapterImpl extends TeamRankAdapter {

    public final ContestTeamsFragment fragment;

    public TeamRankAdapterImpl(ContestTeamsFragment fragment, Context context, List teams) {
        super(context, teams);
        this.fragment = fragment;
    }

    @Override
    public int getLastItemBottomMargin() {
        return ScreenMetrics.getInstance().dpToPx(30.0F);
    }

    @Override
    public String getMatchStatus() {
        // With no match yet, the status falls back to "F".
        return fragment.getMatch() != null ? fragment.getMatch().getMatch_progress() : "F";
    }

    @Override
    public UserModel getUserModel() {
        return fragment.getUserModel();
    }
}
