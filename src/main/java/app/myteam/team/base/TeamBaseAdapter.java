/*
 * Keeps a list of checkable team cards in step with the picks held in selectedTeams. selectTeam
 * and selectAll change the picks and then call notifyDataSetChanged. TeamViewHolder.bind then
 * redraws each card from teams, selectedTeams and the subclass answers to isTeamSelected, getMatch
 * and getHeaderHeight. selectAll skips teams that isTeamSelected reports, and bind gives their
 * check box no click listener. Taps on a card's check box or preview area reach notifyItemClicked
 * with the card's position. The role labels and the card background follow the application's
 * current game at bind time.
 */
package app.myteam.team.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.GameModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.ui.MyApplication;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Team cards to pick teams from (item_choose_team_adapter): name, role counts (GK/DEF/MID/ST for
 * soccer, WK/BAT/AR/BOWL for cricket), captain and vice captain. Teams isTeamSelected reports
 * (already in the contest) are shown checked, dimmed and "already added", and can't be picked;
 * the others are picked with selectTeam, several at once when isTeamSelectionOpen, else one.
 */
public abstract class TeamBaseAdapter extends AbstractLogger {

    /**
     * Must be a BaseActivity, because bindPlayer casts it to load player images.
     */
    public Context context;
    /**
     * The caller's list itself is kept, so changes to it show after the next notify. getDataCount
     * treats null as empty.
     */
    public List<CustomerTeamModel> teams;
    /**
     * Matched with contains and remove, so picks are found through CustomerTeamModel equality.
     * selectAll always empties this list first.
     */
    public List<CustomerTeamModel> selectedTeams = new ArrayList<>();

    /** Bottom margin of the last card. */
    public abstract int getHeaderHeight();

    public abstract MatchModel getMatch();

    /** True when several teams may be picked. */
    public abstract boolean isTeamSelectionOpen();

    /** True for a team already in the contest. */
    public abstract boolean isTeamSelected(long teamId);

    public TeamBaseAdapter(Context context, List<CustomerTeamModel> teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public int getDataCount() {
        return teams == null ? 0 : teams.size();
    }

    /** Picks the team at position, or drops it when picked already. */
    public void selectTeam(int position) {
        CustomerTeamModel team = teams.get(position);
        // A second tap on a picked team drops it, in either mode.
        if (selectedTeams.contains(team)) {
            selectedTeams.remove(team);
        } else {
            // In single mode any earlier pick is cleared first. With picks [A], a tap on B gives
            // [B]; in multi mode the same tap gives [A, B].
            if (!isTeamSelectionOpen()) {
                selectedTeams.clear();
            }
            selectedTeams.add(team);
        }
        // Redraws every card, since in single mode the card of the cleared pick changes too.
        notifyDataSetChanged();
    }

    /** Picks every team not in the contest yet (select all), or none. */
    public void selectAll(boolean select) {
        // Clearing first means selectAll(true) on a partly picked list ends with exactly the free
        // teams and no duplicates.
        selectedTeams.clear();
        if (select) {
            for (CustomerTeamModel team : teams) {
                if (!isTeamSelected(team.getId())) {
                    selectedTeams.add(team);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** True when every team not in the contest yet is picked (and there is one). */
    public boolean areAllTeamsSelected() {
        // Counts the teams still free to pick. With 5 teams and 2 already in the contest, free is
        // 3, so the answer is true only when 3 teams are picked. With no free team it is false.
        int free = 0;
        for (CustomerTeamModel team : teams) {
            if (!isTeamSelected(team.getId())) {
                free++;
            }
        }
        return free > 0 && selectedTeams.size() == free;
    }

    /**
     * Every row uses the same card layout.
     */
    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new TeamViewHolder(inflateLayout(R.layout.item_choose_team_adapter));
    }

    public class TeamViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public FrameLayout frame;
        public CardView dataCard;
        public ImageView teamBgImage;
        public ImageView checkBox;
        public TextView teamNameText;
        public TextView alreadyAddedText;
        public TextView captainNameText;
        public TextView viceCaptainNameText;
        public ImageView captainImage;
        public ImageView viceCaptainImage;
        public LinearLayout previewLayout;
        /**
         * Entry i of roleTexts labels the count in roleCountTexts[i]. Both follow the order of the
         * ids looked up in the constructor.
         */
        public TextView[] roleTexts = new TextView[4];
        public TextView[] roleCountTexts = new TextView[4];

        public TeamViewHolder(View v) {
            super(v);
            frame = v.findViewById(R.id.fl_frame_lay);
            dataCard = v.findViewById(R.id.cv_data);
            teamBgImage = v.findViewById(R.id.iv_team_image_bg);
            checkBox = v.findViewById(R.id.cb_team_name);
            teamNameText = v.findViewById(R.id.tv_team_name);
            alreadyAddedText = v.findViewById(R.id.tv_already_added);
            captainNameText = v.findViewById(R.id.tv_captain_name);
            viceCaptainNameText = v.findViewById(R.id.tv_vicecaptain_name);
            captainImage = v.findViewById(R.id.iv_caption_image);
            viceCaptainImage = v.findViewById(R.id.iv_vc_caption_image);
            previewLayout = v.findViewById(R.id.ll_preview);
            roleTexts[0] = v.findViewById(R.id.tv_wk);
            roleTexts[1] = v.findViewById(R.id.tv_bat);
            roleTexts[2] = v.findViewById(R.id.tv_all);
            roleTexts[3] = v.findViewById(R.id.tv_bowl);
            roleCountTexts[0] = v.findViewById(R.id.tv_tot_wk);
            roleCountTexts[1] = v.findViewById(R.id.tv_tot_bat);
            roleCountTexts[2] = v.findViewById(R.id.tv_tot_ar);
            roleCountTexts[3] = v.findViewById(R.id.tv_tot_bow);
        }

        /**
         * The position comes from the tag that bind sets on the check box or the preview layout.
         * These are the views bind gives this listener.
         */
        @Override
        public void onClick(View v) {
            notifyItemClicked((Integer) v.getTag(), v);
        }

        @Override
        public void bind(int position) {
            // Read on every bind, so a change of the current game shows at the next redraw. A
            // missing game counts as cricket.
            GameModel game = MyApplication.getInstance().currentGame;
            boolean soccer = game != null && game.isSoccer();
            // Only the labels switch with the sport. The counts always come from the same four
            // team lists below, so GK shows the size of getWicketkeapers.
            String[] roles = soccer ? new String[]{"GK", "DEF", "MID", "ST"} : new String[]{"WK", "BAT", "AR", "BOWL"};
            for (int i = 0; i < 4; i++) {
                roleTexts[i].setText(roles[i]);
            }
            if (soccer) {
                teamBgImage.setImageResource(R.drawable.bg_team_list_soccer);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frame.getLayoutParams();
            // Only the last card gets the header-height margin. Every other card is reset to 0
            // because holders are reused for other positions. With 3 teams, position 2 gets
            // getHeaderHeight().
            params.bottomMargin = position == teams.size() - 1 ? getHeaderHeight() : 0;
            frame.setLayoutParams(params);

            CustomerTeamModel team = teams.get(position);
            // Tags are rewritten on each bind, so a reused holder reports its current position in
            // onClick.
            checkBox.setTag(position);
            previewLayout.setTag(position);
            previewLayout.setOnClickListener(this);
            teamNameText.setText("TEAM " + team.getName());
            roleCountTexts[0].setText(String.valueOf(size(team.getWicketkeapers())));
            roleCountTexts[1].setText(String.valueOf(size(team.getBatsmans())));
            roleCountTexts[2].setText(String.valueOf(size(team.getAllrounders())));
            roleCountTexts[3].setText(String.valueOf(size(team.getBowlers())));

            // Teams already in the contest lose the click listener and are shown checked at half
            // opacity, whatever selectedTeams holds.
            if (isTeamSelected(team.getId())) {
                checkBox.setOnClickListener(null);
                checkBox.setEnabled(false);
                checkBox.setSelected(true);
                dataCard.setSelected(true);
                dataCard.setAlpha(0.5F);
                setViewVisibility(alreadyAddedText, View.VISIBLE);
            } else {
                // Each state the other branch changes is set back here, since this holder may last
                // have shown a team already in the contest.
                checkBox.setOnClickListener(this);
                checkBox.setEnabled(true);
                boolean picked = selectedTeams.contains(team);
                checkBox.setSelected(picked);
                dataCard.setSelected(picked);
                dataCard.setAlpha(1F);
                setViewVisibility(alreadyAddedText, View.GONE);
            }

            bindPlayer(team.getCaptain(), captainNameText, captainImage);
            bindPlayer(team.getVise_captain(), viceCaptainNameText, viceCaptainImage);
        }

        /**
         * Fills one of the two player slots. A missing player clears the name and shows the
         * placeholder image, so a reused card keeps nothing from its last team.
         */
        private void bindPlayer(PlayerModel player, TextView nameText, ImageView image) {
            MatchModel match = getMatch();
            if (player == null) {
                nameText.setText("");
                image.setImageResource(R.drawable.no_image);
                nameText.setActivated(false);
                return;
            }
            nameText.setText(player.getName());
            ((BaseActivity) context).loadImage(context, image, null, player.getImage(), R.drawable.no_image);
            // Activated marks a player whose team id equals the match's first team. With no match
            // or no first team, it stays off.
            nameText.setActivated(match != null && match.getTeam1() != null && player.getTeam_id() == match.getTeam1().getId());
        }
    }

    /**
     * A null role list counts as 0 players.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
