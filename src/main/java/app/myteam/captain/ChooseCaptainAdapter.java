/*
 * Supplies the team and position details the shared captain list adapter needs, using the match
 * teams and position names held by the choose-captain activity. The list filter also comes from
 * that activity.
 */
package app.myteam.captain;

import android.widget.Filter;

import androidx.core.content.ContextCompat;

import app.myteam.captain.base.CaptainPlayerAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.PlayerModel;
import com.app.model.TeamModel;
import com.app.ui.main.soccer.myteam.choosecapitan.ChooseCaptionActivity;
import com.mycrick11.R;

import java.util.List;

public class ChooseCaptainAdapter extends CaptainPlayerAdapter
{

    public final ChooseCaptionActivity captionActivity;

    /**
     * @param players - list of players to display
     */
    public ChooseCaptainAdapter(ChooseCaptionActivity captionActivity, List<PlayerModel> players)
    {
        super(players);

        this.captionActivity = captionActivity;
    }

    @Override
    public Filter getFilter()
    {
        return captionActivity.filter;
    }

    @Override
    public int getTeamIndex(long teamId)
    {
        // Any id other than team 1's gives 2, including an id that matches neither team.
        CustomerTeamModel matchModel = captionActivity.teamModel;

        if (matchModel.getTeam1().getId() == teamId)
            return 1;
        else
            return 2;
    }

    @Override
    public String getTeamLabel(long teamId)
    {
        CustomerTeamModel matchModel = captionActivity.teamModel;

        TeamModel team1 = matchModel.getTeam1();
        TeamModel team2 = matchModel.getTeam2();

        // toHexString of an opaque ARGB int gives eight hex digits, and dropping the first two
        // removes the alpha, e.g. 0xFF112233 becomes "ff112233" and then "#112233".
        String team1Color = "#" + Integer.toHexString(
                ContextCompat.getColor(captionActivity, R.color.colorBlack)).substring(2);
        String team2Color = "#" + Integer.toHexString(
                ContextCompat.getColor(captionActivity, R.color.colorWhite)).substring(2);

        // The result is an HTML font tag, which bind turns into styled text with Html.fromHtml;
        // team 1 gets the black colour and every other id gets the white one.
        if (team1.getId() == teamId)
            return "<font color='" + team1Color + "'>" + team1.getName(1) + "</font>";
        else
            return "<font color='" + team2Color + "'>" + team2.getName(1) + "</font>";
    }

    @Override
    public String getPlayerTypeLabel(int playerType)
    {
        return ChooseCaptionActivity.getPositionName(captionActivity, playerType);
    }
}
