/*
 * Gathers the team's players from its four role lists into one list, tagging each player with a
 * role code from 1 to 4. That list is shared by the adapter, the sort filter and the save path.
 * The captain and vice captain picks live on the adapter, and the header, the save button state
 * and the request all read them from there. Sorting by name or points reorders the shared list
 * through a Filter. Saving sets multipliers and positions on the same player objects, then sends a
 * create or an update depending on DATA1. While resumed, the activity listens to the app-wide tick
 * to show the match countdown and to react when time runs out.
 */
package com.app.ui.main.cricket.myteam.choosecapitan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.choosecaptain.adapter.ChooseCaptainAdapter;
import app.cricket.choosecaptain.adapter.PlayerMultiplierComparator;
import app.cricket.choosecaptain.adapter.RoleClickListener;
import app.cricket.choosecaptain.adapter.base.PlayerListAdapter;
import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.myteam.sheet.CricketTeamSheet;
import app.ui.listeners.CompletionListener;
import app.util.StringUtils;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.webrequestmodel.CreateTeamRequestModel;
import com.app.model.webrequestmodel.UpdateTeamRequestModel;
import com.app.model.webresponsemodel.CreateTeamResponseModel;
import com.app.model.webresponsemodel.UpdateTeamResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The cricket captain screen: the team from CreateTeamActivity (DATA; DATA1 its id, -1 for a new
 * team; DATA2 the contest being joined) listed by role, where a captain (2x points) and a vice
 * captain (1.5x) are picked before the team is saved (create, or update for an id).
 */
public class ChooseCaptionActivity extends BaseActivity implements CompletionListener {
    public ToolbarFragment toolbarFragment;
    public TextView captainNameText, viceCaptainNameText, saveButton, timerText;
    public ImageView captainImage, viceCaptainImage, sortPlayersIcon, sortPointsIcon;
    public RecyclerView recyclerView;
    public PlayerListAdapter playerAdapter;
    public MatchModel matchModel;
    public CustomerTeamModel teamModel;
    public List<PlayerModel> players = new ArrayList<>();
    /**
     * The icon of the column being sorted, or null before any sort; both the comparator and
     * updateSortState compare it by reference.
     */
    public View sortView = null;
    /** 0 ascending, 1 descending. */
    public int sortOrder = 0;

    public Comparator<PlayerModel> comparator = new Comparator<PlayerModel>() {
        @Override
        public int compare(PlayerModel a, PlayerModel b) {
            // With no sort column every pair compares equal, so the list keeps its order.
            int result = 0;
            if (sortView == sortPlayersIcon) {
                result = a.getName().compareToIgnoreCase(b.getName());
            } else if (sortView == sortPointsIcon) {
                result = Float.compare(a.getTotal_points(), b.getTotal_points());
            }
            // Descending negates the result. For points 40 vs 25, ascending gives a positive
            // result (25 first) and descending a negative one (40 first).
            return sortOrder == 1 ? -result : result;
        }
    };

    /** Sorts the shared list; the rows are redrawn when the results are published. */
    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Sorts in place inside performFiltering, which Filter runs off the main thread. The
            // constraint is ignored and no results are returned.
            Collections.sort(players, comparator);
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the main thread, where the adapter can safely be told to
            // redraw.
            if (playerAdapter != null) {
                playerAdapter.notifyDataSetChanged();
            }
        }
    };

    public static String getPlayerTypeHeader(ChooseCaptionActivity activity, int playerType) {
        // The role codes are the ones addPlayers assigns; any other code gives an empty header.
        switch (playerType) {
            case 1:
                return "WICKET-KEEPERS";
            case 2:
                return "BATSMEN";
            case 3:
                return "ALL-ROUNDERS";
            case 4:
                return "BOWLERS";
            default:
                return "";
        }
    }

    public static String getPlayerTypeName(ChooseCaptionActivity activity, int playerType) {
        // Short labels for the same role codes; unknown codes give "".
        switch (playerType) {
            case 1:
                return "WK";
            case 2:
                return "BAT";
            case 3:
                return "AR";
            case 4:
                return "BOWL";
            default:
                return "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_caption;
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        // The team arrives as JSON under DATA; a missing team, or one that parses to null, closes
        // the screen.
        if (extras != null && isNotBlank(extras.getString("DATA"))) {
            teamModel = StringUtils.fromJson(extras.getString("DATA"), CustomerTeamModel.class);
        }
        if (teamModel == null) {
            finish();
            return;
        }
        matchModel = getCurrentMatch();
        // With no current match, or one without team1, a bare match is built from the team's two
        // sides so later code still has team1 and team2.
        if (matchModel == null || matchModel.getTeam1() == null) {
            matchModel = new MatchModel();
            matchModel.team1 = teamModel.getTeam1();
            matchModel.team2 = teamModel.getTeam2();
        }
        // Rows go by role: wicket keepers, batsmen, all-rounders, bowlers.
        addPlayers(teamModel.getWicketkeapers(), 1);
        addPlayers(teamModel.getBatsmans(), 2);
        addPlayers(teamModel.getAllrounders(), 3);
        addPlayers(teamModel.getBowlers(), 4);

        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) fragment;
            // The toolbar is set up only when the fragment in that slot is a BaseFragment.
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }

        findViewById(R.id.ll_team_preview).setOnClickListener(this);
        saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        sortPlayersIcon = findViewById(R.id.iv_sort_players);
        sortPointsIcon = findViewById(R.id.iv_sort_points);
        findViewById(R.id.ll_sort_players).setOnClickListener(this);
        findViewById(R.id.ll_sort_points).setOnClickListener(this);
        timerText = findViewById(R.id.tv_timer_time);
        captainNameText = findViewById(R.id.tv_caption_name);
        viceCaptainNameText = findViewById(R.id.tv_vc_caption_name);
        captainImage = findViewById(R.id.iv_caption_image);
        viceCaptainImage = findViewById(R.id.iv_vc_caption_image);

        recyclerView = findViewById(R.id.recycler_view);
        playerAdapter = new ChooseCaptainAdapter(this, players);
        // A team being edited keeps its captain and vice captain until they are changed.
        if (teamModel.getCaptain() != null) {
            // Both the id and the player object are set: the ids drive the save checks and the
            // objects drive the header.
            playerAdapter.captainId = teamModel.getCaptain().getPlayer_id();
            playerAdapter.captainPlayer = teamModel.getCaptain();
        }
        if (teamModel.getVise_captain() != null) {
            playerAdapter.viceCaptainId = teamModel.getVise_captain().getPlayer_id();
            playerAdapter.viceCaptainPlayer = teamModel.getVise_captain();
        }
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(playerAdapter);
        // Row clicks go to RoleClickListener, which is given this activity.
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new RoleClickListener(this);

        // On first run sortView is null, so both sort icons are hidden and nothing is sorted; the
        // header and save state then reflect any picks carried over.
        updateSortState();
        refreshSelection();
        refreshSelectionState();
    }

    public void addPlayers(List<PlayerModel> list, int playerType) {
        if (list == null) {
            return;
        }
        for (PlayerModel player : list) {
            // The team's own player objects are tagged and added by reference, so this list and
            // teamModel hold the same players.
            player.setPlayerType(playerType);
            players.add(player);
        }
    }

    public MatchModel getCurrentMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    /** -1 (a new team) when there is no DATA1. */
    public long getCustomerTeamId() {
        Bundle bundle = getIntent().getExtras();
        // Both a missing bundle and a missing key give -1.
        return bundle != null ? bundle.getLong("DATA1", -1) : -1;
    }

    /** Shows the chosen captain and vice captain in the header. */
    public void refreshSelection() {
        PlayerModel captain = playerAdapter.captainPlayer;
        PlayerModel viceCaptain = playerAdapter.viceCaptainPlayer;
        if (captain == null) {
            captainImage.setImageResource(R.drawable.no_image);
        } else {
            loadImage(this, captainImage, null, captain.getImage(), R.drawable.no_image);
        }
        captainNameText.setText(captain == null ? "CAPTAIN" : "CAPTAIN: " + captain.getName());
        if (viceCaptain == null) {
            viceCaptainImage.setImageResource(R.drawable.no_image);
        } else {
            loadImage(this, viceCaptainImage, null, viceCaptain.getImage(), R.drawable.no_image);
        }
        viceCaptainNameText.setText(viceCaptain == null ? "VICE CAPTAIN" : "VICE CAPTAIN: " + viceCaptain.getName());
    }

    /** Save looks active only once both a captain and a vice captain are chosen. */
    public void refreshSelectionState() {
        // Activation only changes the button's look; onClick still checks each pick and shows a
        // toast for the one that is missing.
        saveButton.setActivated(playerAdapter != null && playerAdapter.captainId != null && playerAdapter.viceCaptainId != null);
    }

    public void updateSortState() {
        setViewVisibility(sortPlayersIcon, sortView == sortPlayersIcon ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(sortPointsIcon, sortView == sortPointsIcon ? View.VISIBLE : View.INVISIBLE);
        if (sortView != null) {
            // The icon is rotated 180 for ascending and 0 for descending.
            sortView.setRotation(sortOrder == 0 ? 180 : 0);
            // The view id is passed only because filter needs a constraint; the sort itself reads
            // sortView and sortOrder.
            filter.filter(String.valueOf(sortView.getId()));
        }
    }

    /** Multipliers: captain 2, vice captain 1.5, the rest 1; positions 1..n with C and VC first. */
    public List<PlayerModel> getPlayersToSave() {
        // The copy keeps the sort below from reordering the screen's rows. The player objects are
        // shared, though, so multipliers and positions land on the team's players too.
        List<PlayerModel> list = new ArrayList<>(players);
        for (PlayerModel player : list) {
            if (player.getPlayer_id().equals(playerAdapter.captainId)) {
                player.setPlayer_multiplier(2);
            } else if (player.getPlayer_id().equals(playerAdapter.viceCaptainId)) {
                player.setPlayer_multiplier(1.5f);
            } else {
                player.setPlayer_multiplier(1);
            }
        }
        // Positions are numbered after this sort, so they follow the comparator's order rather
        // than the row order.
        Collections.sort(list, new PlayerMultiplierComparator(this));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPlayer_pos(i + 1);
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Without a match or a user, save does nothing and shows nothing.
                if (getCurrentMatch() == null || getUserModel() == null) {
                    break;
                }
                if (playerAdapter.captainId == null) {
                    showToast("please select captain");
                    break;
                }
                if (playerAdapter.viceCaptainId == null) {
                    showToast("please select vice captain");
                    break;
                }
                displayProgressBar(false, "");
                long teamId = getCustomerTeamId();
                // No DATA1 means a new team, so a create request is sent; otherwise the team with
                // that id is updated.
                if (teamId == -1) {
                    CreateTeamRequestModel requestModel = new CreateTeamRequestModel();
                    requestModel.match_unique_id = getCurrentMatch().getMatch_id();
                    requestModel.player_json.clear();
                    requestModel.player_json.addAll(getPlayersToSave());
                    getWebRequestHelper().createCustomerTeam(requestModel, this);
                } else {
                    UpdateTeamRequestModel requestModel = new UpdateTeamRequestModel();
                    requestModel.customer_team_id = teamId;
                    requestModel.match_unique_id = getCurrentMatch().getMatch_id();
                    requestModel.player_json.clear();
                    requestModel.player_json.addAll(getPlayersToSave());
                    getWebRequestHelper().updateCustomerTeam(requestModel, this);
                }
                break;
            case R.id.ll_sort_players:
            case R.id.ll_sort_points:
                // A tap on the sorted column flips the order; another column sorts ascending.
                View icon = view.getId() == R.id.ll_sort_players ? sortPlayersIcon : sortPointsIcon;
                // For example, a first tap on players sorts by name ascending, a second tap flips
                // it to descending, and a tap on points then sorts by points ascending.
                if (sortView == icon) {
                    sortOrder = sortOrder == 0 ? 1 : 0;
                } else {
                    sortView = icon;
                    sortOrder = 0;
                }
                updateSortState();
                break;
            case R.id.ll_team_preview:
                // Called for its side effect: multipliers and positions are set on the shared
                // player objects, which teamModel also holds, before the preview sheet shows it.
                getPlayersToSave();
                CricketTeamSheet sheet = CricketTeamSheet.newInstance(null);
                sheet.customerTeam = teamModel;
                sheet.show(fragmentManager, CricketTeamSheet.class.getSimpleName());
                break;
        }
    }

    /** OK; when joining a contest (DATA2 > 0) the extras go back with DATA1 the saved team's id. */
    public void finishWithResult(CustomerTeamModel team) {
        Intent intent = null;
        Bundle bundle = getIntent().getExtras();
        // DATA2 > 0 marks a contest join, and only then does the result carry the extras;
        // otherwise RESULT_OK is sent with a null intent.
        if (bundle != null && bundle.getLong("DATA2", -1) > 0 && team != null) {
            bundle.putLong("DATA1", team.getId());
            intent = new Intent();
            intent.putExtras(bundle);
        }
        setResult(RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onComplete() {
        // A tick can arrive while the activity is finishing, so the timer is not touched then.
        if (isFinishing()) {
            return;
        }
        MatchModel match = getCurrentMatch();
        if (match != null && timerText != null) {
            timerText.setText(match.getRemainTimeText());
            // An expired match is handed to handleMatchExpired from inside the tick.
            if (match.isMatchTimeExpire()) {
                handleMatchExpired();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the tick list on pause stops countdown updates while the screen is hidden.
        MyApplication.getInstance().tickListeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The contains check keeps a repeated resume from registering the activity twice.
        if (!MyApplication.getInstance().tickListeners.contains(this)) {
            MyApplication.getInstance().tickListeners.add(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest request) {
        // Dismissed before anything else, so the spinner also goes away for 401, 412 or a
        // finishing activity.
        dismissProgressBar();
        super.onWebRequestResponse(request);
        if (request.getResponseCode() == 401 || request.getResponseCode() == 412 || isFinishing()) {
            return;
        }
        switch (request.getWebRequestId()) {
            // Id 12 is read as a team creation result and 14 as a team update result. Both show
            // the message and finish only on success, passing back the saved team.
            case 12: {
                CreateTeamResponseModel response = request.getResponsePojo(CreateTeamResponseModel.class);
                if (response != null) {
                    showToast(response.getMessage());
                    if (!response.isError()) {
                        finishWithResult(response.getData());
                    }
                }
                break;
            }
            case 14: {
                UpdateTeamResponseModel response = request.getResponsePojo(UpdateTeamResponseModel.class);
                if (response != null) {
                    showToast(response.getMessage());
                    if (!response.isError()) {
                        finishWithResult(response.getData());
                    }
                }
                break;
            }
        }
    }
}
