/*
 * Supplies the team, label and filter hooks that the base player-list adapter leaves open, reading
 * all of them from the owning ChooseCaptionActivity's filter, match model and static label
 * helpers. A player counts as team 1 only when their team id equals the match's first team id.
 */
package app.cricket.choosecaptain.adapter;

import android.widget.Filter;

import androidx.core.content.ContextCompat;

import app.cricket.choosecaptain.adapter.base.PlayerListAdapter;

import com.app.model.PlayerModel;
import com.app.model.TeamModel;
import com.app.ui.main.cricket.myteam.choosecapitan.ChooseCaptionActivity;
import com.mycrick11.R;

import java.util.List;

public class ChooseCaptainAdapter extends PlayerListAdapter {

    public final ChooseCaptionActivity activity;

    public ChooseCaptainAdapter(ChooseCaptionActivity activity, List<PlayerModel> players) {
        super(players);
        this.activity = activity;
    }

    @Override
    public Filter getFilter() {
        return activity.filter;
    }


    @Override
    public int getTeamType(long teamId) {

        // Any other id, including one that matches neither team, is reported as type 2.
        if (activity.matchModel.getTeam1().getId() == teamId) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public String getPlayerTypeHeader(int playerType) {
        return ChooseCaptionActivity.getPlayerTypeHeader(activity, playerType);
    }

    @Override
    public String getTeamLabel(long teamId) {
        TeamModel team_1 = activity.matchModel.getTeam1();
        TeamModel team_2 = activity.matchModel.getTeam2();
        // toHexString of an ARGB colour such as 0xFF1A2B3C gives "ff1a2b3c"; dropping the first
        // two characters removes the alpha byte, leaving "#1a2b3c" for the HTML font tag.
        String dark = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.colorPrimaryDark)).substring(2);

        String primary = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.colorPrimary)).substring(2);

        // As in getTeamType, an id that does not match team 1 falls through to team 2's name and
        // colour.
        if (team_1.getId() == teamId) {
            return "<font color='" + dark + "'>" + team_1.getName(1) + "</font>";
        } else {

            return "<font color='" + primary + "'>" + team_2.getName(1) + "</font>";
        }
    }

    @Override
    public String getPlayerTypeLabel(int playerType) {
        return ChooseCaptionActivity.getPlayerTypeName(activity, playerType);
    }

}
