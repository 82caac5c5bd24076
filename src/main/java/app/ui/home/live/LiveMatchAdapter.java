/*
 * Binds each live match to a row of the shared match-card layout: series and game-type names,
 * date, remaining-time status in the match's timer colour, and both teams' short and full names
 * with their images. The adapter keeps the list it is given and reads it on every bind, so changes
 * made to that list appear once the owner notifies the adapter. getDataCount treats a null list as
 * zero rows. bind sets the live-row visibilities before it reads the model, then writes every text
 * field, so recycled rows do not keep an earlier match's text unless the entry is null.
 */
package app.ui.home.live;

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
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.GameTypeModel;
import com.app.model.MatchModel;
import com.app.model.SeriesModel;
import com.app.model.TeamModel;
import com.mycrick11.R;

import java.util.List;

public class LiveMatchAdapter extends AbstractLogger {
    /**
     * bind reads this list by position, so it must not shrink without the adapter being notified,
     * or get throws.
     */
    public List<MatchModel> matches;
    /**
     * Must be a BaseActivity, since bind casts it to load the team images.
     */
    public Context activityContext;

    public LiveMatchAdapter(Context context, List<MatchModel> matches) {
        this.activityContext = context;
        this.matches = matches;
    }

    // Paints the text with a vertical gradient from the primary to the dark primary colour.
    private void applyGradient(Context context, TextView textView) {
        // The gradient spans one line height and repeats, so each line gets the same band: with a
        // 40 px line height, y=0 starts at colorPrimary, y=40 reaches colorPrimaryDark, and 40 to
        // 80 repeats it.
        Shader textShader = new LinearGradient(0, 0, 0, textView.getLineHeight(),
                context.getResources().getColor(R.color.colorPrimary),
                this.context.getResources().getColor(R.color.colorPrimaryDark), Shader.TileMode.REPEAT);
        // The shader stays on the paint after this call, so a recycled row keeps it until it is
        // set again.
        textView.getPaint().setShader(textShader);
    }

    @Override
    public int getDataCount() {
        return matches == null ? 0 : matches.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new LiveMatchViewHolder(inflateLayout(R.layout.item_upcoming_tournament_adapter));
    }

    /**
     * Row views are looked up once per inflated row; bind only changes their content.
     */
    public class LiveMatchViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public LinearLayout timerLayout, joinedContestLayout;
        public View disableLayer;
        public TextView matchName, matchNameSecondary, team1Name, team1FullName, team2Name, team2FullName;
        public TextView statusText;
        public TextView matchSquad, matchDate;
        public ImageView team2Image, team1Image, liveImage;
        public ProgressBar team2Progress, team1Progress;

        public LinearLayout matchStatusLayout;
        public RelativeLayout istTimeLayout;

        public LiveMatchViewHolder(View itemView) {
            super(itemView);
            disableLayer = itemView.findViewById(R.id.view_disable_layer);
            LinearLayout teamLayout = itemView.findViewById(R.id.ll_view);
            team1Image = itemView.findViewById(R.id.iv_team1);
            team1Progress = itemView.findViewById(R.id.pb_image1);
            matchName = itemView.findViewById(R.id.tv_match_name);
            matchNameSecondary = itemView.findViewById(R.id.tv_match_name_sec);
            team1Name = itemView.findViewById(R.id.tv_team1_name);
            team1FullName = itemView.findViewById(R.id.tv_team1_name_full);
            team2Name = itemView.findViewById(R.id.tv_team2_name);
            team2FullName = itemView.findViewById(R.id.tv_team2_name_full);
            timerLayout = itemView.findViewById(R.id.ll_timer_lay);
            TextView timerText = itemView.findViewById(R.id.tv_timer_time);
            matchStatusLayout = itemView.findViewById(R.id.ll_match_status);
            liveImage = itemView.findViewById(R.id.iv_live_completed);
            statusText = itemView.findViewById(R.id.tv_status);
            team2Image = itemView.findViewById(R.id.iv_team2);
            team2Progress = itemView.findViewById(R.id.pb_image2);
            joinedContestLayout = itemView.findViewById(R.id.ll_joined_contest);
            matchSquad = itemView.findViewById(R.id.tv_match_squad);
            matchDate = itemView.findViewById(R.id.tv_match_date);
            istTimeLayout = itemView.findViewById(R.id.rl_ist_time);
        }

        @Override
        public void bind(final int position) {
            // Live rows hide the timer, joined-contest panel and disable overlay and show the
            // status area with the live icon; this is set on every bind because holders are
            // recycled.
            setViewVisibility(timerLayout, View.GONE);
            setViewVisibility(joinedContestLayout, View.GONE);
            setViewVisibility(disableLayer, View.GONE);
            setViewVisibility(matchStatusLayout, View.VISIBLE);
            setViewVisibility(liveImage, View.VISIBLE);
            liveImage.setBackground(activityContext.getResources().getDrawable(R.drawable.ic_live));
            // A null entry returns here, after the visibility changes but before any text is
            // written.
            MatchModel matchModel = matches.get(position);
            if (matchModel == null)
                return;
            matchDate.setText(matchModel.getMatchDateText());
            // The squad line is always blank for live rows.
            matchSquad.setText("");

            setViewVisibility(istTimeLayout, View.GONE);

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
            // getTimerColor2 supplies a colour resource id, which getColor turns into a colour
            // value.
            statusText.setText(matchModel.getRemainTimeText());
            statusText.setTextColor(activityContext.getResources().getColor(matchModel.getTimerColor2()));

            TeamModel team1Model = matchModel.getTeam1();
            if (team1Model != null) {
                // getName(1) fills the short label and getName(0) the full-name label.
                team1Name.setText(team1Model.getName(1));
                team1FullName.setText(team1Model.getName(0));
                ((BaseActivity) activityContext).loadImage(activityContext, team1Image, team1Progress, team1Model.getImage(), R.mipmap.ic_launcher_round);
                // The gradient is applied in both branches, so the short-name label carries it
                // even when blank.
                applyGradient(activityContext, team1Name);

            } else {
                // With no team, no image load starts: the spinner becomes INVISIBLE, which keeps
                // its space so the row does not shift, and the launcher icon fills the image slot.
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
