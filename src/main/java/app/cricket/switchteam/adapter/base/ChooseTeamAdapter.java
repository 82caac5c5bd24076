/*
 * Base adapter for the rows of a team-choosing list. Each row shows a team's name, the player
 * count from each side, the role counts, and the captain and vice-captain. isTeamAdded,
 * getBottomSpacing and getMatch must be supplied by a subclass; the versions here throw a
 * NullPointerException. selectedTeam holds the single selection that click handlers change and
 * that every bind reads. Row taps reach notifyItemClicked with the position that bind stores in
 * the tag of the tapped view.
 */
package app.cricket.switchteam.adapter.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.datepicker.ScreenMetrics;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.mycrick11.R;

import java.util.List;

public class ChooseTeamAdapter extends AbstractLogger {
    /**
     * Must be a BaseActivity, because bind casts it to load the player images.
     */
    public Context context;
    public List<CustomerTeamModel> teams;
    /**
     * null means no team is selected; rows compare it to their team with equals.
     */
    public CustomerTeamModel selectedTeam;
    /**
     * 10dp in pixels, used as the bottom margin of every row except the last.
     */
    public int itemMargin = 0;

    public ChooseTeamAdapter(Context context, List<CustomerTeamModel> teams) {
        this.context = context;
        this.teams = teams;
        itemMargin = ScreenMetrics.getInstance().dpToPx(10.0F);
    }

    /**
     * throw null raises a NullPointerException, so a subclass has to override this and the two
     * methods below.
     */
    public boolean isTeamAdded(long teamId) {
        throw null;
    }

    public int getBottomSpacing() {

        throw null;
    }

    public MatchModel getMatch() {

        throw null;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty instead of failing.
        return teams == null ? 0 : teams.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        // Every row uses the same layout and holder type.
        return new ChooseTeamViewHolder(inflateLayout(R.layout.item_choose_team_adapter));
    }

    /**
     * View holder for a single team row.
     */
    public class ChooseTeamViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public CardView cardView;
        public LinearLayout playerContainer, pointsContainer;
        public ImageView checkBox;
        public TextView teamName;
        public TextView alreadyAddedText;
        public TextView captainName;
        public TextView viceCaptainName;
        public ImageView captainImage;
        public ImageView viceCaptainImage;
        public TextView team1Name;
        public TextView team1Total;
        public TextView team2Name;
        public TextView team2Total;
        public TextView wicketKeeperCount;
        public TextView batsmanCount;
        public TextView allRounderCount;
        public TextView bowlerCount;
        public LinearLayout previewButton;
        public FrameLayout frameLayout;

        public ChooseTeamViewHolder(View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.ll_team_player);
            pointsContainer = itemView.findViewById(R.id.ll_team_points);
            frameLayout = itemView.findViewById(R.id.fl_frame_lay);
            cardView = itemView.findViewById(R.id.cv_data);
            checkBox = itemView.findViewById(R.id.cb_team_name);
            teamName = itemView.findViewById(R.id.tv_team_name);
            alreadyAddedText = itemView.findViewById(R.id.tv_already_added);
            // The already-added label starts hidden and bind shows it only for teams that are
            // already added.
            setViewVisibility(alreadyAddedText, View.GONE);
            captainName = itemView.findViewById(R.id.tv_captain_name);
            viceCaptainName = itemView.findViewById(R.id.tv_vicecaptain_name);
            captainImage = itemView.findViewById(R.id.iv_caption_image);
            viceCaptainImage = itemView.findViewById(R.id.iv_vc_caption_image);
            team1Name = itemView.findViewById(R.id.tv_team1);
            team2Name = itemView.findViewById(R.id.tv_team2);
            team1Total = itemView.findViewById(R.id.tv_team1_tot);
            team2Total = itemView.findViewById(R.id.tv_team2_tot);
            wicketKeeperCount = itemView.findViewById(R.id.tv_tot_wk);
            batsmanCount = itemView.findViewById(R.id.tv_tot_bat);
            allRounderCount = itemView.findViewById(R.id.tv_tot_ar);
            bowlerCount = itemView.findViewById(R.id.tv_tot_bow);
            previewButton = itemView.findViewById(R.id.ll_preview);


        }

        @Override
        public void onClick(View v) {
            // bind stores the position as an Integer tag and sets this listener on the checkbox
            // and the preview button.
            Integer data = (Integer) v.getTag();
            notifyItemClicked(data, v);
        }

        @Override
        public void bind(int position) {
            CustomerTeamModel team;

            // The tags are set before the match check, so even a row that returns early still
            // reports its position.
            checkBox.setTag(position);
            previewButton.setTag(position);
            MatchModel match = getMatch();
            // With no match the row is left as it was last bound, and none of its views are reset.
            if (match == null) return;
            // The frame's parent must be a RelativeLayout for this cast to succeed.
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            // Example: with 5 teams, only position 4 gets getBottomSpacing and the rest get
            // itemMargin.
            if (position == teams.size() - 1) {
                layoutparams.bottomMargin = getBottomSpacing();
            } else
                layoutparams.bottomMargin = itemMargin;
            frameLayout.setLayoutParams(layoutparams);
            team = teams.get(position);


            // The points container is always hidden and the player summary always shown.
            setViewVisibility(pointsContainer, View.GONE);
            setViewVisibility(playerContainer, View.VISIBLE);
            // A null entry shows a blank, unclickable card: texts cleared, placeholder images,
            // listeners removed and the checkbox disabled.
            if (team == null) {
                setViewVisibility(alreadyAddedText, View.GONE);
                cardView.setSelected(false);
                checkBox.setSelected(false);

                cardView.setAlpha(1f);
                teamName.setText("");
                team1Name.setText("");
                team1Total.setText("");
                team2Name.setText("");
                team2Total.setText("");
                captainName.setText("");
                viceCaptainName.setText("");
                captainImage.setImageResource(R.drawable.no_image);
                viceCaptainImage.setImageResource(R.drawable.no_image);
                wicketKeeperCount.setText("");
                batsmanCount.setText("");
                allRounderCount.setText("");
                bowlerCount.setText("");

                previewButton.setOnClickListener(null);
                checkBox.setOnClickListener(null);
                checkBox.setEnabled(false);


            } else {
                // An added team is shown selected at half opacity with its label, whatever
                // selectedTeam holds, and its disabled checkbox receives no clicks.
                if (isTeamAdded(team.getId())) {
                    checkBox.setEnabled(false);
                    cardView.setSelected(true);
                    checkBox.setSelected(true);


                    cardView.setAlpha(0.5f);
                    setViewVisibility(alreadyAddedText, View.VISIBLE);
                } else {
                    checkBox.setEnabled(true);
                    setViewVisibility(alreadyAddedText, View.GONE);
                    cardView.setAlpha(1f);

                    // Exactly one non-added row, the one equal to selectedTeam, is shown selected,
                    // and all others are cleared; this matters because recycled views still carry
                    // their old state.
                    if (selectedTeam != null) {

                        if (selectedTeam.equals(team)) {
                            cardView.setSelected(true);
                            checkBox.setSelected(true);
                        } else {

                            cardView.setSelected(false);
                            checkBox.setSelected(false);
                        }
                    } else {

                        cardView.setSelected(false);
                        checkBox.setSelected(false);
                    }
                }

                // These are set even for already-added teams; the disabled checkbox still ignores
                // taps, but preview stays usable.
                previewButton.setOnClickListener(this);
                checkBox.setOnClickListener(this);

                // The name is prefixed, for example "2" is shown as "TEAM 2".
                teamName.setText(new StringBuilder().append("TEAM ").append(team.getName()).toString());
                team1Name.setText(team.getTeam1().getSort_name());
                team1Total.setText(team.getTeam1().getPlayer_counter());
                team2Name.setText(team.getTeam2().getSort_name());
                team2Total.setText(team.getTeam2().getPlayer_counter());

                // Each role count is the size of that role's player list.
                wicketKeeperCount.setText(String.valueOf(team.getWicketkeapers().size()));
                batsmanCount.setText(String.valueOf(team.getBatsmans().size()));
                allRounderCount.setText(String.valueOf(team.getAllrounders().size()));
                bowlerCount.setText(String.valueOf(team.getBowlers().size()));

                PlayerModel player = team.getCaptain();
                if (player != null) {
                    captainName.setText(player.getName());
                    ((BaseActivity) context).loadImage(context, captainImage, null, player.getImage(), R.drawable.no_image);
                    // Activated when the captain's team id equals the match's team1 id, so the two
                    // sides can be told apart.
                    captainName.setActivated(player.getTeam_id() == match.getTeam1().getId());
                } else {
                    captainName.setText("");
                    captainImage.setImageResource(R.drawable.no_image);
                    captainName.setActivated(false);
                }
                player = team.getVise_captain();
                if (player != null) {
                    viceCaptainName.setText(player.getName());
                    ((BaseActivity) context).loadImage(context, viceCaptainImage, null, player.getImage(), R.drawable.no_image);
                    // Same team1 test as for the captain, applied to the vice-captain.
                    if (player.getTeam_id() == match.getTeam1().getId()) {
                        viceCaptainName.setActivated(true);
                    } else {
                        viceCaptainName.setActivated(false);
                    }

                } else {
                    viceCaptainName.setText("");
                    viceCaptainImage.setImageResource(R.drawable.no_image);
                    viceCaptainName.setActivated(false);
                }
            }
        }

    }
}
