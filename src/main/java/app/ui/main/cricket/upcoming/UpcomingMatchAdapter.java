/*
 * Turns each MatchModel in a list into a row of the same layout the completed-match adapter uses.
 * The status icon is the live drawable, the status color comes from getTimerColor2, and no match
 * time is written. getDataCount gives the row count, and createDefaultViewHolder builds a holder
 * that caches the row's views. bind then fills them per position, writing empty text or a
 * placeholder logo wherever series, game type or a team is missing. The list is held by reference,
 * so its owner edits it and notifies the adapter to redraw.
 */
package app.ui.main.cricket.upcoming;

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

public class UpcomingMatchAdapter extends AbstractLogger
{
    public List<MatchModel> matches;
    /**
     * This field shadows the base class's own context field, which applyTextGradient reads through
     * super.context.
     */
    public Context context;

    public UpcomingMatchAdapter(Context context, List<MatchModel> matches)
    {
        this.context = context;
        this.matches = matches;
    }

    // vertical gradient over the text, second color taken from the base adapter's context
    private void applyTextGradient(Context context, TextView title)
    {
        // The gradient spans one line height and REPEAT restarts it per line. For example, with a
        // 50 px line height the shading goes from primary to dark over 0–50 px, then again over
        // 50–100 px.
        Shader textShader = new LinearGradient(0, 0, 0, title.getLineHeight(),
                context.getResources().getColor(R.color.colorPrimary),
                super.context.getResources().getColor(R.color.colorPrimaryDark), Shader.TileMode.REPEAT);
        // Once set, the shader paints the glyphs in place of the view's text color.
        title.getPaint().setShader(textShader);
    }

    @Override
    public int getDataCount()
    {
        // A null list yields zero rows, so bind is not asked for any position.
        return matches == null ? 0 : matches.size();
    }

    @Override
    public BaseViewHolder createDefaultViewHolder()
    {
        // The inflated layout is the same as the completed list's; bind decides what differs.
        return new UpcomingMatchViewHolder(inflateLayout(R.layout.item_upcoming_tournament_adapter));
    }

    public class UpcomingMatchViewHolder extends BaseViewHolder
    {
        public View disableLayer;

        public LinearLayout timerLayout, statusLayout;
        public ImageView team1Logo, team2Logo, liveIcon;
        public ProgressBar team1Progress, team2Progress;
        public TextView seriesName, gameTypeName, team1Name, team2Name, statusText, contestCount, squadText, matchDate, team1FullName, team2FullName;

        public RelativeLayout istTimeLayout;

        /**
         * Each view is looked up once here and reused across binds; some lookups stay local only.
         */
        public UpcomingMatchViewHolder(View itemView)
        {
            super(itemView);

            disableLayer = itemView.findViewById(R.id.view_disable_layer);

            LinearLayout mainLayout = (LinearLayout) itemView.findViewById(R.id.ll_view);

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

            istTimeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ist_time);
        }

        @Override
        public void bind(int position)
        {
            // Every bind restores visibility first, since a recycled holder may have been changed
            // for another match.
            setViewVisibility(timerLayout, View.GONE);
            setViewVisibility(disableLayer, View.GONE);
            setViewVisibility(statusLayout, View.VISIBLE);
            setViewVisibility(liveIcon, View.VISIBLE);
            // The live drawable is set as the icon's background on each bind, replacing whatever
            // the recycled view had.
            liveIcon.setBackground(UpcomingMatchAdapter.this.context.getResources().getDrawable(R.drawable.ic_live));

            // A null entry stops after the visibility reset, so its texts keep their earlier
            // values.
            MatchModel match = matches.get(position);
            if (match == null)
            {
                return;
            }

            // If the count is an int, String.valueOf prevents setText from treating it as a
            // resource id.
            contestCount.setText(String.valueOf(match.getContest_count()));
            matchDate.setText(match.getMatchDateText());
            // The squad text is always blank and the IST time row always hidden for this list.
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
            // A missing game type, like a missing series above, gives empty text rather than a
            // stale name.
            if (gameTypeModel != null)
            {
                gameTypeName.setText(gameTypeModel.getName());
            }
            else
            {
                gameTypeName.setText("");
            }

            statusText.setText(match.getRemainTimeText());
            // getTimerColor2 must return a color resource id; an unknown id makes getColor throw.
            statusText.setTextColor(UpcomingMatchAdapter.this.context.getResources().getColor(match.getTimerColor2()));

            //setting team 1 data
            TeamModel teamModel1 = match.getTeam1();
            if (teamModel1 != null)
            {
                // The index-1 name goes to the short-name view and the index-0 name to the
                // full-name view.
                team1Name.setText(teamModel1.getName(1));
                team1FullName.setText(teamModel1.getName(0));

                ((BaseActivity)context).loadImage(UpcomingMatchAdapter.this.context, team1Logo, team1Progress, teamModel1.getImage(), R.mipmap.ic_launcher_round);

                // The short name gets the gradient whether or not the team exists, so the shader
                // is set on every bind.
                applyTextGradient(context, team1Name);
            }
            else
            {
                // A missing team keeps the spinner's space but hides it, shows the placeholder
                // logo and clears both names.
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
                // Same steps as team 1, applied to the second team's views.
                team2Name.setText(teamModel2.getName(1));
                team2FullName.setText(teamModel2.getName(0));

                ((BaseActivity)context).loadImage(UpcomingMatchAdapter.this.context, team2Logo, team2Progress, teamModel2.getImage(), R.mipmap.ic_launcher_round);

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
