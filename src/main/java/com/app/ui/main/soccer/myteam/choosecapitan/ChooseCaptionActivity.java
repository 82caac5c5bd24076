/*
 * Lets the user pick a captain and vice captain from a team that arrives as JSON in the launching
 * intent, then saves the team to the server. initViews merges the team's four player lists into
 * one list, which the adapter shows; row taps go to a selection listener that sets the adapter's
 * captain and vice-captain fields. The header and save-button refresh methods read those fields
 * back. On save, each player gets a multiplier and a position, and a create or update request is
 * sent depending on the team id extra. onWebRequestResponse then closes the screen with a result.
 * While resumed, the activity is registered as an app-level tick listener so onComplete can
 * refresh the match timer.
 */
package com.app.ui.main.soccer.myteam.choosecapitan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.webrequestmodel.CreateTeamRequestModel;
import com.app.model.webrequestmodel.UpdateTeamRequestModel;
import com.app.model.webresponsemodel.CreateTeamResponseModel;
import com.app.model.webresponsemodel.UpdateTeamResponseModel;
import app.ui.listeners.CompletionListener;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import app.myteam.captain.base.CaptainPlayerAdapter;
import app.contest.team.ContestTeamFragment;
import app.myteam.captain.CaptainSelectionListener;
import app.myteam.captain.ChooseCaptainAdapter;
import app.myteam.captain.PlayerMultiplierComparator;
import app.util.StringUtils;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import app.datepicker.ItemClickSupport;
import com.utilities.FullHeightLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseCaptionActivity extends BaseActivity implements CompletionListener {
    public ToolbarFragment toolbarFragmentNew;
    public LinearLayout teamPreviewLayout, sortPlayersLayout, sortPointsLayout;
    public TextView captainNameText, viceCaptainNameText, saveButton, timerText;
    public View timerView;

    /**
     * Holds the selection state (captainId, viceCaptainId and the matching player objects) that
     * the save, preview and header-refresh paths all read.
     */
    public CaptainPlayerAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The sort icon of the active sort column, or null when no sort has been chosen; the
     * comparator and updateSortState both switch on its id.
     */
    public View sortView = null;
    public ImageView captainImage, sortPlayersIcon, sortPointsIcon, viceCaptainImage;
    /**
     * 0 sorts ascending and 1 descending; the sort handlers in onClick only ever set 0 or 1.
     */
    public int sortOrder = 0;
    /**
     * One flat list in keeper, batsman, all-rounder, bowler order, handed to the adapter, so
     * reordering it here reorders the rows on screen.
     */
    public List<PlayerModel> players = new ArrayList<>();
    public CustomerTeamModel teamModel;
    /**
     * Sorts the shared player list in place during filtering and returns no results;
     * publishResults only redraws the adapter, since the list itself already changed.
     */
    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            Collections.sort(players, comparator);
            return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Orders players by the active sort column: names compare case-insensitively, points compare
     * as floats, and sortOrder 1 swaps the operands to reverse the order. With no sort view or any
     * other id it returns 0, so every pair counts as equal.
     */
    public Comparator comparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            if (sortView != null) {
                switch (sortView.getId()) {
                    case R.id.iv_sort_players:
                        if (sortOrder == 1) {
                            return ((PlayerModel) o2).getName().compareToIgnoreCase(((PlayerModel) o1).getName());
                        } else {
                            return ((PlayerModel) o1).getName().compareToIgnoreCase(((PlayerModel) o2).getName());
                        }
                    case R.id.iv_sort_points:
                        if (sortOrder == 1) {
                            return Float.compare(((PlayerModel) o2).getTotal_points(), ((PlayerModel) o1).getTotal_points());
                        } else {
                            return Float.compare(((PlayerModel) o1).getTotal_points(), ((PlayerModel) o2).getTotal_points());
                        }
                }
            }
            return 0;
        }
    };

    // Short label for a player position code
    public static String getPositionName(ChooseCaptionActivity activity, int position) {
        switch (position) {
            case 1:
                return "GK";
            case 2:
                return "DEF";
            case 3:
                return "MID";
            case 4:
                return "ST";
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

        // The team JSON comes from the "DATA" extra; a missing bundle, a blank string or a failed
        // parse all leave teamModel null, and the player list then stays empty.
        CustomerTeamModel teamModel=null;
        if(this.getIntent().getExtras() != null){
            String jsonModel = this.getIntent().getExtras().getString("DATA");
            if(isNotBlank(jsonModel)) teamModel = StringUtils.fromJson(jsonModel, CustomerTeamModel.class);
        }
        this.teamModel = teamModel;
        if (teamModel != null) {
            // Concatenation order fixes the initial row order before any sort is chosen.
            players.addAll(teamModel.getWicketkeapers());
            players.addAll(teamModel.getBatsmans());
            players.addAll(teamModel.getAllrounders());
            players.addAll(teamModel.getBowlers());
        }


        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        // The toolbar is wired up only when the hosted fragment is a BaseFragment; otherwise
        // toolbarFragmentNew stays null.
        if(fragment instanceof BaseFragment)
        {
            toolbarFragmentNew = (ToolbarFragment) fragment;
            toolbarFragmentNew.initToolbar();
            toolbarFragmentNew.attachActivity(this);
        }


        teamPreviewLayout = (LinearLayout) findViewById(R.id.ll_team_preview);
        teamPreviewLayout.setOnClickListener(this);

        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);


        sortPlayersLayout = (LinearLayout) findViewById(R.id.ll_sort_players);
        sortPlayersIcon = (ImageView) findViewById(R.id.iv_sort_players);
        sortPlayersLayout.setOnClickListener(this);

        sortPointsLayout = (LinearLayout) findViewById(R.id.ll_sort_points);
        sortPointsIcon = (ImageView) findViewById(R.id.iv_sort_points);
        sortPointsLayout.setOnClickListener(this);

        timerView=findViewById(R.id.bottom_match_timer_view);
        timerView.setBackgroundColor(Color.parseColor("#F6F5FB"));
        timerText = (TextView) findViewById(R.id.tv_timer_time);

        TextView matchNameText = (TextView) findViewById(R.id.tv_match_name);

        captainNameText = (TextView) findViewById(R.id.tv_caption_name);
        viceCaptainNameText = (TextView) findViewById(R.id.tv_vc_caption_name);
        captainImage = (ImageView) findViewById(R.id.iv_caption_image);
        viceCaptainImage = (ImageView) findViewById(R.id.iv_vc_caption_image);
        ImageView trumpImage = (ImageView) findViewById(R.id.iv_trump_image);
        TextView trumpPlayerNametext = (TextView) findViewById(R.id.tv_trump_name);

        // Called before the adapter exists, which is safe only because sortView is still null
        // here, so just the hide branch runs and adapter is not touched.
        updateSortState();


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new ChooseCaptainAdapter(this, players);
        // Seeds the adapter with the team's existing captain, so an edited team opens with its
        // earlier choices shown and saving is possible without new taps.
        if(this.teamModel != null && this.teamModel.getCaptain() != null) {
            adapter.captainId = this.teamModel.getCaptain().getPlayer_id();
            adapter.captainPlayer = this.teamModel.getCaptain();
        }

        if(this.teamModel != null && this.teamModel.getVise_captain() != null) {
            adapter.viceCaptainId = this.teamModel.getVise_captain().getPlayer_id();
            adapter.viceCaptainPlayer = this.teamModel.getVise_captain();
        }

        recyclerView.setLayoutManager(new FullHeightLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        // Row taps are handled by the selection listener, which is given this activity so it can
        // reach the adapter and refresh methods.
        ItemClickSupport.addTo(recyclerView).onItemClickListener =
                new CaptainSelectionListener(ChooseCaptionActivity.this);

        // Header and save button are synced once after the adapter has its seeded captain and vice
        // captain.
        updateCaptainViews();
        updateSaveButtonState();
    }

    /**
     * Returns the team id from the "DATA1" extra, or -1 when there are no extras or the key is
     * absent; the save handler treats exactly -1 as a new team.
     */
    public long getCustomerTeamId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getLong("DATA1", -1);
        } else {
            return -1;
        }
    }

    public final MatchModel getCurrentMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    /**
     * Only when the "DATA2" extra is greater than 0 does the result carry data. For example, with
     * DATA2 = 42 and a returned team id of 7, the result intent holds the incoming extras with
     * DATA1 replaced by 7. Otherwise RESULT_OK is sent with a null intent.
     */
    public final void finishWithResult(CustomerTeamModel updateTeamRequestModel) {
        Intent intent = null;
        Bundle bundle = getIntent().getExtras();

        long editingTeamId = -1;
        if(bundle != null) editingTeamId = bundle.getLong("DATA2", -1);
        if (editingTeamId > 0) {
            Bundle result = getIntent().getExtras();
            result.putLong("DATA1", updateTeamRequestModel.getId());
            intent = new Intent();
            intent.putExtras(result);
        }
        setResult(RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * The labels stay the fixed strings "CAPTAIN" and "VICE CAPTAIN" either way; only the images
     * change, loading the player's image with no_image as the fallback.
     */
    public final void updateCaptainViews() {
        PlayerModel captainPlayer = adapter.captainPlayer;
        PlayerModel viceCaptainPlayer = adapter.viceCaptainPlayer;
        PlayerModel trumpPlayer = adapter.trumpPlayer;

        if (captainPlayer == null) {
            captainImage.setImageResource(R.drawable.no_image);
            captainNameText.setText("CAPTAIN");
        } else {
            loadImage(this, captainImage, null, captainPlayer.getImage(), R.drawable.no_image);
            captainNameText.setText("CAPTAIN");
        }

        if (viceCaptainPlayer == null) {
            viceCaptainImage.setImageResource(R.drawable.no_image);
            viceCaptainNameText.setText("VICE CAPTAIN");
        } else {
            loadImage(this, viceCaptainImage, null, viceCaptainPlayer.getImage(), R.drawable.no_image);
            viceCaptainNameText.setText("VICE CAPTAIN");
        }

    }

    /**
     * The save button is activated only when both a captain id and a vice-captain id are set, and
     * deactivated when the adapter does not exist yet.
     */
    public final void updateSaveButtonState() {
        if (adapter != null) {
            if (adapter.captainId != null && adapter.viceCaptainId != null) {
                saveButton.setActivated(true);
            } else {
                saveButton.setActivated(false);

            }
        } else {
            saveButton.setActivated(false);
        }
    }

    /**
     * Shows only the icon of the active column; a credits sort view hides both icons. The icon is
     * rotated 180 degrees for ascending (order 0) and left unrotated for descending, then the
     * adapter's filter is run with the view id as its text.
     */
    public final void updateSortState() {
        if (sortView == null) {
            setViewVisibility(sortPlayersIcon, View.INVISIBLE);
            setViewVisibility(sortPointsIcon, View.INVISIBLE);
        } else {
            switch (sortView.getId()) {
                case R.id.iv_sort_players:
                    setViewVisibility(sortPlayersIcon, View.VISIBLE);
                    setViewVisibility(sortPointsIcon, View.INVISIBLE);
                    break;
                case R.id.iv_sort_credits:
                    setViewVisibility(sortPlayersIcon, View.INVISIBLE);
                    setViewVisibility(sortPointsIcon, View.INVISIBLE);
                    break;

                case R.id.iv_sort_points:
                    setViewVisibility(sortPlayersIcon, View.INVISIBLE);
                    setViewVisibility(sortPointsIcon, View.VISIBLE);
                    break;

            }

            if (sortOrder == 0) {
                sortView.setRotation(180);
            } else {
                sortView.setRotation(0);

            }

            // This line needs adapter to be set, so it must not run before initViews creates the
            // adapter while sortView is non-null.
            adapter.getFilter().filter(String.valueOf(sortView.getId()));
        }
    }

    /**
     * Runs on each app-level tick while the activity is resumed; the finishing check keeps it from
     * touching views or handling expiry after the screen is closing.
     */
    @Override
    public void onComplete() {

        if (isFinishing()) return;

        MatchModel currentMatch = getCurrentMatch();
        if (currentMatch != null) {
            timerText.setText(currentMatch.getRemainTimeText());
            // The color comes from the match as a resource id, so it is resolved through
            // getResources() before being applied.
            timerText.setTextColor(getResources().getColor(currentMatch.getTimerColor3()));

            if (currentMatch.isMatchTimeExpire()) {
                this.handleMatchExpired();
            }
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Saving needs a current match and a logged-in user; without either the tap does
            // nothing. A missing captain or vice captain shows a toast, and the break leaves the
            // switch before any request is built.
            case R.id.tv_save:
                if(this.getCurrentMatch() != null) {
                    long editingTeamId = this.getCustomerTeamId();
                        if (this.getUserModel() != null) {
                            if(adapter.captainId == null)
                            {

                                showToast("please select captain");
                                break;
                            }
                            if(adapter.viceCaptainId == null)
                            {
                                showToast("please select vice captain");
                                break;
                            }
                            this.displayProgressBar(false, "");
                            // Only exactly -1 creates a new team; any other id, including 0, goes
                            // down the update path.
                            if (editingTeamId == -1) {
                                CreateTeamRequestModel requestModel = new CreateTeamRequestModel();
                                requestModel.match_unique_id = this.getCurrentMatch().getMatch_id();

                                // Captain gets 2, vice captain 1.5 and everyone else 1. Because of
                                // the else-if, a player matching both ids is treated as captain.
                                for (PlayerModel playerModel:players) {
                                    if (playerModel.getPlayer_id().equals(adapter.captainId)) {
                                        playerModel.setPlayer_multiplier(2);
                                    }else if (playerModel.getPlayer_id().equals(adapter.viceCaptainId)) {
                                        playerModel.setPlayer_multiplier(1.5f);
                                    }else {
                                        playerModel.setPlayer_multiplier(1);
                                    }
                                }
                                // After sorting by multiplier, positions are numbered from 1 in
                                // list order; for an 11-player list that gives positions 1 to 11.
                                // The sort also changes the on-screen row order, since the adapter
                                // shares this list.
                                Collections.sort(players, new PlayerMultiplierComparator(this));
                                for (int i=0;i<players.size();i++) {
                                    players.get(i).setPlayer_pos(i + 1);

                                }
                                // Clearing first means the request carries exactly the current
                                // players, with their new multipliers and positions.
                                requestModel.player_json.clear();
                                requestModel.player_json.addAll(players);
                                getWebRequestHelper().createCustomerTeam(requestModel, this);
                            } else {
                                // Same multiplier, sort and numbering steps as the create branch,
                                // plus the team id, so both requests carry players in the same
                                // form.
                                UpdateTeamRequestModel requestModel = new UpdateTeamRequestModel();
                            	requestModel.customer_team_id = editingTeamId;
                                requestModel.match_unique_id = this.getCurrentMatch().getMatch_id();

                                for (PlayerModel playerModel:players) {
                                    if (playerModel.getPlayer_id().equals(adapter.captainId)) {
                                        playerModel.setPlayer_multiplier(2);
                                    }else if (playerModel.getPlayer_id().equals(adapter.viceCaptainId)) {
                                        playerModel.setPlayer_multiplier(1.5f);
                                    }else {
                                        playerModel.setPlayer_multiplier(1);
                                    }
                                }
                                Collections.sort(players, new PlayerMultiplierComparator(this));
                                for (int i=0;i<players.size();i++) {
                                    players.get(i).setPlayer_pos(i + 1);

                                }
                                requestModel.player_json.clear();
                                requestModel.player_json.addAll(players);

                                getWebRequestHelper().updateCustomerTeam(requestModel, this);
                            }

                        }
                    }
                break;
            // Tapping the column that is already active flips the order; tapping the other column,
            // or sorting for the first time, starts ascending. For example, players, players,
            // points gives orders 0, 1, then 0 on points.
            case R.id.ll_sort_players:

                if (sortView != null) {
                    if (sortView.getId() != sortPlayersIcon.getId()) {
                        sortView = sortPlayersIcon;
                        sortOrder = 0;
                    } else {
                        sortOrder = (sortOrder == 0 ? 1 : 0);
                    }
                } else {
                    sortView = sortPlayersIcon;
                    sortOrder = 0;
                }

                updateSortState();
                break;

            // Mirrors the players-column toggle, using the points icon as the sort view.
            case R.id.ll_sort_points:
                if (sortView != null) {
                    if (sortView.getId() != sortPointsIcon.getId()) {
                        sortView = sortPointsIcon;
                        sortOrder = 0;
                    } else {
                        sortOrder = (sortOrder == 0 ? 1 : 0);
                    }
                } else {
                    sortView = sortPointsIcon;
                    sortOrder = 0;
                }

                updateSortState();
                break;

            // Applies the same multipliers as saving (captain 2, vice captain 1.5, others 1) to
            // the team model's own position lists, so the preview dialog shows the current picks
            // even before saving.
            case R.id.ll_team_preview:

                if(this.teamModel == null) break;

                for (PlayerModel playerModel:teamModel.getWicketkeapers()) {
                    if (playerModel.getPlayer_id().equals(adapter.captainId)) {
                        playerModel.setPlayer_multiplier(2);
                    }else if (playerModel.getPlayer_id().equals(adapter.viceCaptainId)) {
                        playerModel.setPlayer_multiplier(1.5f);
                    }else {
                        playerModel.setPlayer_multiplier(1);
                    }
                }
                for (PlayerModel playerModel:teamModel.getBatsmans()) {
                    if (playerModel.getPlayer_id().equals(adapter.captainId)) {
                        playerModel.setPlayer_multiplier(2);
                    }else if (playerModel.getPlayer_id().equals(adapter.viceCaptainId)) {
                        playerModel.setPlayer_multiplier(1.5f);
                    }else {
                        playerModel.setPlayer_multiplier(1);
                    }
                }
                for (PlayerModel playerModel:teamModel.getAllrounders()) {
                    if (playerModel.getPlayer_id().equals(adapter.captainId)) {
                        playerModel.setPlayer_multiplier(2);
                    }else if (playerModel.getPlayer_id().equals(adapter.viceCaptainId)) {
                        playerModel.setPlayer_multiplier(1.5f);
                    }else {
                        playerModel.setPlayer_multiplier(1);
                    }
                }
                for (PlayerModel playerModel:teamModel.getBowlers()) {
                    if (playerModel.getPlayer_id().equals(adapter.captainId)) {
                        playerModel.setPlayer_multiplier(2);
                    }else if (playerModel.getPlayer_id().equals(adapter.viceCaptainId)) {
                        playerModel.setPlayer_multiplier(1.5f);
                    }else {
                        playerModel.setPlayer_multiplier(1);
                    }
                }
                // The preview gets the full team model through a field rather than through
                // newInstance, which is passed null.
                ContestTeamFragment preview = ContestTeamFragment.newInstance(null);
                preview.customerTeam = teamModel;
                preview.show(fragmentManager, ContestTeamFragment.class.getSimpleName());

                break;

        }
    }

    /**
     * Unregisters from the app's tick listeners so onComplete stops firing while the screen is not
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyApplication mAppLevelReference = MyApplication.getInstance();
        if (mAppLevelReference.tickListeners.contains(this)) {
            mAppLevelReference.tickListeners.remove(this);
        }
    }

    /**
     * The contains check keeps the activity from being added twice across repeated resume calls,
     * which would make onComplete run twice per tick.
     */
    @Override
    public void onResume() {
        super.onResume();

        MyApplication mAppLevelReference = MyApplication.getInstance();
        if (!mAppLevelReference.tickListeners.contains(this)) {
            mAppLevelReference.tickListeners.add(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest request) {
        // The progress bar shown before a create or update is dismissed for every response,
        // including the 401 and 412 codes that return early after the base class has handled them.
        this.dismissProgressBar();
        super.onWebRequestResponse(request);

        if (request.getResponseCode() == 401 || request.getResponseCode() == 412 ) return;

        int webRequestId = request.getWebRequestId();
        switch (webRequestId) {
            // Request id 12 is read with the create-team response model; on success the returned
            // team goes to finishWithResult, and on an error flag only the server message is shown
            // and the screen stays open.
            case 12:
                CreateTeamResponseModel updateTeamCreateModel = request.getResponsePojo(CreateTeamResponseModel.class);
                if (updateTeamCreateModel != null) {
                    if (!updateTeamCreateModel.isError()) {
                        if (isFinishing()) return;
                        this.showToast(updateTeamCreateModel.getMessage());
                        this.finishWithResult(updateTeamCreateModel.getData());
                    } else {
                        if (isFinishing()) return;
                        this.showToast(updateTeamCreateModel.getMessage());
                    }
                }
                break;
            // Request id 14 is read with the update-team response model and handled the same way;
            // a null response body does nothing.
            case 14:
                UpdateTeamResponseModel updateTeamResponseModel = request.getResponsePojo(UpdateTeamResponseModel.class);
                if (updateTeamResponseModel != null) {
                    if (!updateTeamResponseModel.isError()) {
                        if (isFinishing()) return;
                        this.showToast(updateTeamResponseModel.getMessage());
                        this.finishWithResult(updateTeamResponseModel.getData());
                    } else {
                        if (isFinishing()) return;
                        this.showToast(updateTeamResponseModel.getMessage());
                    }
                }
                break;
        }
    }

}
