/*
 * Turns each MatchModel in a list into one row showing series, game type, both teams with logos,
 * contest count, date, time, and a status line with a tick icon. getDataCount reports how many
 * rows exist, and createDefaultViewHolder inflates a row whose views the holder looks up once.
 * bind then refills those views for each position. A missing series, game type or team yields
 * empty text and a placeholder logo, so a recycled row drops the previous match's values. The list
 * is kept by reference, so its owner changes it and then notifies the adapter.
 */
package app.ui.main.cricket.mycontest.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;

import com.app.model.GameTypeModel;
import com.app.model.MatchModel;
import com.app.model.SeriesModel;
import com.app.model.TeamModel;
import com.mycrick11.R;

import java.util.List;

public class CompletedMatchAdapter extends AbstractLogger
{
    public List<MatchModel> matches;
    /**
     * This field shadows the base class's own context field, which applyTextGradient reaches
     * separately through super.context.
     */
    public Context context;

    public CompletedMatchAdapter(Context context, List<MatchModel> matches)
    {
        this.context = context;
        this.matches = matches;
    }

    // vertical gradient over the text, second color taken from the base adapter's context
    private void applyTextGradient(Context context, TextView title)
    {
        // The gradient runs from y 0 to one line height, and REPEAT restarts it on each line. With
        // a 40 px line height, text shades from the primary color at the top to the dark color at
        // 40 px, then starts over between 40 and 80 px.
        Shader textShader = new LinearGradient(0, 0, 0, title.getLineHeight(),
                context.getResources().getColor(R.color.colorPrimary),
                super.context.getResources().getColor(R.color.colorPrimaryDark), Shader.TileMode.REPEAT);
        // A shader on the text paint overrides the plain text color for that view until the shader
        // is replaced.
        title.getPaint().setShader(textShader);
    }

    @Override
    public int getDataCount()
    {
        // A null list counts as zero rows; five matches give five rows.
        return matches == null ? 0 : matches.size();
    }

    @Override
    public BaseViewHolder createDefaultViewHolder()
    {
        // The row layout is shared with UpcomingMatchAdapter; only what bind writes into it
        // differs.
        return new CompletedMatchViewHolder(inflateLayout(R.layout.item_upcoming_tournament_adapter));
    }

    public class CompletedMatchViewHolder extends BaseViewHolder
    {
        public LinearLayout timerLayout, statusLayout;
        public ImageView team1Logo, team2Logo, liveIcon;
        public ProgressBar team1Progress, team2Progress;
        public TextView seriesName, gameTypeName, team1Name, team2Name, statusText, contestCount, squadText, matchDate, matchTime, team1FullName, team2FullName;
        public View disableLayer;

        public RelativeLayout istTimeLayout;

        /**
         * Views are found once per holder and reused on every bind; a few lookups are kept only as
         * locals.
         */
        public CompletedMatchViewHolder(View itemView)
        {
            super(itemView);

            LinearLayout mainLayout = (LinearLayout) itemView.findViewById(R.id.ll_view);

            disableLayer = itemView.findViewById(R.id.view_disable_layer);

            team1Logo = (ImageView) itemView.findViewById(R.id.iv_team1);
            team1Progress = (ProgressBar) itemView.findViewById(R.id.pb_image1);
            seriesName = (TextView) itemView.findViewById(R.id.tv_match_name);
            gameTypeName = (TextView) itemView.findViewById(R.id.tv_match_name_sec);
            team1Name = (TextView) itemView.findViewById(R.id.tv_team1_name);
            team1FullName = (TextView) itemView.findViewById(R.id.tv_team1_name_full);
            team2Name = (TextView) itemView.findViewById(R.id.tv_team2_name);
            team2FullName = (TextView) itemView.findViewById(R.id.tv_team2_name_full);
            timerLayout = (LinearLayout) itemView.findViewById(R.id.ll_timer_lay);
            TextView timerTime = (TextView) itemView.findViewById(R.id.tv_timer_time);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.ll_match_status);
            liveIcon = (ImageView) itemView.findViewById(R.id.iv_live_completed);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            team2Logo = (ImageView) itemView.findViewById(R.id.iv_team2);
            team2Progress = (ProgressBar) itemView.findViewById(R.id.pb_image2);
            LinearLayout joinedContest = (LinearLayout) itemView.findViewById(R.id.ll_joined_contest);
            contestCount = (TextView) itemView.findViewById(R.id.tv_joined_contest_count);
            squadText = (TextView) itemView.findViewById(R.id.tv_match_squad);
            matchDate = (TextView) itemView.findViewById(R.id.tv_match_date);
            matchTime = (TextView) itemView.findViewById(R.id.tv_match_time);

            istTimeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ist_time);
        }

        @Override
        public void bind(int position)
        {
            // Visibility is reset on every bind because a recycled holder may carry another row's
            // state: the timer and disable layer are hidden, and the status and tick icon are
            // shown.
            setViewVisibility(timerLayout, View.GONE);
            setViewVisibility(disableLayer, View.GONE);
            setViewVisibility(statusLayout, View.VISIBLE);
            setViewVisibility(liveIcon, View.VISIBLE);
            liveIcon.setBackground(CompletedMatchAdapter.this.context.getResources().getDrawable(R.drawable.tick_3x));

            // A null entry gets only the visibility reset above; its texts are left as they were.
            MatchModel match = matches.get(position);
            if (match == null)
            {
                return;
            }

            // String.valueOf makes sure a numeric count is shown as text; an int passed directly
            // to setText would be taken as a string resource id.
            contestCount.setText(String.valueOf(match.getContest_count()));
            matchDate.setText(match.getMatchDateText());
            matchTime.setText(match.getMatchTimeText());
            // For every row of this list, the squad text is blanked and the IST time row hidden.
            squadText.setText("");

            setViewVisibility(istTimeLayout, View.GONE);

            SeriesModel seriesModel = match.getSeries();
            if (seriesModel != null)
            {
                seriesName.setText(seriesModel.getName());
            }
            else
            {
                seriesName.setText("");
            }

            GameTypeModel gameTypeModel = match.getGametype();
            if (gameTypeModel != null)
            {
                gameTypeName.setText(gameTypeModel.getName());
            }
            else
            {
                gameTypeName.setText("");
            }

            statusText.setText(match.getRemainTimeText());
            // getTimerColor must return a color resource id; getColor resolves it and throws if no
            // such resource exists.
            statusText.setTextColor(CompletedMatchAdapter.this.context.getResources().getColor(match.getTimerColor()));

            //setting team 1 data
            TeamModel teamModel1 = match.getTeam1();
            if (teamModel1 != null)
            {
                // getName(1) fills the short-name view and getName(0) fills the full-name view.
                team1Name.setText(teamModel1.getName(1));
                team1FullName.setText(teamModel1.getName(0));

                ((BaseActivity)context).loadImage(CompletedMatchAdapter.this.context, team1Logo, team1Progress, teamModel1.getImage(), R.mipmap.ic_launcher_round);

                // The gradient is set in both branches, so the short name always carries the
                // shader whether or not the team exists.
                applyTextGradient(context, team1Name);
            }
            else
            {
                // INVISIBLE keeps the spinner's space in the row, while the placeholder logo and
                // empty names replace what the recycled row showed.
                setViewVisibility(team1Progress, View.INVISIBLE);
                team1Logo.setImageResource(R.mipmap.ic_launcher_round);
                team1Name.setText("");
                team1FullName.setText("");
                applyTextGradient(context, team1Name);
            }

            //setting team 2 data
            TeamModel teamModel2 = match.getTeam2();
            if (teamModel2 != null)
            {
                // Team 2 mirrors team 1, using its own logo, spinner and name views.
                team2Name.setText(teamModel2.getName(1));
                team2FullName.setText(teamModel2.getName(0));

                ((BaseActivity)context).loadImage(CompletedMatchAdapter.this.context, team2Logo, team2Progress, teamModel2.getImage(), R.mipmap.ic_launcher_round);

                applyTextGradient(context, team2Name);
            }
            else
            {
                setViewVisibility(team2Progress, View.INVISIBLE);
                team2Logo.setImageResource(R.mipmap.ic_launcher_round);
                team2Name.setText("");
                team2FullName.setText("");
                applyTextGradient(context, team2Name);
            }
        }
    }
}
