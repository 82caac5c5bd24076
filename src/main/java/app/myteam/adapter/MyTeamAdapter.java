/*
 * Shows a list of customer team models as card rows in a scrolling list, one row per team.
 * getDataCount gives the row count from the shared teams list, createDefaultViewHolder inflates
 * the item layout into a MyTeamViewHolder, and bind fills a holder for one position. bind sets the
 * card's bottom margin, chooses which action rows show from isEditable and canClone, writes the
 * team's counts and names, and marks the captain, vice captain and trump names as activated when
 * their team id equals the match's first team id. The edit, share and clone rows carry their
 * position as a tag, so a click reports that position through notifyItemClicked.
 */
package app.myteam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;
import app.datepicker.ScreenMetrics;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.mycrick11.R;

import java.util.List;

public class MyTeamAdapter extends AbstractLogger {
    /**
     * Shared with every view holder; getDataCount treats null as empty, but bind indexes it
     * directly, so it must be non-null whenever a row is bound.
     */
    public List<CustomerTeamModel> teams;
    /**
     * bind casts this to BaseActivity to load player images, so it must be one whenever a captain,
     * vice captain or trump is present.
     */
    public Context context;

    public MyTeamAdapter(Context context, List<CustomerTeamModel> teams) {
        super();
        this.context=context;
        this.teams = teams;
    }

    public int getLastItemBottomMargin() {
        throw null;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows; a list of three teams gives three rows.
        return (teams == null) ? 0 : teams.size();
    }

    public boolean isEditable() {
        throw null;
    }

    public boolean canClone() {
        throw null;
    }

    public MatchModel getMatch() {
        return null;
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // The holder looks up its child views once in its constructor, so each later bind reuses
        // those references.
        return new MyTeamViewHolder(inflateLayout(R.layout.item_my_team_adapter));
    }

    public class MyTeamViewHolder extends BaseRecyclerAdapter.BaseViewHolder{
        public CardView cardView;
        public TextView teamName,team1Name,team2Name,team1Total,team2Total,captainName,viceCaptainName,trumpName,totalPoints,totalWicketKeepers,totalBatsmen,totalAllRounders,totalBowlers;
        public ImageView captionImage,viceCaptainImage,trumpImage;
        public LinearLayout viewTeamsLayout,editLayout,cloneLayout,previewLayout,shareLayout,teamPlayerLayout,teamPointsLayout;

        /**
         * Each id must exist in item_my_team_adapter with the widget type it is cast to, or the
         * cast throws ClassCastException.
         */
        public MyTeamViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cv_data);
            teamName = (TextView) itemView.findViewById(R.id.tv_team_name);
            captionImage = (ImageView) itemView.findViewById(R.id.iv_caption_image);
            trumpImage = (ImageView) itemView.findViewById(R.id.iv_trump_image);
            viceCaptainImage = (ImageView) itemView.findViewById(R.id.iv_vc_caption_image);
            captainName = (TextView) itemView.findViewById(R.id.tv_captain_name);
            trumpName = (TextView) itemView.findViewById(R.id.tv_trump_name);
            viceCaptainName = (TextView) itemView.findViewById(R.id.tv_vicecaptain_name);
            totalWicketKeepers = (TextView) itemView.findViewById(R.id.tv_tot_wk);
            totalBatsmen = (TextView) itemView.findViewById(R.id.tv_tot_bat);
            totalAllRounders = (TextView) itemView.findViewById(R.id.tv_tot_ar);
            totalBowlers = (TextView) itemView.findViewById(R.id.tv_tot_bow);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.ll_team_share);
            editLayout = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            cloneLayout = (LinearLayout) itemView.findViewById(R.id.ll_clone);
            previewLayout = (LinearLayout) itemView.findViewById(R.id.ll_preview);
            teamPlayerLayout = (LinearLayout) itemView.findViewById(R.id.ll_team_player);
            teamPointsLayout = (LinearLayout) itemView.findViewById(R.id.ll_team_points);
            totalPoints = (TextView) itemView.findViewById(R.id.tv_team_total_points);
            viewTeamsLayout = (LinearLayout) itemView.findViewById(R.id.ll_view_teams);
            team1Name = (TextView) itemView.findViewById(R.id.tv_team1);
            team2Name = (TextView) itemView.findViewById(R.id.tv_team2);
            team1Total = (TextView) itemView.findViewById(R.id.tv_team1_tot);
            team2Total = (TextView) itemView.findViewById(R.id.tv_team2_tot);
        }

        @Override
        public void onClick(View view) {
            // The tag is the position stored in bind; only the edit, share and clone rows get both
            // a tag and this listener.
            notifyItemClicked((Integer) view.getTag(), view);
        }

        @Override
        public void bind(int position) {
            // The cast assumes the card's parent is a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // With four teams, position 3 gets getLastItemBottomMargin, while positions 0 to 2 get
            // 5 dp converted to pixels.
            if (position == (teams.size() - 1)) {
                params.bottomMargin = getLastItemBottomMargin();
            } else {
                params.bottomMargin = ScreenMetrics.getInstance().dpToPx(5.0F);
            }
            cardView.setLayoutParams(params);

            MatchModel myMatch = getMatch();
            // Without a match, nothing below runs, so this recycled holder keeps its visibility,
            // click listeners and texts from any earlier bind.
            if (myMatch == null) return;

            boolean canEdit = isEditable();
            // Editable rows show the action layouts and hide the points with INVISIBLE, which
            // keeps their space; other rows remove the actions with GONE and show the points.
            if (canEdit) {
                //==========Show Edit Function===================
                setViewVisibility(viewTeamsLayout, View.VISIBLE);
                setViewVisibility(editLayout, View.VISIBLE);
                setViewVisibility(cloneLayout, View.VISIBLE);
                setViewVisibility(previewLayout, View.VISIBLE);
                setViewVisibility(teamPointsLayout, View.INVISIBLE);
                setViewVisibility(teamPlayerLayout, View.VISIBLE);
            } else {
                setViewVisibility(viewTeamsLayout, View.GONE);
                setViewVisibility(editLayout, View.GONE);
                setViewVisibility(cloneLayout, View.GONE);
                setViewVisibility(previewLayout, View.GONE);
                setViewVisibility(teamPointsLayout, View.VISIBLE);
                setViewVisibility(teamPlayerLayout, View.GONE);
            }
            // The position is stored as the tag before the listener is set, because onClick reads
            // it back to tell which row was tapped.
            editLayout.setTag(position);
            editLayout.setOnClickListener(this);
            shareLayout.setTag(position);
            shareLayout.setOnClickListener(this);

            cloneLayout.setTag(position);
            // Clone visibility is decided again here and overrides the value set above, so clone
            // shows only when both isEditable and canClone are true.
            if (isEditable() && canClone()) {
                cloneLayout.setOnClickListener(this);
                setViewVisibility(cloneLayout, View.VISIBLE);
            } else {
                cloneLayout.setOnClickListener(null);
                setViewVisibility(cloneLayout, View.GONE);
            }

            // updateTeamInfo runs on every bind, before any of the getters below are read.
            final CustomerTeamModel data = teams.get(position);
            data.updateTeamInfo();
            // A team named "2" is shown as "TEAM 2".
            teamName.setText("TEAM "+data.getName());
            totalPoints.setText(data.getTeam_total_pointsText());
            team1Name.setText(data.getTeam1().getSort_name());
            team1Total.setText(data.getTeam1().getPlayer_counter());
            team2Name.setText(data.getTeam2().getSort_name());
            team2Total.setText(data.getTeam2().getPlayer_counter());
            // The sizes are turned into strings first, because TextView.setText with a plain int
            // treats it as a string resource id.
            totalWicketKeepers.setText(data.getWicketkeapers().size() + "");
            totalBatsmen.setText(data.getBatsmans().size() + "");
            totalAllRounders.setText(data.getAllrounders().size() + "");
            totalBowlers.setText(data.getBowlers().size() + "");


            // A captain with team id 7 in a match whose first team id is 7 gets activated true;
            // any other id gives false.
            final PlayerModel caption = data.getCaptain();
            if (caption != null) {
                captainName.setText(caption.getName());
                ((BaseActivity) context).loadImage(context, captionImage, null, caption.getImage(), R.drawable.no_image);
                int captain_team_id = caption.getTeam_id();
                int team1_id = myMatch.getTeam1().getId();
                boolean isInTeam1 = (captain_team_id == team1_id);
                captainName.setActivated(isInTeam1);
            } else {
                captainName.setText("");
                captionImage.setImageResource(R.drawable.no_image);
                captainName.setActivated(false);
            }

            // The vice captain follows the captain's rule: activated only when its team id equals
            // the match's first team id, with a blank name and the placeholder image when absent.
            final PlayerModel vise_caption = data.getVise_captain();
            if (vise_caption != null) {
                viceCaptainName.setText(vise_caption.getName());
                ((BaseActivity) context).loadImage(context, viceCaptainImage, null, vise_caption.getImage(), R.drawable.no_image);
                int captain_team_id = vise_caption.getTeam_id();
                int team1_id = myMatch.getTeam1().getId();
                boolean isInTeam1 = (captain_team_id == team1_id);
                if (isInTeam1) {
                    viceCaptainName.setActivated(true);
                } else {
                    viceCaptainName.setActivated(false);
                }
            } else {
                viceCaptainName.setText("");
                viceCaptainImage.setImageResource(R.drawable.no_image);
                viceCaptainName.setActivated(false);
            }

            // The trump player follows the same rule: its name is activated only for a team id
            // matching the match's first team, and it is reset to a blank name and the placeholder
            // when null.
            final PlayerModel trump = data.getTrump();
            if (trump != null) {
                trumpName.setText(trump.getName());
                ((BaseActivity) context).loadImage(context, trumpImage, null, trump.getImage(), R.drawable.no_image);
                int captain_team_id = trump.getTeam_id();
                int team1_id = myMatch.getTeam1().getId();
                boolean isInTeam1 = (captain_team_id == team1_id);
                if (isInTeam1) {
                    trumpName.setActivated(true);
                } else {
                    trumpName.setActivated(false);
                }
            } else {
                trumpName.setText("");
                trumpImage.setImageResource(R.drawable.no_image);
                trumpName.setActivated(false);
            }

        }

    }
}
