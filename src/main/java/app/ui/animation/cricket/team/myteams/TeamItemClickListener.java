/*
 * Turns a click on a team card into an action of MyTeamsActivity, passing the team as Gson JSON
 * under DATA. Edit and clone open the same create-team screen. They differ only by the DATA1 id
 * that edit adds.
 */
package app.ui.animation.cricket.team.myteams;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.cricket.myteam.myteams.MyTeamsActivity;
import com.google.gson.Gson;
import com.mycrick11.R;

/**
 * Taps on a team card: edit (DATA1 the id and DATA the team), clone (DATA only), share, and any
 * other tap previews the team.
 */
public class TeamItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final MyTeamsActivity activity;

    public TeamItemClickListener(MyTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        // Drops clicks whose position is outside the activity's current team list. Examples are
        // RecyclerView.NO_POSITION (-1) or a position from before the list shrank.
        if (position < 0 || position >= activity.teams.size()) {
            return;
        }
        CustomerTeamModel team = activity.teams.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(team));
        switch (view.getId()) {
            // The edit icon and the edit row both lead to editing, and clone works the same way
            // below.
            case R.id.iv_edit:
            case R.id.ll_edit:
                bundle.putLong("DATA1", team.getId());
                activity.openCreateTeam(bundle);
                break;
            case R.id.iv_clone:
            case R.id.ll_clone:
                activity.openCreateTeam(bundle);
                break;
            case R.id.ll_team_share:
                activity.shareTeam(bundle);
                break;
            default:
                activity.openTeamPreview(bundle);
                break;
        }
    }
}
