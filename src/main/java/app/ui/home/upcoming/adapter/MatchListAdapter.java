/*
 * Binds a list of matches to rows of a recycler list. createDefaultViewHolder inflates one row
 * layout and wraps it in a MatchViewHolder, which looks up its child views once and then fills
 * them in bind for each position. getDataCount and bind both read the matches list the adapter was
 * built with, so a caller changes what is shown by changing that list and notifying the adapter.
 * bind resets the row's visibilities first. It then fills the series and game-type names, the
 * status text and colour, and each team's names, image and title gradient.
 */
package app.ui.home.upcoming.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.GameTypeModel;
import com.app.model.MatchModel;
import com.app.model.SeriesModel;
import com.app.model.TeamModel;
import com.mycrick11.R;

import java.util.List;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

public class MatchListAdapter  extends AbstractLogger
{
    public Context activityContext;
    /**
     * Kept by reference, not copied. UpcomingMatchesFragment passes the shared completedMatches
     * list and refills it in place, so notifyDataSetChanged is enough to show new data.
     */
    public List<MatchModel> matches;

    public MatchListAdapter(Context  context, List<MatchModel> matches) {

        this.activityContext = context;
        this.matches = matches;

    }

    // Paints the text with a vertical primary-colour gradient
    public static void applyTitleGradient(MatchListAdapter adapter, Context context, TextView view)
    {
        // The gradient runs from y 0 to one line height with REPEAT tiling, so each text line gets
        // its own full sweep. With a 40 px line height the colour goes from colorPrimary to
        // colorPrimaryDark over 0 to 40 px and starts again at 40. The end colour is read through
        // the adapter's context field, not the context argument.
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, view.getLineHeight(),
                context.getResources().getColor(R.color.colorPrimary),
                adapter.context.getResources().getColor(R.color.colorPrimaryDark), Shader.TileMode.REPEAT);
        view.getPaint().setShader(gradient);
    }

    @Override
    public int getDataCount()
    {
        // A null list counts as zero rows, so the adapter can be attached before any data is
        // supplied.
        return this.matches == null ? 0 : this.matches.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Every row uses this one layout; no view types are distinguished.
        return new MatchViewHolder(this.inflateLayout(R.layout.item_upcoming_tournament_adapter));
    }

    public class MatchViewHolder extends BaseRecyclerAdapter.BaseViewHolder {


        public ImageView team1Image;
        public TextView statusText;

        public TextView team2Name;
        public TextView team2FullName;

        public ImageView liveIcon;
        public ImageView team2Image;

        public LinearLayout statusLayout;
        public LinearLayout timerLayout;
        public LinearLayout joinedLayout;

        public TextView team1Name;
        public TextView matchName;


        public TextView matchDateText;
        public TextView joinedCount;
        public TextView squadText;

        public TextView team1FullName;
        public TextView matchSubName;

        public TextView contestName;



        public ProgressBar team1Progress;
        public ProgressBar team2Progress;

        public RelativeLayout istTimeLayout;

        public View disableLayer;


        public MatchViewHolder(View view)
        {
            super(view);

            // Each child view is looked up once per holder, so bind only has to set values on it.
            this.disableLayer = view.findViewById(R.id.view_disable_layer);

            LinearLayout matchInnerLayout =(LinearLayout) view.findViewById(R.id.ll_view);

            this.team1Image =(ImageView) view.findViewById(R.id.iv_team1);
            this.team1Progress=(ProgressBar) view.findViewById(R.id.pb_image1);

            this.matchName =(TextView) view.findViewById(R.id.tv_match_name);
            this.matchSubName =(TextView) view.findViewById(R.id.tv_match_name_sec);

            this.team1Name =(TextView) view.findViewById(R.id.tv_team1_name);
            this.team1FullName=(TextView) view.findViewById(R.id.tv_team1_name_full);

            this.team2Name =(TextView) view.findViewById(R.id.tv_team2_name);
            this.team2FullName=(TextView) view.findViewById(R.id.tv_team2_name_full);

            this.timerLayout =(LinearLayout) view.findViewById(R.id.ll_timer_lay);

            TextView cricketTimerText=(TextView) view.findViewById(R.id.tv_timer_time);

            this.statusLayout=(LinearLayout) view.findViewById(R.id.ll_match_status);
            this.liveIcon=(ImageView) view.findViewById(R.id.iv_live_completed);
            this.statusText =(TextView) view.findViewById(R.id.tv_status);



            this.team2Image =(ImageView) view.findViewById(R.id.iv_team2);
            this.team2Progress=(ProgressBar) view.findViewById(R.id.pb_image2);

            this.joinedLayout=(LinearLayout)  view.findViewById(R.id.ll_joined_contest);
            this.contestName=(TextView) view.findViewById(R.id.tv_contest);

            this.joinedCount=(TextView) view.findViewById(R.id.tv_joined_contest_count);
            this.squadText=(TextView) view.findViewById(R.id.tv_match_squad);
            this.matchDateText=(TextView) view.findViewById(R.id.tv_match_date);
            this.istTimeLayout=(RelativeLayout) view.findViewById(R.id.rl_ist_time);


        }

        @Override
        public void bind(int pos)
        {


            // Holders are reused across positions, so every bind first puts visibilities back to
            // one known state. The timer and contest name are hidden, the joined and status rows
            // shown, the disable layer off, and the live icon set to the tick drawable.
            MatchListAdapter.this.setViewVisibility(this.timerLayout,View.GONE);
            MatchListAdapter.this.setViewVisibility(this.joinedLayout,View.VISIBLE);
            MatchListAdapter.this.setViewVisibility(this.contestName,View.GONE);
            MatchListAdapter.this.setViewVisibility(this.disableLayer,View.GONE);
            MatchListAdapter.this.setViewVisibility(this.statusLayout,View.VISIBLE);
            MatchListAdapter.this.setViewVisibility(this.liveIcon,View.VISIBLE);

            liveIcon.setBackground(activityContext.getResources().getDrawable(R.drawable.tick_3x));



            // A pos beyond the list throws IndexOutOfBoundsException, so the list and the row
            // count must change together. A null entry returns right after the resets, without
            // touching text or images.
            MatchModel match = matches.get(pos);
            
            if(match==null)
            {
                return;
            }

            joinedCount.setText(match.getMatchDateText());

            matchDateText.setText(match.getMatchDateText());
            squadText.setText("");
            MatchListAdapter.this.setViewVisibility(istTimeLayout,View.GONE);



            SeriesModel series = match.getSeries();

            // A missing series or game type clears the text rather than leaving it, so a reused
            // row never shows another match's names.
            if(series!=null)
            {
               this.matchName.setText(series.getName());
            }
            else
            {
                this.matchName.setText("");
            }

            GameTypeModel g=match.getGametype();
            if(g!=null)
            {
                this.matchSubName.setText(g.getName());
            }
            else
            {
                this.matchSubName.setText("");
            }



            statusText.setText(match.getRemainTimeText());
            // getTimerColor is used as a colour resource id and resolved here, so it must name an
            // entry among the app's colours.
            statusText.setTextColor(activityContext.getResources().getColor(match.getTimerColor()));



            // loadImage below needs activityContext to be a BaseActivity, or the cast throws
            // ClassCastException.
            TeamModel team1 = match.getTeam1();

            if (team1 != null)
            {

                // getName(1) fills team1Name and getName(0) fills team1FullName; team 2 below uses
                // the same split.
                team1Name.setText(team1.getName(1));
                team1FullName.setText(team1.getName(0));

                ((BaseActivity) activityContext).loadImage(activityContext,team1Image, team1Progress, team1.getImage(), R.mipmap.ic_launcher_round);
                // The gradient is applied in both branches, so the name view gets its shader
                // whether or not team data exists.
                applyTitleGradient(MatchListAdapter.this,activityContext,team1Name);
            }
            else
            {
                // Without a team the progress bar is hidden and the launcher icon shown, the same
                // placeholder that loadImage is given in the other branch.
                MatchListAdapter.this.setViewVisibility(team1Progress,View.INVISIBLE);
                team1Image.setImageResource(R.mipmap.ic_launcher_round);

                team1Name.setText("");
                team1FullName.setText("");
                applyTitleGradient(MatchListAdapter.this,activityContext,team1Name);

            }




            TeamModel team2 = match.getTeam2();
            if (team2 != null)
            {

                team2Name.setText(team2.getName(1));
                team2FullName.setText(team2.getName(0));

                ((BaseActivity) activityContext).loadImage(activityContext,team2Image, team2Progress, team2.getImage(), R.mipmap.ic_launcher_round);
                applyTitleGradient(MatchListAdapter.this,activityContext,team2Name);
            }
            else
            {
                MatchListAdapter.this.setViewVisibility(team2Progress,View.INVISIBLE);
                team2Image.setImageResource(R.mipmap.ic_launcher_round);

                team2Name.setText("");
                team2FullName.setText("");
                applyTitleGradient(MatchListAdapter.this,activityContext,team2Name);
            }





        }
    }

}
