/*
 * Binds a list of players grouped under player-type headers, where each row shows a player's
 * details and buttons for the captain, vice-captain and trump roles. The chosen roles live in
 * public fields that outside click handling writes and bind reads, so a row shows a new selection
 * only after it is rebound. Filtering, team type, team label and both player-type texts come from
 * methods a subclass must override, because the base versions throw. Row buttons report taps with
 * their position through notifyItemClicked.
 */
package app.cricket.choosecaptain.adapter.base;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ScreenMetrics;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.logging.PagedAdapter;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.PlayerModel;
import com.mycrick11.R;

import java.util.List;

public class PlayerListAdapter extends AbstractLogger implements Filterable, PagedAdapter {


    /**
     * These hold the id of the player in each role, or null when the role is empty; bind compares
     * each one with the player's id using equals.
     */
    public String captainId;
    public String viceCaptainId;
    public String trumpId;
    /**
     * Player objects for captain and vice-captain are kept alongside their ids and are cleared
     * together with them.
     */
    public PlayerModel captainPlayer;
    public PlayerModel viceCaptainPlayer;
    /**
     * Rows, headers and external click handling all index this one list by position.
     */
    public List<PlayerModel> players;

    public PlayerListAdapter(List<PlayerModel> players) {
        this.players = players;
    }

    // Provided by subclasses.
    @Override
    public Filter getFilter() {
        // throw null raises a NullPointerException, so this method must be overridden before any
        // filtering is requested.
        throw null;
    }


    // Provided by subclasses.
    public int getTeamType(long teamId) {

        throw null;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup view) {
        return new HeaderViewHolder(inflateLayout(R.layout.item_playertype_header_adapter));
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder view, int position) {
        HeaderViewHolder header = (HeaderViewHolder) view;
        header.bind(position);
    }

    @Override
    public long getHeaderId(int position) {
        // Players of the same type share a header id, so consecutive players of one type sit under
        // one header. The position one past the last player gets -1, and HeaderViewHolder shows
        // that header with empty text.
        return position == players.size() ? -1 : players.get(position).getPlayerType();
    }

    @Override
    public int getDataCount() {
        // A null list is treated as having no rows.
        return players == null ? 0 : players.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {

        return new PlayerViewHolder(this.inflateLayout(R.layout.item_choose_caption_adapter));
    }


    // Provided by subclasses.
    public String getPlayerTypeHeader(int playerType) {
        throw null;
    }

    // Provided by subclasses.
    public String getTeamLabel(long teamId) {
        throw null;
    }

    public class PlayerViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public ImageView playerImage;
        public TextView captainSelectedBy;
        public TextView viceCaptainSelectedBy;
        public TextView trumpSelectedBy;
        public TextView viceCaptainButton;
        public TextView trumpButton;
        public TextView captainButton;
        public TextView playerName;
        public TextView teamName;
        public TextView playerType;
        public TextView points;
        public ImageView roleImage;
        public View bottomSeparator;
        public ProgressBar imageProgress;

        public PlayerViewHolder(View view) {
            super(view);
            RelativeLayout layout_content = view.findViewById(R.id.rl_layout);
            playerImage = view.findViewById(R.id.iv_player_image);
            imageProgress = view.findViewById(R.id.pb_image);
            playerName = view.findViewById(R.id.tv_player_name);
            teamName = view.findViewById(R.id.tv_team_type);
            playerType = view.findViewById(R.id.tv_player_type);
            points = view.findViewById(R.id.tv_player_points);
            captainButton = view.findViewById(R.id.tv_captain);
            viceCaptainButton = view.findViewById(R.id.tv_vice_captain);
            captainSelectedBy = view.findViewById(R.id.tv_captain_selected_by);
            roleImage = view.findViewById(R.id.iv_player_c_vc_image);
            viceCaptainSelectedBy = view.findViewById(R.id.tv_vice_captain_selected_by);
            bottomSeparator = view.findViewById(R.id.view_bottom_seprate);
            trumpButton = view.findViewById(R.id.tv_trump);
            trumpSelectedBy = view.findViewById(R.id.tv_trump_selected_by);
        }

        @Override
        public void onClick(View v) {
            // The tag holds the row position that bind set, and the tapped view is passed on so
            // the listener can tell which role button was pressed from its id.
            this.notifyItemClicked(((Integer) v.getTag()).intValue(), v);

        }

        @Override
        public void bind(int position) {

            // With no list there is nothing to bind, and the row keeps its previous contents.
            if (players == null) {
                return;
            }
            boolean roleSelected = false;
            boolean captionSelected = false;//player is captain

            boolean viceCaptionSelected = false;//player is vice captain

            // Tags and listeners are set again on every bind because a recycled holder serves
            // different positions; a stale tag would give the role to the wrong player.
            captainButton.setTag(position);
            captainButton.setOnClickListener(this);
            viceCaptainButton.setTag(position);
            viceCaptainButton.setOnClickListener(this);
            trumpButton.setTag(position);
            trumpButton.setOnClickListener(this);

            PlayerModel player = players.get(position);
            RelativeLayout.LayoutParams params_bottomSeprate = (RelativeLayout.LayoutParams) bottomSeparator.getLayoutParams();


            // players is known to be non-null here, so this is simply its size.
            int dataCount = players == null ? 0 : players.size();

            // Only the last row gets a 60 dp bottom margin, for example position 10 of 11 players.
            // Every other row is reset to 0 because a recycled holder may have been the last row
            // before.
            if (position == dataCount - 1) {
                params_bottomSeprate.bottomMargin = ScreenMetrics.getInstance().dpToPx(60);
            } else {
                params_bottomSeprate.bottomMargin = 0;
            }
            bottomSeparator.setLayoutParams(params_bottomSeprate);


            ((BaseActivity) context).loadImage(context, playerImage, imageProgress, player.getImage(), R.drawable.no_image, 100);
            playerName.setText(player.getName());
            teamName.setText(Html.fromHtml(getTeamLabel(player.getTeam_id())));
            // Team type 1 gets the white top-rounded background and any other type gets the black
            // one.
            if (getTeamType((player.getTeam_id())) == 1) {
                teamName.setBackground((teamName.getContext().getResources().getDrawable((R.drawable.bg_white_top2radius))));
            } else {

                teamName.setBackground((teamName.getContext().getResources().getDrawable((R.drawable.bg_black_top2radius))));
            }
            playerType.setText(getPlayerTypeLabel(player.getPlayerType()));
            captainSelectedBy.setText(player.getCaptionSelected_byText() + "%");
            viceCaptainSelectedBy.setText(player.getViceCaptionSelected_byText() + "%");
            trumpSelectedBy.setText(player.getTrumpSelected_byText() + "%");
            points.setText("Points - " + player.getTotalPointsText());

            // Each button is reset in every branch and activated only for the player whose id
            // matches, because a recycled holder may still show another player's state. A null
            // role id leaves that button inactive on all rows.
            if (captainId == null) {
                captionSelected = false;
                captainButton.setActivated(false);
                captainButton.setText("C");
            } else if (player.getPlayer_id().equals(captainId)) {
                captainButton.setActivated(true);
                captainButton.setText("C");
                roleSelected = true;
                captionSelected = true;
            } else {
                captionSelected = false;
                captainButton.setActivated(false);
                captainButton.setText("C");
            }

            if (viceCaptainId == null) {
                viceCaptionSelected = false;

                viceCaptainButton.setActivated(false);
                viceCaptainButton.setText("VC");
            } else if (player.getPlayer_id().equals(viceCaptainId)) {
                viceCaptainButton.setActivated(true);
                viceCaptainButton.setText("VC");
                roleSelected = true;
                viceCaptionSelected = true;

            } else {
                viceCaptionSelected = false;
                viceCaptainButton.setActivated(false);
                viceCaptainButton.setText("VC");
            }


            if (trumpId == null) {
                trumpButton.setActivated(false);
                trumpButton.setText("T");
            } else if (player.getPlayer_id().equals(trumpId)) {
                trumpButton.setActivated(true);
                trumpButton.setText("T");
            } else {
                trumpButton.setActivated(false);
                trumpButton.setText("T");
            }

            // The captain check comes first, so captain decides the image. With no role the image
            // resource is left as it was.
            if (roleSelected) {
                if (captionSelected) {
                    roleImage.setImageResource(R.drawable.points2x_3x);
                } else if (viceCaptionSelected) {
                    roleImage.setImageResource(R.drawable.points15x_3x);
                }

                setViewVisibility(roleImage, View.INVISIBLE);
            } else {
                setViewVisibility(roleImage, View.INVISIBLE);
            }


        }
    }

    // Provided by subclasses.
    public String getPlayerTypeLabel(int playerType) {
        throw null;
    }

    public class HeaderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView nameView;

        public HeaderViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
        }

        @Override
        public void bind(int position) {

            // The extra position past the last player has no player to read, so its header text is
            // blank.
            if (position == players.size()) {

                nameView.setText("");

            } else {
                PlayerModel player = players.get(position);
                // The header text comes from the subclass by player type, so all players of one
                // type show the same header.
                nameView.setText(getPlayerTypeHeader(player.getPlayerType()));
            }
        }
    }

}
