/*
 * Binds each upcoming match to a row of the same match-card layout the live adapter uses, showing
 * the countdown, match time and lineup badge instead of the live status. A match with no contests
 * is dimmed to half opacity and covered by the disable layer. Like the live adapter, it keeps and
 * reads the list it was given, counts a null list as zero rows and sets each field on every bind
 * because rows are recycled. The context must be a BaseActivity, as bind casts it to load the team
 * images.
 */
package app.ui.home.upcoming;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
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

public class UpcomingTournamentAdapter extends AbstractLogger {

    /**
     * bind reads this list by position, so it must not shrink without the adapter being notified,
     * or get throws.
     */
    public List<MatchModel> matches;
    public Context activityContext;

    public UpcomingTournamentAdapter(Context context, List<MatchModel> matches) {
        this.activityContext = context;
        this.matches = matches;
    }

    // Paints the text with a vertical gradient from the primary to the dark primary colour.
    private void applyGradient(Context context, TextView textView) {
        // Because the shader ends at one line height and repeats, a two-line text shows the band
        // twice: with a 40 px line height, both 0 to 40 px and 40 to 80 px run from colorPrimary
        // to colorPrimaryDark.
        Shader textShader = new LinearGradient(0, 0, 0, textView.getLineHeight(),
                context.getResources().getColor(R.color.colorPrimary),
                this.context.getResources().getColor(R.color.colorPrimaryDark), Shader.TileMode.REPEAT);
        textView.getPaint().setShader(textShader);
    }

    @Override
    public int getDataCount() {
        return matches == null ? 0 : matches.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Inflates item_upcoming_tournament_adapter, the same row layout LiveMatchAdapter uses.
        return new UpcomingTournamentViewHolder(inflateLayout(R.layout.item_upcoming_tournament_adapter));
    }

    /**
     * Row views are found once when the row is inflated; bind only sets their content.
     */
    public class UpcomingTournamentViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public LinearLayout teamLayout, innerTopLayout, joinedContestLayout;
        public View disableLayer;
        public TextView matchName, matchNameSecondary, team1Name, team1FullName, team2Name, team2FullName;
        public TextView timerText;
        public TextView matchSquad, matchDate;
        public ImageView team2Image, team1Image, liveImage;
        public ProgressBar team2Progress, team1Progress;
        public LinearLayout matchStatusLayout;
        public TextView matchTime;

        public UpcomingTournamentViewHolder(View itemView) {
            super(itemView);
            disableLayer = itemView.findViewById(R.id.view_disable_layer);
            teamLayout = itemView.findViewById(R.id.ll_view);
            team1Image = itemView.findViewById(R.id.iv_team1);
            team1Progress = itemView.findViewById(R.id.pb_image1);
            matchName = itemView.findViewById(R.id.tv_match_name);
            matchNameSecondary = itemView.findViewById(R.id.tv_match_name_sec);
            team1Name = itemView.findViewById(R.id.tv_team1_name);
            team1FullName = itemView.findViewById(R.id.tv_team1_name_full);
            team2Name = itemView.findViewById(R.id.tv_team2_name);
            team2FullName = itemView.findViewById(R.id.tv_team2_name_full);
            LinearLayout timerLayout = itemView.findViewById(R.id.ll_timer_lay);
            timerText = itemView.findViewById(R.id.tv_timer_time);
            matchStatusLayout = itemView.findViewById(R.id.ll_match_status);
            liveImage = itemView.findViewById(R.id.iv_live_completed);
            TextView statusText = itemView.findViewById(R.id.tv_status);
            team2Image = itemView.findViewById(R.id.iv_team2);
            team2Progress = itemView.findViewById(R.id.pb_image2);
            joinedContestLayout = itemView.findViewById(R.id.ll_joined_contest);
            matchSquad = itemView.findViewById(R.id.tv_match_squad);
            matchDate = itemView.findViewById(R.id.tv_match_date);
            matchTime = itemView.findViewById(R.id.tv_match_time);
            innerTopLayout = itemView.findViewById(R.id.ll_inner_top_lay);
        }

        @Override
        public void bind(final int position) {

            // Hidden on every bind before the null check, so these stay hidden even for a null
            // entry.
            setViewVisibility(matchStatusLayout, View.GONE);
            setViewVisibility(liveImage, View.GONE);
            setViewVisibility(joinedContestLayout, View.GONE);
            // A null entry returns here, so the alpha, overlay and texts keep whatever an earlier
            // bind set.
            MatchModel matchModel = matches.get(position);
            if (matchModel == null)
                return;

            // A contest count of 0 dims the team area to alpha 0.5 and shows the overlay; a count
            // of 3 gives alpha 1 with the overlay gone. Both branches set both values, since a
            // recycled row may carry the other state.
            if (matchModel.getContest_count() == 0) {
                teamLayout.setAlpha((float) 0.5);
                setViewVisibility(disableLayer, View.VISIBLE);
            } else {
                teamLayout.setAlpha((float) 1);
                setViewVisibility(disableLayer, View.GONE);
            }
            matchDate.setText(matchModel.getMatchDateText());

            // Both branches set the text, activated state and top strip, so a recycled row never
            // keeps the previous match's lineup badge.
            if (matchModel.isInPlayingSquadUpdated()) {
                matchSquad.setText("Line Up Out");
                matchSquad.setActivated(true);
                setViewVisibility(innerTopLayout, View.VISIBLE);
                setViewVisibility(null, View.VISIBLE);
            } else {
                matchSquad.setText("");
                matchSquad.setActivated(false);
                setViewVisibility(innerTopLayout, View.GONE);
                setViewVisibility(null, View.GONE);
            }

            // A missing series or game type blanks the field instead of leaving text from a
            // recycled row.
            SeriesModel seriesModel = matchModel.getSeries();
            if (seriesModel != null) {
                matchName.setText(seriesModel.getName());
            } else {
                matchName.setText("");
            }

            GameTypeModel gameTypeModel = matchModel.getGametype();
            if (gameTypeModel != null) {
                matchNameSecondary.setText(gameTypeModel.getName());
            } else {
                matchNameSecondary.setText("");
            }

            // The countdown gets the gradient on each bind; the match time gains an " IST" suffix,
            // so "7:30 PM" from getMatchTimeText shows as "7:30 PM IST".
            timerText.setText(matchModel.getRemainTimeText());
            matchTime.setText(matchModel.getMatchTimeText() + " IST");

            applyGradient(activityContext, timerText);

            // getName(1) fills the short label and getName(0) the full-name label; the image load
            // is given the progress bar and ic_launcher_round.
            TeamModel team1Model = matchModel.getTeam1();
            if (team1Model != null) {
                team1Name.setText(team1Model.getName(1));
                team1FullName.setText(team1Model.getName(0));
                ((BaseActivity) activityContext).loadImage(activityContext, team1Image, team1Progress, team1Model.getImage(), R.mipmap.ic_launcher_round);
                applyGradient(activityContext, team1Name);
            } else {
                // With no team, no image load starts: the spinner becomes INVISIBLE, keeping its
                // space so the row does not shift, and the launcher icon fills the image slot.
                setViewVisibility(team1Progress, View.INVISIBLE);
                team1Image.setImageResource(R.mipmap.ic_launcher_round);
                team1Name.setText("");
                team1FullName.setText("");
                applyGradient(activityContext, team1Name);

            }
            // Team 2 follows the same steps as team 1.
            TeamModel team2Model = matchModel.getTeam2();
            if (team2Model != null) {
                team2Name.setText(team2Model.getName(1));
                team2FullName.setText(team2Model.getName(0));
                ((BaseActivity) activityContext).loadImage(activityContext, team2Image, team2Progress, team2Model.getImage(), R.mipmap.ic_launcher_round);
                applyGradient(activityContext, team2Name);

            } else {
                setViewVisibility(team2Progress, View.INVISIBLE);
                team2Image.setImageResource(R.mipmap.ic_launcher_round);
                team2Name.setText("");
                team2FullName.setText("");
                applyGradient(activityContext, team2Name);
            }
        }
    }
}
