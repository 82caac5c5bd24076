/*
 * Loads the prize tables the backend offers for the chosen size and pool, shows the first one and
 * lets the user swap it through a dialog before sending the create request. After a successful
 * create it asks how many teams the user has for the match. With none it sends the user to team
 * creation, otherwise to team selection, and that screen's result leads to a join dialog, an
 * add-money step or straight to sharing the invite code. createdContest is the shared state that
 * marks the switch from setup to join-and-share. Every request answer returns through
 * onWebRequestResponse and is told apart by its request id.
 */
package com.app.ui.main.cricket.contest.makeyourcontest.createcontest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contest.create.listeners.CreatePrivateContestPresenter;
import app.contest.winnerbreakup2.WinnerBreakupDialog;
import app.logging.BaseActivity;
import app.ui.contest.join.JoinContestDialogFragment;
import app.winnerbreakup.adapter.WinnerBreakupAdapter;

import com.app.model.ContestModel;
import com.app.model.ContestWinnerBreakUpModel;
import com.app.model.MatchModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webresponsemodel.CreatePrivateContestResponseModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.app.ui.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Step 2 of making a private contest (extras from step 1: contest_name, contest_size, prize_pool,
 * enter_amount, multiple_contest): the prize tables the backend offers for the size and pool, one
 * picked in the winner breakup dialog, then the contest is created. The maker then joins it with
 * a team (made first when the user has none for the match: the team count decides) and gets its
 * invite code to share. Back after that closes with RESULT_OK.
 */
public class CreatePrivateContestActivity extends BaseActivity {

    public TextView chooseBreakupText;
    public TextView createButton;
    public RecyclerView winnersRecycler;

    public String contestName;
    public String contestSize;
    public String prizePool;
    public String entryFee;
    public boolean multipleContest;

    /**
     * Tables in the backend's order; selectedBreakup indexes this list and is reset to 0 whenever
     * a new list arrives.
     */
    public List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> winnerBreakups = new ArrayList<>();
    public int selectedBreakup;
    /**
     * Null until the create request succeeds. Once set, the breakup dialog no longer opens and
     * both the create button and back finish with its id.
     */
    public ContestModel createdContest;
    /**
     * Kept in a field so the join response handler and onPreJoined can reach the dialog after the
     * asynchronous request returns.
     */
    public JoinContestDialogFragment joinDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_private_contest;
    }

    @Override
    public void initViews() {
        // Missing extras become an empty bundle, so each field falls back to its default ("" or
        // false) instead of throwing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        contestName = extras.getString("contest_name", "");
        contestSize = extras.getString("contest_size", "");
        prizePool = extras.getString("prize_pool", "");
        entryFee = extras.getString("enter_amount", "");
        multipleContest = extras.getBoolean("multiple_contest", false);

        ((TextView) findViewById(R.id.tv_contest_name)).setText(isNotBlank(contestName) ? contestName : "Private Contest");
        ((TextView) findViewById(R.id.tv_price_pool)).setText("Total winning amount " + currencySymbol + prizePool);
        ((TextView) findViewById(R.id.tv_contest_size)).setText("Contest size " + contestSize + (multipleContest ? " (multiple entries)" : ""));
        ((TextView) findViewById(R.id.tv_per_team_amount)).setText("Entry per team " + currencySymbol + entryFee);
        chooseBreakupText = findViewById(R.id.tv_choose_wining_breakup);
        chooseBreakupText.setOnClickListener(this);
        createButton = findViewById(R.id.tv_create_contest);
        createButton.setOnClickListener(this);
        winnersRecycler = findViewById(R.id.recycler_view);
        winnersRecycler.setLayoutManager(createVerticalLayoutManager());

        // Without a current match there is nothing to create the contest for, so the screen closes
        // before any request is sent.
        if (getMatch() == null) {
            finish();
            return;
        }
        displayProgressBar(false, "");
        // The answer comes back as ID_GET_PRIVATE_CONTEST_WINNING_BREAKUP and fills
        // winnerBreakups.
        getWebRequestHelper().getPrivateContestWinningBreakup(contestSize, prizePool, this);
    }

    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    /** The prize table picked in the winner breakup dialog. */
    public static void selectWinnerBreakup(CreatePrivateContestActivity activity, int position) {
        // The position is stored as given; showSelectedBreakup does the bounds check.
        activity.selectedBreakup = position;
        activity.showSelectedBreakup();
    }

    public void showSelectedBreakup() {
        // Leaves the display unchanged for an empty list or an out-of-range position; for example,
        // with 3 tables both 3 and -1 are ignored.
        if (selectedBreakup < 0 || selectedBreakup >= winnerBreakups.size()) {
            return;
        }
        PrivateContestWinningBreakupResponseModel.WinnerBreakUpData data = winnerBreakups.get(selectedBreakup);
        chooseBreakupText.setText("Winners: " + data.getTotal_winners() + " (change)");
        winnersRecycler.setAdapter(new WinnerBreakupAdapter(this, data.getContest_json()));
    }

    /** The picked table as the rows {min, max, percent} the create request takes. */
    public String getWinnerBreakupJson() {
        JsonArray rows = new JsonArray();
        ContestWinnerBreakUpModel table = winnerBreakups.get(selectedBreakup).getContest_json();
        // The three lists are walked in parallel, up to the size of the min list. Entry i becomes
        // the object {min[i], max[i], percent[i]}, so a two-entry table gives a two-element array.
        for (int i = 0; i < table.getPer_min_p().size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("min", table.getPer_min_p().get(i));
            row.addProperty("max", table.getPer_max_p().get(i));
            row.addProperty("percent", table.getPer_percent().get(i));
            rows.add(row);
        }
        return rows.toString();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog opens only before the contest exists and only once tables have loaded.
        if (id == R.id.tv_choose_wining_breakup && createdContest == null && !winnerBreakups.isEmpty()) {
            showBreakupDialog();
        } else if (id == R.id.tv_create_contest) {
            // After creation, the same button (relabelled DONE by shareCreated) finishes instead
            // of creating a second contest.
            if (createdContest != null) {
                finishCreated();
            } else if (!winnerBreakups.isEmpty()) {
                displayProgressBar(false, "");
                // Sends both the match's id and its match_id together with the picked table as
                // JSON; the answer arrives as ID_CREATE_PRIVATE_CONTEST.
                getWebRequestHelper().createPrivateContest(getMatch().getId(), getMatch().getMatch_id(), contestName, contestSize,
                        prizePool, multipleContest, getWinnerBreakupJson(), this);
            } else {
                showToast("Please choose a winning breakup.");
            }
        }
    }

    /** The winner breakup dialog of this sport, its pick going to selectWinnerBreakup. */
    public void showBreakupDialog() {
        WinnerBreakupDialog dialog = new WinnerBreakupDialog();
        dialog.title = "Choose winning breakup";
        dialog.winnerBreakups = winnerBreakups;
        // Opens the dialog on the table that is currently shown.
        dialog.breakupCount = selectedBreakup;
        dialog.listener = new CreatePrivateContestPresenter(this, dialog);
        dialog.show(getSupportFragmentManager(), WinnerBreakupDialog.class.getSimpleName());
    }

    /** Shares the invite code of the contest made here. */
    public void shareCreated() {
        // Relabels the button to match onClick's createdContest branch, where a tap now finishes
        // the screen.
        createButton.setText("DONE");
        Bundle bundle = new Bundle();
        // The id is shared as a string here, while finishCreated passes the same id as a long.
        bundle.putString("DATA", String.valueOf(createdContest.getMatch_contest_id()));
        shareContest(bundle);
    }

    public void finishCreated() {
        Bundle bundle = new Bundle();
        // The caller gets the new contest's id as a long under DATA.
        bundle.putLong("DATA", createdContest.getMatch_contest_id());
        finishWithResult(bundle);
    }

    @Override
    public void onBackPressed() {
        // Once the contest exists, back returns its id instead of simply closing.
        if (createdContest != null) {
            finishCreated();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the team screen opened after creation are handled; anything else is
        // left to super.
        if (requestCode != REQUEST_CREATE_TEAM || createdContest == null) {
            return;
        }
        // A cancelled or empty result becomes an empty bundle, so teamId is -1 and DATA6 is blank,
        // and the flow ends in sharing.
        Bundle extras = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
        final long teamId = extras.getLong("DATA1", -1);
        if (isNotBlank(extras.getString("DATA6", ""))) {
            // Joined with several teams on the team screen.
            shareCreated();
            return;
        }
        // No team came back, so there is nothing to join and only the invite code is offered.
        if (teamId == -1) {
            shareCreated();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("DATA", createdContest.getMatch_contest_id());
        bundle.putString("DATA3", String.valueOf(teamId));
        // The dialog gets the contest id as a long and the team id as a string; confirming sends
        // the join request, whose answer arrives as ID_CUSTOMER_JOIN_CONTEST.
        joinDialog = JoinContestDialogFragment.newInstance(bundle);
        joinDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener() {
            @Override
            public void onConfirm() {
                CustomerJoinContestRequestModel model = new CustomerJoinContestRequestModel();
                model.customer_team_id = String.valueOf(teamId);
                model.match_contest_id = createdContest.getMatch_contest_id();
                model.match_unique_id = getMatch().getMatch_id();
                displayProgressBar(false, "");
                getWebRequestHelper().customerJoinContest(model, CreatePrivateContestActivity.this);
            }

            @Override
            public void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel preJoinedModel) {
                // Reached when the join needs more balance. The dialog closes, the add-money
                // screen gets the pre-join details as JSON, and the invite share is shown right
                // away.
                joinDialog.dismiss();
                Bundle data = new Bundle();
                data.putString("DATA", new Gson().toJson(preJoinedModel));
                openAddMoney(data, -1);
                shareCreated();
            }
        };
        joinDialog.show(getSupportFragmentManager(), JoinContestDialogFragment.class.getSimpleName());
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // The base class has already seen the response; 401 and 412 get no further handling here.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_GET_PRIVATE_CONTEST_WINNING_BREAKUP: {
                PrivateContestWinningBreakupResponseModel response = webRequest.getResponsePojo(PrivateContestWinningBreakupResponseModel.class);
                if (response == null) {
                    return;
                }
                if (response.isError() || response.getData() == null) {
                    showToast(response.getMessage());
                    return;
                }
                // Replaces the old list and shows the first table, so a reload never keeps a stale
                // position.
                winnerBreakups.clear();
                winnerBreakups.addAll(response.getData());
                selectedBreakup = 0;
                showSelectedBreakup();
                break;
            }
            case WebRequestConstants.ID_CREATE_PRIVATE_CONTEST: {
                CreatePrivateContestResponseModel response = webRequest.getResponsePojo(CreatePrivateContestResponseModel.class);
                if (response == null) {
                    return;
                }
                // The message is shown for success and error alike.
                showToast(response.getMessage());
                if (response.isError() || response.getData() == null) {
                    return;
                }
                createdContest = response.getData();
                displayProgressBar(false, "");
                // The user's team count for this match decides how the maker joins; its answer
                // arrives as ID_GET_ALREADY_CREATED_TEAM_COUNT.
                getWebRequestHelper().getAlreadyCreatedTeamCount(getMatch().getMatch_id(), this);
                break;
            }
            case WebRequestConstants.ID_GET_ALREADY_CREATED_TEAM_COUNT: {
                MatchContestResponseModel response = webRequest.getResponsePojo(MatchContestResponseModel.class);
                // If the count can't be read, joining is skipped and the flow goes straight to
                // sharing.
                if (response == null || response.isError() || response.getDetail() == null) {
                    shareCreated();
                    return;
                }
                // The maker joins the contest: with a new team when there is none for the match.
                if (response.getDetail().getTotal_teams() == 0) {
                    Bundle bundle = new Bundle();
                    // DATA2 carries the contest id; ChooseCaptionActivity checks DATA2 > 0 to send
                    // the saved team's id back under DATA1, the key onActivityResult reads.
                    bundle.putLong("DATA2", createdContest.getMatch_contest_id());
                    openCreateTeam(bundle);
                } else {
                    Bundle bundle = new Bundle();
                    // Team selection gets the contest id, the teams already joined and whether
                    // several teams may join.
                    bundle.putLong("DATA1", createdContest.getMatch_contest_id());
                    bundle.putString("DATA2", createdContest.getJoined_teams());
                    bundle.putBoolean("DATA9", createdContest.isMultiTeamAllowed());
                    openTeamSelection(bundle);
                }
                break;
            }
            case WebRequestConstants.ID_CUSTOMER_JOIN_CONTEST: {
                // The invite is shared only when joined returns non-null.
                if (JoinContestDialogFragment.joined(this, webRequest, joinDialog) != null) {
                    shareCreated();
                }
                break;
            }
        }
    }
}
