/*
 * Binds MatchModel entries to rows of the item_upcoming_tournament_adapter layout. The adapter
 * keeps the list it was given and reports its size as the row count, with zero for a null list.
 * createDefaultViewHolder inflates one MatchViewHolder per row, which looks up its views once and
 * fills them in bind. On every call, bind first resets the timer, joined-contest, disable and
 * status sections. It then writes the series, game type, status text and colour, plus each team's
 * short name, full name and image. A missing team gets blank text and the launcher icon.
 */
package app.ui.matches.adapter;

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

public class MatchListAdapter extends AbstractLogger
{
    public Context context;
    /**
     * This is the caller's list object, not a copy: UpcomingMatchesAdapter receives the
     * application's completedMatches, so changes to that list appear here after
     * notifyDataSetChanged.
     */
    public List<MatchModel> matches;

    public MatchListAdapter(Context context, List<MatchModel> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows, so the recycler shows nothing instead of calling size
        // on null.
        return null == this.matches ? 0 : this.matches.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new MatchViewHolder(inflateLayout(R.layout.item_upcoming_tournament_adapter));
    }

    /**
     * The holder is an inner class so that bind can read the outer adapter's matches and context
     * directly.
     */
    public class MatchViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public ImageView iv_team1;
        public TextView tv_match_name,
                tv_match_name_sec,
                tv_team1_name,
                tv_team1_name_full,
                tv_team2_name,
                tv_team2_name_full,

                tv_status;
        public ImageView iv_team2;
        public View disableLayer;

        public LinearLayout ll_timer_lay;

        public LinearLayout ll_match_status, ll_joined_contest;

        public ProgressBar pb_image1, pb_image2;
        public TextView match_squad;

        public MatchViewHolder(View itemView)
        {
            super(itemView);
            disableLayer = itemView.findViewById(R.id.view_disable_layer);
            LinearLayout ll_match = itemView.findViewById(R.id.ll_view);
            iv_team1 = itemView.findViewById(R.id.iv_team1);
            pb_image1 = itemView.findViewById(R.id.pb_image1);
            tv_match_name = itemView.findViewById(R.id.tv_match_name);
            tv_match_name_sec = itemView.findViewById(R.id.tv_match_name_sec);
            tv_team1_name = itemView.findViewById(R.id.tv_team1_name);
            tv_team1_name_full = itemView.findViewById(R.id.tv_team1_name_full);
            tv_team2_name = itemView.findViewById(R.id.tv_team2_name);
            tv_team2_name_full = itemView.findViewById(R.id.tv_team2_name_full);
            ll_timer_lay = itemView.findViewById(R.id.ll_timer_lay);
            TextView tv_timer_time = itemView.findViewById(R.id.tv_timer_time);


            ll_match_status = itemView.findViewById(R.id.ll_match_status);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_team2 = itemView.findViewById(R.id.iv_team2);
            pb_image2 = itemView.findViewById(R.id.pb_image2);


            ll_joined_contest = itemView.findViewById(R.id.ll_joined_contest);

            match_squad = itemView.findViewById(R.id.tv_match_squad);
        }

        @Override
        public void bind(int position)
        {
            // Rows are recycled, so these four sections are reset on every bind before the match
            // data is applied; otherwise a section shown for an earlier match could stay visible.
            setViewVisibility(ll_timer_lay, View.GONE);
            setViewVisibility(ll_joined_contest, View.GONE);
            setViewVisibility(disableLayer, View.GONE);
            setViewVisibility(ll_match_status, View.VISIBLE);

            MatchModel league = matches.get(position);

            // For a null entry only the section visibilities above are applied; the text and
            // images are not rewritten.
            if (league == null)
                return;

            match_squad.setText(league.getMatchDateText());
            SeriesModel mSeries = league.getSeries();
            if (mSeries != null)
                tv_match_name.setText(mSeries.getName());
            else
                tv_match_name.setText("");

            GameTypeModel mGameType = league.getGametype();
            if (mGameType != null)
                tv_match_name_sec.setText(mGameType.getName());
            else
                tv_match_name_sec.setText("");

            tv_status.setText(league.getRemainTimeText());
            // getTimerColor is used as a colour resource id and resolved through the context's
            // resources, so the text colour follows the match's timer state.
            tv_status.setTextColor(context.getResources().getColor(league.getTimerColor()));

            TeamModel teamModel = league.getTeam1();
            if (teamModel != null) {

                tv_team1_name.setText(teamModel.getName(1));
                // getName(1) fills the short-name view and getName(0) the full-name view. The next
                // call casts context to BaseActivity to load the team image into iv_team1, so this
                // adapter must be built with such an activity.
                tv_team1_name_full.setText(teamModel.getName(0));
                ((BaseActivity) context).loadImage(context, iv_team1,
                        pb_image1, teamModel.getImage(),
                        R.mipmap.ic_launcher_round);
            } else {
                // With no team, the progress bar is hidden and the launcher icon is set
                // explicitly, so a recycled row does not keep the previous team's picture or
                // names.
                setViewVisibility(pb_image1, View.INVISIBLE);
                iv_team1.setImageResource(R.mipmap.ic_launcher_round);
                tv_team1_name.setText("");
                tv_team1_name_full.setText("");
            }
            // The second team follows the same rules as the first, using its own image, progress
            // bar and name views.
            teamModel = league.getTeam2();
            if (teamModel != null) {
                tv_team2_name.setText(teamModel.getName(1));
                tv_team2_name_full.setText(teamModel.getName(0));
                ((BaseActivity) context).loadImage(context, iv_team2,
                        pb_image2, teamModel.getImage(),
                        R.mipmap.ic_launcher_round);
            } else {
                setViewVisibility(pb_image2, View.INVISIBLE);
                iv_team2.setImageResource(R.mipmap.ic_launcher_round);
                tv_team2_name.setText("");
                tv_team2_name_full.setText("");
            }
        }
    }
}
