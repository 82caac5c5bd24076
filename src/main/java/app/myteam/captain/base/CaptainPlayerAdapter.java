/*
 * Shows a team's players as rows with C, VC and T buttons, and keeps the current captain,
 * vice-captain and trump as public ids and models that click listeners write to directly. Each
 * bind reads those ids to highlight the matching buttons and show a multiplier badge, so a change
 * to them takes effect only after a rebind. Team labels, team index and position names come from
 * methods a subclass must override, since the base versions throw. Button clicks are routed back
 * to the row's position through view tags.
 */
package app.myteam.captain.base;

import android.text.Html;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.PlayerModel;
import com.mycrick11.R;

import java.util.List;

public class CaptainPlayerAdapter extends BaseRecyclerAdapter implements Filterable
{

    /**
     * Row data: its size is the row count, and click positions index into it.
     */
    public List<PlayerModel> players;

    /**
     * A null id means the role is unassigned, and bind then leaves that button inactive on every
     * row.
     */
    public String captainId;
    public String viceCaptainId;
    public String trumpId;

    /**
     * Each model is set and cleared together with its matching id.
     */
    public PlayerModel captainPlayer;
    public PlayerModel viceCaptainPlayer;
    public PlayerModel trumpPlayer;

    public class PlayerViewHolder extends BaseRecyclerAdapter.BaseViewHolder
    {

        public ImageView playerImage;
        public ProgressBar imageProgress;
        public TextView playerName;
        public TextView teamType;
        public TextView playerType;
        public TextView points;

        public TextView captainButton;
        public TextView viceCaptainButton;
        public TextView trumpButton;

        public TextView trumpSelectedBy;
        public TextView captainSelectedBy;
        public TextView viceCaptainSelectedBy;
        public ImageView captainViceImage;

        public PlayerViewHolder(View row)
        {
            super(row);

            RelativeLayout layout = (RelativeLayout) row.findViewById(R.id.rl_layout);
            playerImage = row.findViewById(R.id.iv_player_image);
            imageProgress = row.findViewById(R.id.pb_image);
            playerName = row.findViewById(R.id.tv_player_name);
            teamType = row.findViewById(R.id.tv_team_type);
            playerType = row.findViewById(R.id.tv_player_type);
            points = row.findViewById(R.id.tv_player_points);

            captainButton = row.findViewById(R.id.tv_captain);
            viceCaptainButton = row.findViewById(R.id.tv_vice_captain);
            trumpSelectedBy = row.findViewById(R.id.tv_trump_selected_by);
            captainSelectedBy = row.findViewById(R.id.tv_captain_selected_by);
            captainViceImage = row.findViewById(R.id.iv_player_c_vc_image);
            viceCaptainSelectedBy = row.findViewById(R.id.tv_vice_captain_selected_by);
            trumpButton = row.findViewById(R.id.tv_trump);
        }

        @Override
        public void onClick(View v)
        {
            // The position comes from the tag set in bind, so a click reports the row index the
            // view was last bound to.
            notifyItemClicked((int) v.getTag(), v);
        }

        @Override
        public void bind(int position)
        {
            // With a null list getDataCount already reports 0 rows; this guard covers a bind
            // reached anyway.
            if (players == null) return;

            // Tags and listeners are set on every bind because a recycled holder is reused for
            // other positions.
            captainButton.setTag(position);
            captainButton.setOnClickListener(this);

            viceCaptainButton.setTag(position);
            viceCaptainButton.setOnClickListener(this);

            trumpButton.setTag(position);
            trumpButton.setOnClickListener(this);

            PlayerModel player = players.get(position);

            ((BaseActivity) context).loadImage(context, playerImage, imageProgress,
                                               player.getImage(), R.drawable.no_image, 100);
            playerName.setText(player.getName());

            // getTeamLabel returns HTML, so the text goes through Html.fromHtml to show its
            // colour.
            teamType.setText(Html.fromHtml(getTeamLabel(player.getTeam_id())));
            // Team 1 rows get the white background and every other team gets the black one,
            // matching the black and white label colours from ChooseCaptainAdapter.getTeamLabel.
            if (getTeamIndex(player.getTeam_id()) == 1)
            {
                teamType.setBackground(teamType.getContext().getResources().getDrawable(R.drawable.bg_white_left2radius));
            } else
            {
                teamType.setBackground(teamType.getContext().getResources().getDrawable(R.drawable.bg_black_left2radius));
            }


            playerType.setText(getPlayerTypeLabel(player.getPlayerType()));

            // The selected-by values are shown as given, with a percent sign appended and no
            // rounding here.
            captainSelectedBy.setText(player.getCaptionSelected_byText() + "%");
            viceCaptainSelectedBy.setText(player.getViceCaptionSelected_byText()+ "%");
            trumpSelectedBy.setText(player.getTrumpSelected_byText() + "%");

            // Example: a total points text of "45" is shown as "Points - 45".
            points.setText(new StringBuilder().append("Points - ").append(player.getTotalPointsText()).toString());

            boolean capSelected = false;
            boolean vcapSelected = false;
            boolean tcapSelected = false;


            // Activation marks the selected role, while the label text is the same in every
            // branch. Example: with captainId "7", only the row whose player id is "7" gets an
            // activated C button.
            if (captainId == null)
            {
                captainButton.setActivated(false);
                captainButton.setText("C");
            } else
            {
                // The player's id must be non-null here, since equals is called on it.
                if (player.getPlayer_id().equals(captainId))
                {
                    captainButton.setActivated(true);
                    captainButton.setText("C");
                    capSelected = true;


                } else
                {
                    captainButton.setActivated(false);
                    captainButton.setText("C");

                }
            }

            if (viceCaptainId == null)
            {
                viceCaptainButton.setActivated(false);
                viceCaptainButton.setText("VC");

            } else
            {
                if (player.getPlayer_id().equals(viceCaptainId))
                {
                    viceCaptainButton.setActivated(true);
                    viceCaptainButton.setText("VC");
                    vcapSelected = true;

                } else
                {
                    viceCaptainButton.setActivated(false);
                    viceCaptainButton.setText("VC");

                }
            }

            if (trumpId == null)
            {
                trumpButton.setActivated(false);
                trumpButton.setText("T");
            } else
            {
                if (player.getPlayer_id().equals(trumpId))
                {
                    trumpButton.setActivated(true);
                    trumpButton.setText("T");
                    tcapSelected = true;

                } else
                {
                    trumpButton.setActivated(false);
                    trumpButton.setText("T");

                }
            }


            // The captain image takes precedence over the vice-captain image; trump has no badge.
            if (capSelected || vcapSelected)
            {
                if (capSelected)
                {
                    captainViceImage.setImageResource(R.drawable.points2x_3x);

                } else if (vcapSelected)
                {
                    captainViceImage.setImageResource(R.drawable.points15x_3x);

                }
                setViewVisibility(captainViceImage, View.VISIBLE);
            } else
            {
                // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or
                // not the badge shows.
                setViewVisibility(captainViceImage, View.INVISIBLE);

            }


        }
    }

    /**
     * The given list is kept as is, so later edits to it show once the adapter is refreshed.
     */
    public CaptainPlayerAdapter(List<PlayerModel> players)
    {
        this.players = players;
    }

    @Override
    public int getDataCount()
    {
        return (players == null) ? 0 : players.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder()
    {
        return new PlayerViewHolder(inflateLayout(R.layout.item_choose_caption_adapter));
    }

    /**
     * bind calls this to pick the row's team background, where 1 selects the white one.
     */
    public int getTeamIndex(long teamId)
    {
        throw new NullPointerException();
    }

    /**
     * bind passes the result through Html.fromHtml, so it may contain HTML markup.
     */
    public String getTeamLabel(long teamId)
    {
        throw new NullPointerException();
    }

    public String getPlayerTypeLabel(int playerType)
    {
        throw new NullPointerException();
    }

    @Override
    public Filter getFilter()
    {
        // ChooseCaptainAdapter returns the activity's filter instead.
        throw new NullPointerException();
    }
}
