/*
 * Loads the user's teams for the current match into a list, where a row click sets the adapter's
 * selected team. Confirm sends the contest id, the replaced team's id and the picked team's id in
 * a single switch request. Both answers come back through onWebRequestResponse, told apart by
 * request id. The team sheet callbacks openTeam and selectTeam pass their bundles on to team
 * creation and sharing.
 */
package com.app.ui.main.cricket.myteam.switchteam;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cricket.switchteam.adapter.SwitchTeamAdapter;
import app.cricket.switchteam.adapter.TeamClickListener;
import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.CustomerTeamsResponseModel;
import com.app.model.webresponsemodel.SwitchTeamResponseModel;
import com.app.ui.MyApplication;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts another of the user's teams in a contest in place of a joined one (extras: DATA the match,
 * DATA1 the contest id, DATA2 the ids of the teams in it, DATA3 the team to replace). Teams
 * already in the contest can't be picked; confirm sends the switch and closes with RESULT_OK.
 */
public class SwitchTeamActivity extends BaseActivity {

    public RecyclerView teamsRecycler;
    public LinearLayout bottomLayout;
    public TextView confirmButton;
    public SwitchTeamAdapter adapter;
    public List<CustomerTeamModel> teamList = new ArrayList<>();
    /**
     * Filled from DATA2's comma-separated list, trimmed and with blanks skipped, so "12, 15,"
     * gives ["12", "15"].
     */
    public List<String> addedTeamIds = new ArrayList<>();
    public long contestId;
    public long oldTeamId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_team;
    }

    @Override
    public void initViews() {
        // Missing extras become an empty bundle, so each value below falls back to its default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        contestId = extras.getLong("DATA1", -1);
        for (String id : extras.getString("DATA2", "").split(",")) {
            if (isNotBlank(id)) {
                addedTeamIds.add(id.trim());
            }
        }
        // DATA3 is read as a string and parsed. A missing key gives -1, and a value that isn't a
        // number throws NumberFormatException.
        oldTeamId = Long.parseLong(extras.getString("DATA3", "-1").trim());

        bottomLayout = findViewById(R.id.ll_bottom);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        teamsRecycler = findViewById(R.id.recycler_view);
        teamsRecycler.setLayoutManager(createVerticalLayoutManager());
        // The adapter is attached before the match check, so the list is set up even when the
        // screen then closes.
        setUpTeams();

        if (getMatchModel() == null) {
            finish();
            return;
        }
        displayProgressBar(false, "");
        // The team list arrives as ID_GET_CUSTOMER_TEAMS.
        getWebRequestHelper().getGetCustomerTeams(getMatchModel().getMatch_id(), this);
    }

    /** This sport's team list with its row clicks. */
    public void setUpTeams() {
        adapter = new SwitchTeamAdapter(this, this, teamList);
        teamsRecycler.setAdapter(adapter);
        ItemClickSupport.addTo(teamsRecycler).onItemClickListener = new TeamClickListener(this);
    }

    public CustomerTeamModel getSelectedTeam() {
        // Null until a row is picked, and confirm refuses to proceed while it is null.
        return adapter.selectedTeam;
    }

    public MatchModel getMatchModel() {
        return MyApplication.getInstance().currentMatch;
    }

    /** The team sheet's edit. */
    public void openTeam(Bundle bundle) {
        openCreateTeam(bundle);
    }

    /** The team sheet's share. */
    public void selectTeam(Bundle bundle) {
        shareTeam(bundle);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (getSelectedTeam() == null) {
                showToast("Please select a team to switch to.");
                return;
            }
            displayProgressBar(false, "");
            // The answer arrives as ID_CUSTOMER_SWITCH_TEAM.
            getWebRequestHelper().customerSwitchTeam(contestId, oldTeamId, getSelectedTeam().getId(), this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        if (webRequest.getWebRequestId() == WebRequestConstants.ID_GET_CUSTOMER_TEAMS) {
            CustomerTeamsResponseModel response = webRequest.getResponsePojo(CustomerTeamsResponseModel.class);
            if (response == null) {
                return;
            }
            if (response.isError()) {
                showToast(response.getMessage());
                return;
            }
            // Cleared before filling so a repeated load doesn't duplicate rows; null data leaves
            // the list empty.
            teamList.clear();
            if (response.getData() != null) {
                teamList.addAll(response.getData());
            }
            teamsRecycler.getAdapter().notifyDataSetChanged();
        } else if (webRequest.getWebRequestId() == WebRequestConstants.ID_CUSTOMER_SWITCH_TEAM) {
            SwitchTeamResponseModel response = webRequest.getResponsePojo(SwitchTeamResponseModel.class);
            if (response == null) {
                return;
            }
            showToast(response.getMessage());
            if (!response.isError()) {
                // No extras are returned, so the caller learns only that the switch succeeded.
                finishWithResult(null);
            }
        }
    }
}
