/*
 * Looks up a private contest by invite code and carries it through joining. A successful lookup
 * stores the match as MyApplication's currentMatch and fills the contest card. JOIN opens
 * ChooseEntryFeeDialog with a JoinPrivateContestCallback; joinContest stores a fee and opens team
 * selection. The team result either refreshes, when several teams were joined, or opens
 * JoinContestDialogFragment for one team; there, confirm posts the join and a pre-join shortfall
 * opens adding cash. The contest field and entryFee hold the state between these steps.
 */
package com.app.ui.main.cricket.contest.joinprivatecontest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.contest.entryfee.ChooseEntryFeeDialog;
import app.contest.joinprivate.listeners.JoinDialogClickListener;
import app.contest.joinprivate.listeners.JoinPrivateContestCallback;
import app.logging.BaseActivity;
import app.ui.contest.join.JoinContestDialogFragment;
import app.winnerbreakup.adapter.WinnerBreakupAdapter;

import com.app.model.ContestModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.model.webresponsemodel.JoinPrivateContestResponseModel;
import com.app.ui.MyApplication;
import com.google.gson.Gson;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Joins a private contest by its invite code (extra DATA: opened outside a match). The code finds
 * the contest, its match (made the current match) and prize table; JOIN asks the entry fee in the
 * entry-fee dialog, then a team (team selection, where one can also be made), then confirms and
 * joins like any contest. An unknown code's message closes the screen.
 */
public class JoinPrivateContestActivity extends BaseActivity {

    public EditText inviteCodeInput;
    public View contestLayout;
    public TextView matchNameText, contestNameText, pricePoolText, entryText, teamsLeftText;
    public RecyclerView winnersRecycler;

    /**
     * Set by showContest and read by the later steps; while it is null, JOIN and onActivityResult
     * do nothing.
     */
    public ContestModel contest;
    /**
     * Empty until joinContest sets it; while it is still empty, the join request goes without
     * entry_fees.
     */
    public String entryFee = "";
    /**
     * Kept so the pre-join callback can dismiss it and the join response can be passed to
     * JoinContestDialogFragment.joined.
     */
    public JoinContestDialogFragment joinDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_private_contest;
    }

    @Override
    public void initViews() {
        inviteCodeInput = findViewById(R.id.et_invite_code);
        findViewById(R.id.tv_check_code).setOnClickListener(this);
        contestLayout = findViewById(R.id.ll_contest);
        // The contest card stays hidden until showContest has data to fill it.
        setViewVisibility(contestLayout, View.GONE);
        matchNameText = findViewById(R.id.tv_match_name);
        contestNameText = findViewById(R.id.tv_contest_name);
        pricePoolText = findViewById(R.id.tv_price_pool);
        entryText = findViewById(R.id.tv_entry);
        teamsLeftText = findViewById(R.id.tv_teams_left);
        winnersRecycler = findViewById(R.id.recycler_view);
        winnersRecycler.setLayoutManager(createVerticalLayoutManager());
        findViewById(R.id.tv_join).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_check_code) {
            String code = inviteCodeInput.getText().toString().trim();
            if (!isNotBlank(code)) {
                showToast("Please enter the invite code.");
                return;
            }
            hideKeyboard(inviteCodeInput);
            displayProgressBar(false, "");
            getWebRequestHelper().getMatchPrivateContestDetail(code, this);
        } else if (id == R.id.tv_join && contest != null) {
            // A full contest, one with no further joins available, or one that canJoin refuses
            // makes JOIN do nothing, without a message.
            if (contest.isContestFull() || !contest.isMoreJoinAvailable() || !canJoin(contest)) {
                return;
            }
            String fee = formatAmount(contest.getEntry_fees());
            Bundle bundle = new Bundle();
            bundle.putString("DATA1", fee);
            bundle.putString("DATA2", fee);
            // DATA3 is the total prize divided by the entry fee; for example, a prize of 1000 with
            // a fee of 50 gives 20 before formatAmount. A free contest sends 0 instead of dividing
            // by zero.
            bundle.putString("DATA3", contest.getEntry_fees() > 0 ? formatAmount(contest.getTotal_price() / contest.getEntry_fees()) : "0");
            // DATA is a one-element JSON array holding the formatted fee.
            bundle.putString("DATA", new Gson().toJson(new String[]{fee}));
            DialogFragment dialog = feeDialog(contest.getMatch_contest_id(), MyApplication.getInstance().currentMatch.getId());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    /** This sport's entry-fee dialog with its listener, and the unknown-code message's listener. */
    public DialogFragment feeDialog(long contestId, long matchId) {
        ChooseEntryFeeDialog dialog = new ChooseEntryFeeDialog();
        // The callback gets the contest and match ids now, so they stay fixed as of the moment
        // JOIN was pressed.
        dialog.listener = new JoinPrivateContestCallback(this, contestId, matchId);
        return dialog;
    }

    public DialogInterface.OnClickListener closeListener() {
        return new JoinDialogClickListener(this);
    }

    /** The fee chosen in the entry-fee dialog: on to picking the team. */
    public static void joinContest(JoinPrivateContestActivity activity, String amount, long contestId, long matchId) {
        // The fee is stored on the activity because the confirm step in onActivityResult runs
        // later and reads it from there.
        activity.entryFee = amount;
        Bundle bundle = new Bundle();
        bundle.putLong("DATA1", contestId);
        // DATA2 passes the contest's joined teams, and DATA9 whether several teams are allowed.
        bundle.putString("DATA2", activity.contest.getJoined_teams());
        bundle.putBoolean("DATA9", activity.contest.isMultiTeamAllowed());
        activity.openTeamSelection(bundle);
    }

    public void showContest(JoinPrivateContestResponseModel response) {
        // Only the first data entry and its first contest are used; the response handler has
        // already checked that data is not empty.
        contest = response.getData().get(0).getContests().get(0);
        matchNameText.setText(response.getMatch_detail().getShortName());
        contestNameText.setText(contest.getName());
        pricePoolText.setText("Prize pool " + currencySymbol + contest.getTotalPriceText());
        entryText.setText("Entry " + currencySymbol + contest.getEntryFeesText());
        // Shows Contest Full, or the free spots as, for example, 12 spots left.
        teamsLeftText.setText(contest.isContestFull() ? "Contest Full" : contest.getTotal_team_left() + " spots left");
        if (response.getWinner_breakup() != null) {
            winnersRecycler.setAdapter(new WinnerBreakupAdapter(this, response.getWinner_breakup()));
        }
        setViewVisibility(contestLayout, View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for a RESULT_OK team-screen result that has extras, after a contest has
        // been loaded.
        if (requestCode != REQUEST_CREATE_TEAM || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null || contest == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (isNotBlank(extras.getString("DATA6", ""))) {
            // Joined with several teams on the team screen.
            refresh();
            return;
        }
        // DATA1 is the single chosen team; -1 means the result carried no team, and nothing more
        // happens.
        final long teamId = extras.getLong("DATA1", -1);
        if (teamId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("DATA", contest.getMatch_contest_id());
        bundle.putString("DATA3", String.valueOf(teamId));
        bundle.putString("DATA4", entryFee);
        joinDialog = JoinContestDialogFragment.newInstance(bundle);
        // The anonymous listener captures teamId and this activity; the join request it sends is
        // answered through onWebRequestResponse.
        joinDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener() {
            @Override
            public void onConfirm() {
                CustomerJoinContestRequestModel model = new CustomerJoinContestRequestModel();
                model.customer_team_id = String.valueOf(teamId);
                model.match_contest_id = contest.getMatch_contest_id();
                // The match's unique id is read from currentMatch at confirm time, and the lookup
                // set currentMatch.
                model.match_unique_id = MyApplication.getInstance().currentMatch.getMatch_id();
                if (isNotBlank(entryFee)) {
                    model.entry_fees = entryFee;
                }
                displayProgressBar(false, "");
                getWebRequestHelper().customerJoinContest(model, JoinPrivateContestActivity.this);
            }

            @Override
            public void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel preJoinedModel) {
                // On a pre-join answer the confirmation closes and adding cash opens with the
                // model as JSON under DATA, the key AddCashActivity reads need_pay from.
                joinDialog.dismiss();
                Bundle data = new Bundle();
                data.putString("DATA", new Gson().toJson(preJoinedModel));
                openAddMoney(data, -1);
            }
        };
        joinDialog.show(getSupportFragmentManager(), JoinContestDialogFragment.class.getSimpleName());
    }

    public void refresh() {
        displayProgressBar(false, "");
        // The code is read from the field again, so a refresh looks up whatever code the field
        // holds now.
        getWebRequestHelper().getMatchPrivateContestDetail(inviteCodeInput.getText().toString().trim(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Responses with code 401 or 412 are not handled here.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        if (webRequest.getWebRequestId() == WebRequestConstants.ID_GET_MATCH_PRIVATE_CONTEST_DETAIL) {
            JoinPrivateContestResponseModel response = webRequest.getResponsePojo(JoinPrivateContestResponseModel.class);
            if (response == null) {
                return;
            }
            // An error flag, no data or no match detail all count as an unknown code: a
            // non-cancelable alert shows the message, and both of its buttons use closeListener.
            if (response.isError() || response.getData() == null || response.getData().isEmpty() || response.getMatch_detail() == null) {
                DialogInterface.OnClickListener listener = closeListener();
                new AlertDialog.Builder(this).setMessage(response.getMessage()).setCancelable(false)
                        .setPositiveButton("OK", listener).setNegativeButton("CANCEL", listener).show();
                return;
            }
            // The contest's match becomes the current one, for the team and join screens.
            MyApplication.getInstance().currentMatch = response.getMatch_detail();
            showContest(response);
        } else if (webRequest.getWebRequestId() == WebRequestConstants.ID_CUSTOMER_JOIN_CONTEST) {
            // On a non-null result from joined, the contest is fetched again so the card shows the
            // numbers after the join.
            if (JoinContestDialogFragment.joined(this, webRequest, joinDialog) != null) {
                refresh();
            }
        }
    }
}
