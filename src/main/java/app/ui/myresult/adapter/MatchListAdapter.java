/*
 * Binds MatchModel entries into rows of item_upcoming_tournament_adapter through the
 * AbstractLogger base. That base gets the row count from getDataCount and a holder from
 * createDefaultViewHolder. The list is held by reference, so its owner changes what is shown and
 * must call notify afterwards. Each bind first resets visibility, then fills in the series, game
 * type, contest count, date text, remaining-time text and colour, and the team names and images.
 * When a part is missing, the row shows blank text and the launcher icon.
 */
package app.ui.myresult.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.GameTypeModel;
import com.app.model.MatchModel;
import com.app.model.SeriesModel;
import com.app.model.TeamModel;
import com.mycrick11.R;

import java.util.List;

public class MatchListAdapter extends AbstractLogger {

    /**
     * This is the caller's list, not a copy; MyResultFragment passes the shared pendingMatches.
     */
    public List<MatchModel> matches;
    public Context context;

    public MatchListAdapter(Context context, List<MatchModel> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows.
        return matches == null ? 0 : matches.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new MatchViewHolder(inflateLayout(R.layout.item_upcoming_tournament_adapter));
    }

    public class MatchViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public LinearLayout matchStatusLayout, timerLayout;
        public TextView matchNameSec, team2Name, team2NameFull, team1Name, team1NameFull, matchName, statusText, joinedContestCount, matchSquad;
        public ImageView team1Image, team2Image;
        public ProgressBar team1Progress, team2Progress;
        public View viewDisableLayer;

        public MatchViewHolder(View view) {
            super(view);
            LinearLayout llView = view.findViewById(R.id.ll_view);
            viewDisableLayer = view.findViewById(R.id.view_disable_layer);
            team1Image = view.findViewById(R.id.iv_team1);
            team1Progress = view.findViewById(R.id.pb_image1);
            matchName = view.findViewById(R.id.tv_match_name);
            matchNameSec = view.findViewById(R.id.tv_match_name_sec);
            team1Name = view.findViewById(R.id.tv_team1_name);
            team1NameFull = view.findViewById(R.id.tv_team1_name_full);
            team2Name = view.findViewById(R.id.tv_team2_name);
            team2NameFull = view.findViewById(R.id.tv_team2_name_full);
            timerLayout = view.findViewById(R.id.ll_timer_lay);
            TextView timerValue = view.findViewById(R.id.tv_timer_time);
            matchStatusLayout = view.findViewById(R.id.ll_match_status);
            statusText = view.findViewById(R.id.tv_status);
            team2Image = view.findViewById(R.id.iv_team2);
            team2Progress = view.findViewById(R.id.pb_image2);
            LinearLayout joinedContestLayout = view.findViewById(R.id.ll_joined_contest);
            joinedContestCount = view.findViewById(R.id.tv_joined_contest_count);
            matchSquad = view.findViewById(R.id.tv_match_squad);

        }

        @Override
        public void bind(int position) {
            // These visibility resets come first so that a recycled row never keeps a timer or
            // disable layer from its last use; they run even when the entry is null.
            setViewVisibility(timerLayout, View.GONE);
            setViewVisibility(viewDisableLayer, View.GONE);
            setViewVisibility(matchStatusLayout, View.VISIBLE);
            MatchModel match = matches.get(position);
            // A null entry keeps the reset visibility but leaves the text and images as they were.
            if (match == null) {
                return;
            }

            // The count is written as its decimal string, for example 3 becomes "3".
            joinedContestCount.setText(String.valueOf(match.getContest_count()));
            // Here matchSquad shows the match date text, whereas UpcomingMatchAdapter blanks it.
            matchSquad.setText(match.getMatchDateText());
            SeriesModel series = match.getSeries();
            if (series != null) {
                matchName.setText(series.getName());
            } else {
                // The text is set to blank rather than skipped, so a recycled row cannot show the
                // series of an earlier match.
                matchName.setText("");
            }

            GameTypeModel gameType = match.getGametype();
            if (gameType != null) {
                matchNameSec.setText(gameType.getName());
            } else {
                matchNameSec.setText("");
            }

            statusText.setText(match.getRemainTimeText ());


            // getTimerColor supplies a colour resource id, which is resolved through the context's
            // resources.
            statusText.setTextColor(context.getResources().getColor(match.getTimerColor()));


            TeamModel team1 = match.getTeam1();
            if (team1 != null) {
                // getName(1) fills the short name view and getName(0) the full one; context must
                // be a BaseActivity, because it is cast to one to load the team image with the
                // launcher icon passed as the last argument.
                team1Name.setText(team1.getName(1));
                team1NameFull.setText(team1.getName(0));
                ((BaseActivity) context).loadImage(context, team1Image, team1Progress, team1.getImage(), R.mipmap.ic_launcher_round);
            } else {
                // Without a team, the progress bar is made invisible, which keeps its space, and
                // the launcher icon is set directly.
                setViewVisibility(team1Progress, View.INVISIBLE);
                team1Image.setImageResource(R.mipmap.ic_launcher_round);
                team1Name.setText("");
                team1NameFull.setText("");
            }

            TeamModel team2 = match.getTeam2();
            if (team2 != null) {
                team2Name.setText(team2.getName(1));
                team2NameFull.setText(team2.getName(0));
                ((BaseActivity) context).loadImage(context, team2Image, team2Progress, team2.getImage(), R.mipmap.ic_launcher_round);
            } else {
                setViewVisibility(team2Progress, View.INVISIBLE);
                team2Image.setImageResource(R.mipmap.ic_launcher_round);
                team2Name.setText("");
                team2NameFull.setText("");
            }
        }
    }
}
