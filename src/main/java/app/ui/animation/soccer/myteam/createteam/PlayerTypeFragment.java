/*
 * Builds the list page for one player role in the team builder. initViews wires a header and a
 * RecyclerView, the inner adapter binds rows from players, and a row tap runs getPickError before
 * toggling the player and asking the host activity to recount. Limits come from the callback's
 * team settings and per-role counts. Per-side counts and the credit total are read from the host
 * CreateTeamActivity, so they are current only after its countSelectedPlayers has run. Tapping the
 * header reorders players in place by credits.
 */
package app.ui.animation.soccer.myteam.createteam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.PlayerModel;
import com.app.model.TeamModel;
import com.app.model.TeamSettingModel;
import com.app.ui.main.soccer.myteam.createteam.CreateTeamActivity;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One role's page of CreateTeamActivity (playerType 1 to 4: GK/WK, DEF/BAT, MID/AR, ST/BOWL). A tap
 * on a player picks or drops him; a pick must keep the team within the team settings: at most
 * MAX_PLAYERS players, minPlayers..maxPlayers of this role (and room left for the other roles'
 * minimums), at most MAX_PLAYERS_PER_TEAM from one side and MAX_CREDITS credits in all.
 */
public class PlayerTypeFragment extends BaseFragment {

    /**
     * Supplied by the host. getCountForPosition takes a role number from 1 to 4 and returns how
     * many of that role are picked, and getTeamSettings supplies the limits that every pick check
     * reads.
     */
    public interface PlayerSelectionCallback {
        int getCountForPosition(int position);

        TeamModel getTeam1();

        TeamSettingModel getTeamSettings();
    }

    public static final String[] SOCCER_NAMES = {"Goalkeeper", "Defender", "Midfielder", "Striker"};
    public static final String[] CRICKET_NAMES = {"Wicket-Keeper", "Batsman", "All-Rounder", "Bowler"};
    public static final String[] CRICKET_PLURALS = {"Wicket-Keepers", "Batsmen", "All-Rounders", "Bowlers"};

    /**
     * Rows of this page; the adapter reads this list at each bind, and the header sort reorders it
     * in place.
     */
    public List<PlayerModel> players = new ArrayList<>();
    public int playerType;
    /**
     * This role's pick range; both values appear in the header, and maxPlayers is also the cap
     * that getPickError applies to this role.
     */
    public int minPlayers;
    public int maxPlayers;
    /**
     * Must be set before taps are handled: without it getPickError refuses every tap, picks and
     * drops alike.
     */
    public PlayerSelectionCallback selectionCallback;
    public LinearLayout headerLayout;
    public TextView pickText;
    public ImageView sortCreditsIcon;
    public RecyclerView recyclerView;
    public PlayerAdapter adapter;
    /** 0 unsorted, 1 credits high to low, 2 credits low to high. */
    public int sortOrder = 0;
    public int captainIndex = -1;
    public int viceCaptainIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_type;
    }

    @Override
    public void initViews() {
        headerLayout = rootView.findViewById(R.id.ll_header);
        pickText = rootView.findViewById(R.id.tv_pick_players);
        sortCreditsIcon = rootView.findViewById(R.id.iv_sort_credits);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        headerLayout.setOnClickListener(this);
        adapter = new PlayerAdapter();
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        updateHeader();
    }

    public boolean isSoccer() {
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isSoccer();
    }

    /** The role's name, in the plural when count is not 1. */
    public String getRoleName(int type, int count) {
        // Out-of-range roles give an empty name, so messages still format.
        if (type < 1 || type > 4) {
            return "";
        }
        if (isSoccer()) {
            // Soccer plurals just add s, e.g. type 2 with count 3 gives Defenders; cricket needs a
            // table for forms like Batsmen.
            return SOCCER_NAMES[type - 1] + (count == 1 ? "" : "s");
        }
        return (count == 1 ? CRICKET_NAMES : CRICKET_PLURALS)[type - 1];
    }

    public int getMinFor(TeamSettingModel settings, int type) {
        // Soccer roles use the same cricket-named minimums (type 1 reads MIN_WICKETKEEPER), and
        // any type other than 1 to 3 falls to the bowler minimum.
        switch (type) {
            case 1:
                return settings.getMIN_WICKETKEEPER();
            case 2:
                return settings.getMIN_BATSMAN();
            case 3:
                return settings.getMIN_ALLROUNDER();
            default:
                return settings.getMIN_BOWLER();
        }
    }

    public void updateHeader() {
        // Called from initViews and again on each sort; before the views exist there is nothing to
        // draw.
        if (pickText == null) {
            return;
        }
        // E.g. min 3 and max 5 gives "Pick 3-5 Defenders", and min and max of 1 gives "Pick 1
        // Goalkeeper"; the plural form follows maxPlayers.
        String range = minPlayers == maxPlayers ? String.valueOf(minPlayers) : minPlayers + "-" + maxPlayers;
        pickText.setText("Pick " + range + " " + getRoleName(playerType, maxPlayers));
        if (sortCreditsIcon != null) {
            // INVISIBLE rather than GONE keeps the header's layout steady while unsorted; the 180
            // degree turn marks high to low.
            setViewVisibility(sortCreditsIcon, sortOrder == 0 ? View.INVISIBLE : View.VISIBLE);
            sortCreditsIcon.setRotation(sortOrder == 1 ? 180 : 0);
        }
    }

    /**
     * Why the player cannot be picked now, or null when he can. Dropping a player is always
     * allowed.
     */
    public String getPickError(PlayerModel player) {
        TeamSettingModel settings = selectionCallback == null ? null : selectionCallback.getTeamSettings();
        // With no settings the check fails before the selected test, so even a drop is refused.
        if (settings == null) {
            return "Something went wrong.";
        }
        if (player.isSelected()) {
            return null;
        }
        // Indexed by role number with slot 0 unused, so counts[playerType] is this role's count.
        int[] counts = new int[5];
        int total = 0;
        for (int type = 1; type <= 4; type++) {
            counts[type] = selectionCallback.getCountForPosition(type);
            total += counts[type];
        }
        if (total >= settings.getMAX_PLAYERS()) {
            return String.format("You can pick only %s players", settings.getMAX_PLAYERS());
        }
        // The counts cover players already picked, so this rejects the pick that would go past the
        // role's maximum.
        if (counts[playerType] >= maxPlayers) {
            return String.format("You can pick only %s %s", maxPlayers, getRoleName(playerType, maxPlayers));
        }
        // The slots left after this pick must still hold the other roles' minimums.
        int slotsLeft = settings.getMAX_PLAYERS() - total - 1;
        // Example: with a maximum of 11 and 6 picked, 4 slots are left; if keepers need 1 more and
        // bowlers 2 more, needed is 3 and the pick passes, but with 5 needed it fails.
        int needed = 0;
        int lacking = 0;
        for (int type = 1; type <= 4; type++) {
            if (type != playerType && counts[type] < getMinFor(settings, type)) {
                needed += getMinFor(settings, type) - counts[type];
                // lacking keeps the lowest-numbered role that is still short, and that role is the
                // one the message names.
                if (lacking == 0) {
                    lacking = type;
                }
            }
        }
        if (needed > slotsLeft) {
            int min = getMinFor(settings, lacking);
            return String.format("You must pick at least %s %s", min, getRoleName(lacking, min));
        }
        // From here the host's running totals, as last set by countSelectedPlayers, decide the
        // side and credit limits.
        CreateTeamActivity host = (CreateTeamActivity) getActivity();
        TeamModel team1 = selectionCallback.getTeam1();
        // A player whose team id is not team1's, or any player when team1 is missing, counts
        // against the second side.
        int fromSide = team1 != null && player.getTeam_id() == team1.getId() ? host.team1SelectedCount : host.team2SelectedCount;
        if (fromSide >= settings.getMAX_PLAYERS_PER_TEAM()) {
            return String.format("You can pick only %s players from a team", settings.getMAX_PLAYERS_PER_TEAM());
        }
        // The 0.001 slack lets float sums that land exactly on the cap pass, e.g. 92.5 spent plus
        // a 7.5 player against a cap of 100.
        if (host.totalCredits + player.getCredits() > settings.getMAX_CREDITS() + 0.001f) {
            return "Not enough credits left to pick this player";
        }
        return null;
    }

    public void onPlayerClicked(int position) {
        // Also filters NO_POSITION (-1), which getAdapterPosition returns for a row that is no
        // longer laid out.
        if (players == null || position < 0 || position >= players.size()) {
            return;
        }
        PlayerModel player = players.get(position);
        String error = getPickError(player);
        if (error != null) {
            showToast(error);
            return;
        }
        // Toggling only after the check means a refused tap leaves the selection unchanged; the
        // host recount then updates the totals that the next check reads.
        player.setSelected(!player.isSelected());
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof CreateTeamActivity) {
            ((CreateTeamActivity) getActivity()).countSelectedPlayers();
        }
    }

    /** Keeps the captain choice the host passes on and redraws the rows. */
    public void updateSelection(int captainIndex, int viceCaptainIndex) {
        this.captainIndex = captainIndex;
        this.viceCaptainIndex = viceCaptainIndex;
        refreshData();
    }

    @Override
    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_header) {
            // Each tap on the header sorts by credits, high to low then low to high.
            sortOrder = sortOrder == 1 ? 2 : 1;
            if (players != null) {
                // The comparator reads sortOrder while sorting, so it must be set first.
                Collections.sort(players, (a, b) -> sortOrder == 1 ? Float.compare(b.getCredits(), a.getCredits()) : Float.compare(a.getCredits(), b.getCredits()));
            }
            updateHeader();
            refreshData();
        }
    }

    public class PlayerAdapter extends BaseRecyclerAdapter {

        @Override
        public BaseViewHolder createDefaultViewHolder() {
            return new PlayerHolder(inflateLayout(R.layout.item_create_team_player));
        }

        @Override
        public int getDataCount() {
            return players == null ? 0 : players.size();
        }

        public class PlayerHolder extends BaseViewHolder {
            public ImageView playerImage;
            public ImageView selectIcon;
            public TextView nameText;
            public TextView teamText;
            public TextView selectedByText;
            public TextView pointsText;
            public TextView creditsText;

            public PlayerHolder(View view) {
                super(view);
                // Rows span the list width, whatever the inflated layout says.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                playerImage = view.findViewById(R.id.iv_player_image);
                selectIcon = view.findViewById(R.id.iv_select);
                nameText = view.findViewById(R.id.tv_player_name);
                teamText = view.findViewById(R.id.tv_team_name);
                selectedByText = view.findViewById(R.id.tv_selected_by);
                pointsText = view.findViewById(R.id.tv_player_points);
                creditsText = view.findViewById(R.id.tv_credits);
                view.setOnClickListener(this);
            }

            @Override
            public void bind(int position) {
                PlayerModel player = players.get(position);
                itemView.setTag(position);
                itemView.setActivated(player.isSelected());
                ((BaseActivity) context).loadImage(context, playerImage, null, player.getImage(), R.drawable.no_image);
                nameText.setText(player.getName());
                TeamModel team1 = selectionCallback == null ? null : selectionCallback.getTeam1();
                CreateTeamActivity host = getActivity() instanceof CreateTeamActivity ? (CreateTeamActivity) getActivity() : null;
                // Players not on team1 are labelled with the match's second team; with no host
                // match the label is empty.
                TeamModel team = team1 != null && player.getTeam_id() == team1.getId() ? team1
                        : (host != null && host.matchModel != null ? host.matchModel.getTeam2() : null);
                teamText.setText(team == null ? "" : team.getName(1));
                selectedByText.setText("Sel by " + player.getPercentText(player.getSelected_by()) + "%");
                pointsText.setText(player.getTotalPointsText());
                // Trailing zeros and a bare point are stripped from the formatted amount, e.g.
                // 8.50 becomes 8.5 and 9.00 becomes 9.
                creditsText.setText(formatAmount(player.getCredits()).replaceAll("\\.?0+$", ""));
                selectIcon.setImageResource(player.isSelected() ? R.drawable.tick_3x : R.drawable.bg_white_oval);
            }

            @Override
            public void onClick(View view) {
                // The holder's current adapter position is used, so taps after reordering reach
                // the right player.
                onPlayerClicked(getAdapterPosition());
            }
        }
    }
}
