/*
 * Binds each MatchModel in a list to one row of the item_upcoming_tournament_adapter layout. A row
 * shows the series and game-type names, the remaining-time text, both teams' short and full names
 * and logos, and a line-up badge. The base class asks getDataCount for the row count and
 * createDefaultViewHolder for each holder, and MatchViewHolder.bind then reads the match at the
 * given position. Matches with no contests are dimmed and covered by a disable layer. The list is
 * kept by reference, so its owner's changes show once the adapter is notified.
 */
package app.ui.home.upcoming.adapter2;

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

public class UpcomingMatchAdapter extends AbstractLogger {
    /**
     * Used for image loading through a cast to BaseActivity, so it must be a BaseActivity whenever
     * a row has a team.
     */
    public Context context;

    /**
     * Rows to show. A null list counts as zero rows, and a null entry is skipped in bind.
     */
    public List<MatchModel> matches;

    public UpcomingMatchAdapter(Context context, List<MatchModel> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public int getDataCount() {
        // A null list gives 0 rows, so the view draws nothing instead of throwing.
        return matches == null ? 0 : matches.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Every row uses the same layout, and the holder looks up its views once here.
        return new MatchViewHolder(inflateLayout(R.layout.item_upcoming_tournament_adapter));
    }

    public class MatchViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public ImageView team1Logo;
        public ImageView team2Logo;
        public LinearLayout joinedContestLayout;
        public LinearLayout statusLayout;
        public View disableLayer;
        public LinearLayout layoutView;
        public ProgressBar team1Progress;
        public ProgressBar team2Progress;
        //Tv
        public TextView team1Name;
        public TextView team2Name;
        public TextView team1FullName;
        public TextView team2FullName;
        public TextView matchName;
        public TextView matchNameSec;
        public TextView timerText;
        public TextView squadText;

        /**
         * Caches the row's views so that bind only sets values on them.
         */
        public MatchViewHolder(View view) {
            super(view);
            disableLayer = view.findViewById(R.id.view_disable_layer);
            layoutView = view.findViewById(R.id.ll_view);
            team1Logo = view.findViewById(R.id.iv_team1);
            team1Progress = view.findViewById(R.id.pb_image1);
            matchName = view.findViewById(R.id.tv_match_name);
            matchNameSec = view.findViewById(R.id.tv_match_name_sec);
            team1Name = view.findViewById(R.id.tv_team1_name);
            team1FullName = view.findViewById(R.id.tv_team1_name_full);
            team2Name = view.findViewById(R.id.tv_team2_name);
            team2FullName = view.findViewById(R.id.tv_team2_name_full);
            LinearLayout timerLayout = view.findViewById(R.id.ll_timer_lay);
            timerText = view.findViewById(R.id.tv_timer_time);
            statusLayout = view.findViewById(R.id.ll_match_status);
            TextView status = view.findViewById(R.id.tv_status);
            team2Logo = view.findViewById(R.id.iv_team2);
            team2Progress = view.findViewById(R.id.pb_image2);
            joinedContestLayout = view.findViewById(R.id.ll_joined_contest);
            squadText = view.findViewById(R.id.tv_match_squad);
        }

        @Override
        public void bind(final int position) {
            // Holders are recycled, so these sections are hidden before the null check, even for a
            // null item.
            setViewVisibility(statusLayout, View.GONE);
            setViewVisibility(joinedContestLayout, View.GONE);

            MatchModel item = matches.get(position);

            if (item == null) {
                return;
            }

            // With a contest count of 0, the row is drawn at 0.5 alpha with the disable layer
            // shown. Any other count restores alpha 1.0 and hides the layer, which clears a dimmed
            // state left on a recycled holder.
            if (item.getContest_count() == 0) {
                layoutView.setAlpha(0.5f);
                setViewVisibility(disableLayer, View.VISIBLE);

            } else {
                layoutView.setAlpha(1.0f);
                setViewVisibility(disableLayer, View.GONE);
            }

            // The activated flag changes together with the badge text, so styling tied to the
            // activated state follows the line-up status.
            if (item.isInPlayingSquadUpdated()) {
                squadText.setText("Line Up Out");
                squadText.setActivated(true);
            } else {
                squadText.setText("");
                squadText.setActivated(false);
            }

            SeriesModel series = item.getSeries();

            // A missing series, like a missing game type below, clears the text so a recycled row
            // never keeps an older name.
            if (series != null) {
                matchName.setText(series.getName());
            } else {
                matchName.setText("");
            }

            GameTypeModel gameTypeModel = item.getGametype();

            if (gameTypeModel != null) {
                matchNameSec.setText(gameTypeModel.getName());
            } else {
                matchNameSec.setText("");
            }

            // The model supplies the remaining-time text ready to display.
            timerText.setText(item.getRemainTimeText());

            TeamModel team1 = item.getTeam1();

            if (team1 != null) {
                // getName(1) fills the short label and getName(0) the full name. loadImage gets
                // the progress bar and a fallback icon.
                team1Name.setText(team1.getName(1));
                team1FullName.setText(team1.getName(0));
                ((BaseActivity) context).loadImage(context, team1Logo, team1Progress, team1.getImage(), R.mipmap.ic_launcher_round);
            } else {
                // With no team, the progress bar becomes invisible but keeps its space, and the
                // placeholder icon is set directly.
                setViewVisibility(team1Progress, View.INVISIBLE);
                team1Logo.setImageResource(R.mipmap.ic_launcher_round);
                team1Name.setText("");
                team1FullName.setText("");
            }

            TeamModel team2 = item.getTeam2();

            // Second team, handled the same way as the first.
            if (team2 != null) {
                team2Name.setText(team2.getName(1));
                team2FullName.setText(team2.getName(0));
                ((BaseActivity) context).loadImage(context, team2Logo, team2Progress, team2.getImage(), R.mipmap.ic_launcher_round);
            } else {
                setViewVisibility(team2Progress, View.INVISIBLE);
                team2Logo.setImageResource(R.mipmap.ic_launcher_round);
                team2Name.setText("");
                team2FullName.setText("");
            }
        }
    }

}
