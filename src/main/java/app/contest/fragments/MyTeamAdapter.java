/*
 * Ties ContestTeamAdapter to a ContestTeamsFragment. It reads the match status and the current
 * user from the fragment on every call, and gives the last team row a 30 dp bottom margin.
 */
package app.contest.fragments;

import android.content.Context;

import app.drarorex.listeners.adapter.ContestTeamAdapter;
import app.datepicker.ScreenMetrics;

import com.app.model.UserModel;

import java.util.List;

public class MyTeamAdapter extends ContestTeamAdapter {
    public final ContestTeamsFragment fragment;

    public MyTeamAdapter(ContestTeamsFragment fragment, Context context, List list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public int getLastItemMargin() {
        return ScreenMetrics.getInstance().dpToPx(30.0f);
    }

    @Override
    public String getMatchStatus() {
        // With no match loaded yet, the status falls back to "F", so rows bind with that status's
        // layout.
        return this.fragment.getMatch() != null ? this.fragment.getMatch().getMatch_progress() : "F";
    }

    @Override
    public UserModel getUserModel() {
        return this.fragment.getUserModel();
    }
}
