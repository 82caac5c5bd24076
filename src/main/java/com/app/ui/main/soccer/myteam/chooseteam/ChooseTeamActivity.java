/*
 * Lists the user's teams for the current match so that one or more can be chosen to join a
 * contest. initViews reads the contest id, the already-joined team ids and the multi-team flag
 * from the extras, sets up the list and loads the teams, closing at once when there is no current
 * match. join decides the path: one team goes back to the caller as a result bundle, while several
 * open a JoinContestDialogFragment whose confirm sends one join request. A successful join answer
 * also ends the screen with a result.
 */
package com.app.ui.main.soccer.myteam.chooseteam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.myteam.team.ChooseTeamAdapter;
import app.myteam.team.TeamItemClickListener;
import app.ui.contest.join.JoinContestDialogFragment;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.model.webresponsemodel.CustomerTeamsResponseModel;
import com.app.ui.MyApplication;
import com.google.gson.Gson;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's teams for the current match, to join a contest with (extras: DATA1 the contest id,
 * DATA2 the ids of the teams already in it, DATA9 several teams allowed). One team goes back to
 * the caller (DATA1 team id, DATA2 contest id, DATA5 entry fee), which confirms and joins; several
 * teams are joined here with one request and the caller is told so (DATA6 "Y").
 */
public class ChooseTeamActivity extends BaseActivity {

    public View headerView;
    public CheckBox selectAllCheckBox;
    public RecyclerView teamsRecycler;
    public TextView noItemText;
    public ChooseTeamAdapter teamAdapter;

    /**
     * Shared with the adapter; it is only cleared and refilled.
     */
    public List<CustomerTeamModel> customerTeams = new ArrayList<>();
    /** The ids of the teams already in the contest. */
    public List<String> selectedTeamIds = new ArrayList<>();
    /**
     * Set to -1 when the extra is missing.
     */
    public long contestId;
    public boolean multiTeam;
    /**
     * Empty until applyEntryFee sets it, and passed along on both join paths.
     */
    public String entryFee = "";
    /**
     * Kept so the dialog listener can dismiss it and the join answer can be passed to
     * JoinContestDialogFragment.joined.
     */
    public JoinContestDialogFragment joinDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_team;
    }

    @Override
    public void initViews() {
        // A missing extras bundle becomes an empty one, so every extra falls back to its default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        contestId = extras.getLong("DATA1", -1);
        String joined = extras.getString("DATA2", "");
        if (isNotBlank(joined)) {
            // Example: "12, 15" gives "12" and "15". Trimming lets them match String.valueOf of a
            // team id in openTeam.
            for (String id : Arrays.asList(joined.split(","))) {
                selectedTeamIds.add(id.trim());
            }
        }
        multiTeam = extras.getBoolean("DATA9", false);

        headerView = findViewById(R.id.ll_bottom);
        selectAllCheckBox = findViewById(R.id.cb_select_all);
        selectAllCheckBox.setOnClickListener(this);
        setViewVisibility(selectAllCheckBox, multiTeam ? View.VISIBLE : View.GONE);
        noItemText = findViewById(R.id.tv_no_item);
        setViewVisibility(noItemText, View.GONE);
        findViewById(R.id.tv_join).setOnClickListener(this);
        findViewById(R.id.tv_create_team).setOnClickListener(this);

        teamsRecycler = findViewById(R.id.recycler_view);
        teamsRecycler.setLayoutManager(createVerticalLayoutManager());
        teamAdapter = new ChooseTeamAdapter(this, this, customerTeams);
        teamsRecycler.setAdapter(teamAdapter);
        ItemClickSupport.addTo(teamsRecycler).onItemClickListener = new TeamItemClickListener(this);

        // Checked after the views are set up. With no current match the screen closes before any
        // request, since loadTeams reads the match id.
        if (getCurrentMatch() == null) {
            finish();
            return;
        }
        loadTeams();
    }

    public MatchModel getCurrentMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    public boolean isTeamSelectionOpen() {
        return multiTeam;
    }

    public void loadTeams() {
        displayProgressBar(false, "");
        getWebRequestHelper().getGetCustomerTeams(getCurrentMatch().getMatch_id(), this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cb_select_all) {
            // The box is reset from the adapter's own answer rather than kept as clicked.
            teamAdapter.selectAll(selectAllCheckBox.isChecked());
            selectAllCheckBox.setChecked(teamAdapter.areAllTeamsSelected());
        } else if (id == R.id.tv_create_team) {
            Bundle bundle = new Bundle();
            // Passes the contest id as DATA2 to the create-team screen.
            bundle.putLong("DATA2", contestId);
            openCreateTeam(bundle);
        } else if (id == R.id.tv_join) {
            join(teamAdapter.selectedTeams);
        }
    }

    /** The preview's "select": joins with that team alone. */
    public void openTeam(Bundle bundle) {
        CustomerTeamModel team = new Gson().fromJson(bundle.getString("DATA"), CustomerTeamModel.class);
        // A team already in the contest is ignored without a message, with the id compared as a
        // string.
        if (team == null || selectedTeamIds.contains(String.valueOf(team.getId()))) {
            return;
        }
        List<CustomerTeamModel> one = new ArrayList<>();
        one.add(team);
        join(one);
    }

    public void openTeamForEdit(Bundle bundle) {
        openCreateTeam(bundle);
    }

    /** The fee chosen in the entry-fee dialog goes back with the team. */
    public static void applyEntryFee(ChooseTeamActivity activity, String fee) {
        activity.entryFee = fee;
        // Runs join again with the adapter's current selection, now carrying the chosen fee.
        activity.join(activity.teamAdapter.selectedTeams);
    }

    public void join(List<CustomerTeamModel> teams) {
        // An empty selection stops here with a message.
        if (teams.isEmpty()) {
            showToast("Please select a team to join with.");
            return;
        }
        // A single team is not joined here. Its id, the contest id, the match id (DATA4) and the
        // fee go back to the caller.
        if (teams.size() == 1) {
            Bundle bundle = new Bundle();
            bundle.putLong("DATA1", teams.get(0).getId());
            bundle.putLong("DATA2", contestId);
            bundle.putString("DATA4", getCurrentMatch().getMatch_id());
            bundle.putString("DATA5", entryFee);
            finishWithResult(bundle);
            return;
        }
        final StringBuilder ids = new StringBuilder();
        for (CustomerTeamModel team : teams) {
            // Comma-joined with no trailing comma, so teams 7, 9 and 11 give "7,9,11".
            ids.append(ids.length() > 0 ? "," : "").append(team.getId());
        }
        Bundle bundle = new Bundle();
        // The dialog bundle uses DATA for the contest id, DATA3 for the ids and DATA4 for the fee,
        // unlike the single-team result bundle.
        bundle.putLong("DATA", contestId);
        bundle.putString("DATA3", ids.toString());
        bundle.putString("DATA4", entryFee);
        joinDialog = JoinContestDialogFragment.newInstance(bundle);
        joinDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener() {
            @Override
            public void onConfirm() {
                CustomerJoinContestRequestModel model = new CustomerJoinContestRequestModel();
                model.customer_team_id = ids.toString();
                model.match_contest_id = contestId;
                model.match_unique_id = getCurrentMatch().getMatch_id();
                // A blank fee leaves entry_fees unset rather than sending an empty string.
                if (isNotBlank(entryFee)) {
                    model.entry_fees = entryFee;
                }
                displayProgressBar(false, "");
                getWebRequestHelper().customerJoinContest(model, ChooseTeamActivity.this);
            }

            @Override
            public void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel preJoinedModel) {
                // For a pre-joined answer, the dialog closes and the add-money screen opens with
                // the pre-join data and the contest id, using request code -1.
                joinDialog.dismiss();
                Bundle data = new Bundle();
                data.putString("DATA", new Gson().toJson(preJoinedModel));
                data.putLong("DATA2", contestId);
                openAddMoney(data, -1);
            }
        };
        joinDialog.show(getSupportFragmentManager(), JoinContestDialogFragment.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results get only the base class handling.
        if (requestCode == REQUEST_CREATE_TEAM && resultCode == Activity.RESULT_OK) {
            // A team made for this contest goes on to the caller as the chosen one.
            if (data != null && data.getExtras() != null && data.getExtras().getLong("DATA1", -1) != -1) {
                finishWithResult(data.getExtras());
            } else {
                // Without a team id in the result, the list reloads so that any new team shows up.
                loadTeams();
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Answers with code 401 or 412 are ignored for both requests.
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
            customerTeams.clear();
            if (response.getData() != null) {
                customerTeams.addAll(response.getData());
            }
            // The selection is cleared on every reload, as it referred to the team objects that
            // were just removed.
            teamAdapter.selectedTeams.clear();
            teamAdapter.notifyDataSetChanged();
            selectAllCheckBox.setChecked(false);
            setViewVisibility(noItemText, customerTeams.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (webRequest.getWebRequestId() == WebRequestConstants.ID_CUSTOMER_JOIN_CONTEST) {
            // JoinContestDialogFragment.joined handles the answer together with the dialog. A null
            // result means nothing more happens here.
            CustomerJoinContestResponseModel response = JoinContestDialogFragment.joined(this, webRequest, joinDialog);
            if (response == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("DATA2", contestId);
            // A missing data part sends "0" as the fee. DATA6 "Y" tells the caller that the join
            // already happened here.
            bundle.putString("DATA5", String.valueOf(response.getData() == null ? 0 : response.getData().getEntry_fees()));
            bundle.putString("DATA6", "Y");
            finishWithResult(bundle);
        }
    }
}
