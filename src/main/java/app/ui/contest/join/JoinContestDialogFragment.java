/*
 * Dialog that sends a pre-join request as soon as its views exist and shows the fee split from the
 * answer: entry, usable bonus and the amount to pay. The join button stays hidden until that
 * answer arrives. A tap on it then goes to the listener, as onPreJoined when money is still owed
 * and as onConfirm otherwise. A failed pre-join closes the dialog. The static joined method
 * handles the caller's own join answer and touches the dialog only to dismiss it.
 */
package app.ui.contest.join;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.BaseDialogFragment;

import com.app.model.MatchModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.ui.MyApplication;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * The join confirmation of a contest (arguments: DATA the contest id, DATA3 the team id(s), DATA4
 * the entry fee when chosen). It asks the backend first how the fee would be paid (pre-join) and
 * shows the split; with enough balance its button confirms (listener.onConfirm: the caller sends
 * the join), otherwise it hands the split on (listener.onPreJoined: the caller opens the add-cash
 * screen and reopens this dialog after).
 */
public class JoinContestDialogFragment extends BaseDialogFragment {

    public interface JoinContestDialogListener {
        void onConfirm();

        void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel preJoinedModel);
    }

    /**
     * Set by the caller; without it the join button does nothing.
     */
    public JoinContestDialogListener listener;
    /**
     * The last pre-join answer; it is null until that answer arrives, and while null the join
     * button does nothing.
     */
    public CustomerJoinContestResponseModel.PreJoinedModel preJoinedModel;

    public ProgressBar progressBar;
    public TextView entryFeeText;
    public TextView usableBonusText;
    public TextView toPayText;
    public TextView messageText;
    public TextView joinButton;

    public static JoinContestDialogFragment newInstance(Bundle bundle) {
        JoinContestDialogFragment fragment = new JoinContestDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The answer to the join a caller sent on onConfirm: its message shown and, when it went
     * through, the dialog (if any) closed and the wallet it left saved. Null when it failed.
     */
    public static CustomerJoinContestResponseModel joined(BaseActivity activity, WebRequest webRequest, JoinContestDialogFragment dialog) {
        CustomerJoinContestResponseModel response = webRequest.getResponsePojo(CustomerJoinContestResponseModel.class);
        // An unreadable answer gives null without any message.
        if (response == null) {
            return null;
        }
        // The message shows for success and failure alike.
        activity.showToast(response.getMessage());
        if (response.isError()) {
            return null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        UserModel user = activity.getUserModel();
        // The wallet is replaced only when the answer carries one and a user is loaded.
        if (response.getData() != null && response.getData().getWallet() != null && user != null) {
            user.setWallet(response.getData().getWallet());
            activity.saveUserModel();
        }
        return response;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_join_contest;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        fitToContent(dialog);
    }

    @Override
    public void initViews() {
        progressBar = rootView.findViewById(R.id.pb_loading);
        entryFeeText = rootView.findViewById(R.id.tv_entry_fee);
        usableBonusText = rootView.findViewById(R.id.tv_usable_bonus);
        toPayText = rootView.findViewById(R.id.tv_to_pay);
        messageText = rootView.findViewById(R.id.tv_join_message);
        joinButton = rootView.findViewById(R.id.tv_join_contest);
        joinButton.setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Nothing to confirm until the pre-join answer is in.
        setViewVisibility(joinButton, View.GONE);
        preJoin();
    }

    public void preJoin() {
        MatchModel match = MyApplication.getInstance().currentMatch;
        Bundle arguments = getArguments();
        // With no current match or no arguments there is nothing to ask, so the dialog closes.
        if (match == null || arguments == null) {
            dismiss();
            return;
        }
        CustomerJoinContestRequestModel model = new CustomerJoinContestRequestModel();
        model.match_contest_id = arguments.getLong("DATA", -1);
        // The team id is sent as a string, which can carry more than one id.
        model.customer_team_id = arguments.getString("DATA3", "");
        model.match_unique_id = match.getMatch_id();
        String entryFee = arguments.getString("DATA4", "");
        // The fee is sent only when the caller chose one; otherwise the field stays unset.
        if (isNotBlank(entryFee)) {
            model.entry_fees = entryFee;
        }
        setViewVisibility(progressBar, View.VISIBLE);
        getWebRequestHelper().customerPreJoinContest(model, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_join_contest && listener != null && preJoinedModel != null) {
            // A need_pay above 0 means the balance falls short, so the caller gets the split, to
            // add cash, instead of a join.
            if (preJoinedModel.getNeed_pay() > 0) {
                listener.onPreJoined(preJoinedModel);
            } else {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        if (getActivity() == null || webRequest.getWebRequestId() != WebRequestConstants.ID_CUSTOMER_PRE_JOIN_CONTEST) {
            return;
        }
        setViewVisibility(progressBar, View.GONE);
        CustomerJoinContestResponseModel response = webRequest.getResponsePojo(CustomerJoinContestResponseModel.class);
        if (response == null) {
            return;
        }
        // An error, or an answer without data, closes the dialog after showing its message.
        if (response.isError() || response.getData() == null) {
            showToast(response.getMessage());
            dismiss();
            return;
        }
        preJoinedModel = response.getData();
        String currency = getHostActivity().currencySymbol;
        entryFeeText.setText("Entry " + currency + formatAmount(preJoinedModel.getEntry_fees()));
        usableBonusText.setText("Usable cash bonus " + currency + formatAmount(preJoinedModel.getUsed_bonus()));
        // Example: an entry of 50 split as bonus 5, deposit 20, winnings 10 and 15 still owed
        // shows "To pay 45", since the bonus is left out of the sum.
        toPayText.setText("To pay " + currency + formatAmount(preJoinedModel.getUsed_deposit() + preJoinedModel.getUsed_winning() + preJoinedModel.getNeed_pay()));
        if (preJoinedModel.getNeed_pay() > 0) {
            messageText.setText("Not enough balance: add " + currency + formatAmount(preJoinedModel.getNeed_pay()) + " to join.");
            joinButton.setText("ADD CASH");
        } else {
            messageText.setText("By joining you accept the contest rules.");
            joinButton.setText("JOIN CONTEST");
        }
        // Shown only now, with its label matching what the tap will do.
        setViewVisibility(joinButton, View.VISIBLE);
    }
}
