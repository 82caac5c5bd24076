/*
 * Shows saved teams as selectable cards and leaves three answers to a subclass: the last row's
 * bottom margin, the current match, and whether a team id is already added. The base versions
 * throw, so a subclass must override all three before any row is bound. The holder's bind fills
 * one card from teams at its position and draws it checked when it equals selectedTeam or is
 * already added. It also tags the check box and the preview area with the position. Clicks on
 * those two views go out through notifyItemClicked with that tag, and the click handler updates
 * selectedTeam and asks for the rows to refresh.
 */
package app.ui.main.soccer.myteam.switchteam.adapter.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.datepicker.ScreenMetrics;
import app.ui.base.BaseRecyclerAdapter;
import app.util.StringUtils;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.mycrick11.R;

import java.util.List;

public class TeamListAdapter extends AbstractLogger {
    /**
     * Gap under every row except the last, set to 10 dp in the constructor.
     */
    public int bottomMargin = 0;
    public Context context;
    public List<CustomerTeamModel> teams;
    public CustomerTeamModel selectedTeam;

    public int getBottomMargin() {
        throw new NullPointerException();
    }

    public MatchModel getMatch() {
        throw new NullPointerException();
    }

    public boolean isTeamAdded(long teamId) {
        throw new NullPointerException();
    }

    public TeamListAdapter(Context context, List<CustomerTeamModel> teams)
    {
        this.context = context;
        this.teams = teams;

        // Converted once here, so bind only copies the pixel value into each row's layout params.
        bottomMargin = ScreenMetrics.getInstance().dpToPx(10.0F);
    }

    @Override
    public int getDataCount()
    {
        // A null list counts as empty, so no rows are shown.
        if (teams == null)
            return 0;
        return teams.size();
    }


    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder()
    {
        // Every row uses the same layout, so one holder type covers the whole list.
        return new TeamViewHolder(inflateLayout(R.layout.item_choose_team_adapter));
    }

    /**
     * Holds one card's views, looked up once when the row is created and reused on each bind.
     */
    public class TeamViewHolder extends BaseRecyclerAdapter.BaseViewHolder
    {
        public ImageView teamBgImage;
        public FrameLayout frame;
        public CardView dataCard;
        public TextView totWkText;
        public TextView totBatText;
        public TextView totArText;
        public TextView totBowText;
        public ImageView checkBox;
        public TextView teamNameText;
        public TextView alreadyAddedText;
        public TextView captainNameText;
        public TextView viceCaptainNameText;
        public ImageView captainImage;
        public ImageView viceCaptainImage;
        public LinearLayout previewLayout;
        public TextView wkText;
        public TextView batText;
        public TextView allText;
        public TextView bowlText;

        public TeamViewHolder(View v)
        {
            super(v);

            teamBgImage = v.findViewById(R.id.iv_team_image_bg);
            frame = v.findViewById(R.id.fl_frame_lay);
            dataCard = v.findViewById(R.id.cv_data);

            checkBox = v.findViewById(R.id.cb_team_name);
            teamNameText = v.findViewById(R.id.tv_team_name);
            alreadyAddedText = v.findViewById(R.id.tv_already_added);
            // Hidden at creation; bind shows it only for teams that are already added.
            setViewVisibility(alreadyAddedText, View.GONE);

            captainNameText = v.findViewById(R.id.tv_captain_name);
            viceCaptainNameText = v.findViewById(R.id.tv_vicecaptain_name);

            captainImage = v.findViewById(R.id.iv_caption_image);
            viceCaptainImage = v.findViewById(R.id.iv_vc_caption_image);

            wkText = v.findViewById(R.id.tv_wk);
            batText = v.findViewById(R.id.tv_bat);
            allText = v.findViewById(R.id.tv_all);
            bowlText = v.findViewById(R.id.tv_bowl);
            totWkText = v.findViewById(R.id.tv_tot_wk);
            totBatText = v.findViewById(R.id.tv_tot_bat);
            totArText = v.findViewById(R.id.tv_tot_ar);
            totBowText = v.findViewById(R.id.tv_tot_bow);
            previewLayout = v.findViewById(R.id.ll_preview);
        }

        @Override
        public void onClick(View v)
        {
            // The tag is the position written in bind. Only the check box and the preview area
            // carry it and get this listener.
            notifyItemClicked((Integer) v.getTag(), v);
        }

        @Override
        public void bind(int position)
        {
            // The four role labels read GK, DEF, MID and ST. The counts under them come from
            // getWicketkeapers, getBatsmans, getAllrounders and getBowlers, in that order.
            wkText.setText("GK");
            batText.setText("DEF");
            allText.setText("MID");
            bowlText.setText("ST");

            // Tags are written before the match check, so they hold this position even when bind
            // returns early.
            checkBox.setTag(position);
            previewLayout.setTag(position);

            MatchModel match = getMatch();
            // Without a match, the row's text, images, margin and listeners are left as they were.
            if (match == null)
                return;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
            // Only the last row uses the subclass margin. With 5 teams, row 4 gets
            // getBottomMargin() and rows 0 to 3 get the 10 dp gap.
            if (position == teams.size() - 1)
            {
                layoutParams.bottomMargin = getBottomMargin();
            }
            else
                layoutParams.bottomMargin = bottomMargin;
            frame.setLayoutParams(layoutParams);

            teamBgImage.setImageResource(R.drawable.bg_team_list_soccer);

            CustomerTeamModel team = teams.get(position);

            // A null entry blanks the card and removes both click listeners, so it can be neither
            // selected nor previewed.
            if (team == null)
            {
                setViewVisibility(alreadyAddedText, View.GONE);
                dataCard.setAlpha(1F);
                dataCard.setSelected(false);
                checkBox.setSelected(false);

                teamNameText.setText("");
                captainNameText.setText("");
                viceCaptainNameText.setText("");
                captainImage.setImageResource(R.drawable.no_image);
                viceCaptainImage.setImageResource(R.drawable.no_image);

                totWkText.setText("");
                totBatText.setText("");
                totArText.setText("");
                totBowText.setText("");

                previewLayout.setOnClickListener(null);
                checkBox.setOnClickListener(null);
                checkBox.setEnabled(false);
            }
            else
            {
                // Added teams are drawn checked, faded to half opacity and labelled, with the
                // check box disabled. The preview area still gets the listener below.
                if (isTeamAdded(team.getId()))
                {
                    checkBox.setEnabled(false);
                    dataCard.setSelected(true);
                    checkBox.setSelected(true);

                    dataCard.setAlpha(0.5F);
                    setViewVisibility(alreadyAddedText, View.VISIBLE);
                }
                else
                {
                    checkBox.setEnabled(true);
                    setViewVisibility(alreadyAddedText, View.GONE);
                    dataCard.setAlpha(1F);

                    // Selection is tested with CustomerTeamModel.equals, the same test
                    // SwitchTeamClickListener relies on through indexOf.
                    if (selectedTeam != null && selectedTeam.equals(team))
                    {
                        dataCard.setSelected(true);
                        checkBox.setSelected(true);
                    }
                    else
                    {
                        dataCard.setSelected(false);
                        checkBox.setSelected(false);
                    }
                }

                previewLayout.setOnClickListener(this);
                checkBox.setOnClickListener(this);

                // StringUtils.startBuilder begins the text, so a team named 2 shows as "TEAM 2".
                teamNameText.setText(StringUtils.startBuilder("TEAM ").append(team.getName()).toString());
                totWkText.setText(String.valueOf(team.getWicketkeapers().size()));
                totBatText.setText(String.valueOf(team.getBatsmans().size()));
                totArText.setText(String.valueOf(team.getAllrounders().size()));
                totBowText.setText(String.valueOf(team.getBowlers().size()));

                PlayerModel captain = team.getCaptain();
                if (captain != null)
                {
                    captainNameText.setText(captain.getName());
                    ((BaseActivity)context).loadImage(context, captainImage, null, captain.getImage(), R.drawable.no_image);

                    // The name is activated when the captain's team id equals the match's team1 id
                    // and cleared otherwise, so a recycled row never keeps the previous team's
                    // state.
                    if (captain.getTeam_id() == match.getTeam1().getId()) {
                        captainNameText.setActivated(true);
                    } else
                        captainNameText.setActivated(false);

                }
                else
                {
                    // With no captain, the text, the image and the activation are all reset for
                    // the same reason.
                    captainNameText.setText("");
                    captainImage.setImageResource(R.drawable.no_image);
                    captainNameText.setActivated(false);
                }

                // The vice-captain follows the same rules as the captain, including the team1 id
                // test.
                PlayerModel viceCaptain = team.getVise_captain();
                if (viceCaptain != null)
                {
                    viceCaptainNameText.setText(viceCaptain.getName());
                    ((BaseActivity)context).loadImage(context, viceCaptainImage, null, viceCaptain.getImage(), R.drawable.no_image);

                    if (viceCaptain.getTeam_id()==match.getTeam1().getId()) {
                        viceCaptainNameText.setActivated(true);
                    }else {
                        viceCaptainNameText.setActivated(false);
                    }

                }
                else
                {
                    viceCaptainNameText.setText("");
                    viceCaptainImage.setImageResource(R.drawable.no_image);
                    viceCaptainNameText.setActivated(false);
                }
            }
        }
    }
}
