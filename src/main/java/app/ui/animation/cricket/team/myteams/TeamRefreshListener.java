/*
 * Forwards each pull-to-refresh gesture to MyTeamsActivity's static reloadTeams, passing the
 * activity given at construction; the listener keeps no other state.
 */
package app.ui.animation.cricket.team.myteams;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.main.cricket.myteam.myteams.MyTeamsActivity;

/** Pull to refresh reloads the teams. */
public class TeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyTeamsActivity activity;

    public TeamRefreshListener(MyTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MyTeamsActivity.reloadTeams(activity);
    }
}
