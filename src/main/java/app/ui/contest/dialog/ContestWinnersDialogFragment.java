/*
 * Dialog that shows a contest's prize pool from its arguments, then requests the winner breakup
 * and fills the list from the answer. The message under the list is first taken from the stored
 * user settings, so a known message shows before the request returns. A successful answer replaces
 * that message and saves it back to the user. The OK button or a touch outside closes the dialog.
 */
package app.ui.contest.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseDialogFragment;
import app.winnerbreakup.adapter.WinnerBreakupAdapter;

import com.app.model.UserModel;
import com.app.model.webresponsemodel.ContestWinnerBreakupResponseModel;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * The prize ranks of a contest (arguments: DATA the contest id, DATA1 its prize pool), loaded with
 * the contest winner breakup request; the bottom message is kept in the user's settings.
 */
public class ContestWinnersDialogFragment extends BaseDialogFragment {

    public TextView prizePoolText;
    public ProgressBar progressBar;
    public RecyclerView winnersRecycler;
    public TextView bottomMessageText;

    public static ContestWinnersDialogFragment newInstance(Bundle bundle) {
        ContestWinnersDialogFragment fragment = new ContestWinnersDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_contest_winners;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        fitToContent(dialog);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        prizePoolText = rootView.findViewById(R.id.tv_prize_pool);
        progressBar = rootView.findViewById(R.id.pb_loading);
        winnersRecycler = rootView.findViewById(R.id.recycler_view);
        winnersRecycler.setLayoutManager(createVerticalLayoutManager());
        bottomMessageText = rootView.findViewById(R.id.tv_bottom_message);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);

        Bundle arguments = getArguments();
        // Missing arguments fall back to id -1 and pool 0, and the request is still sent.
        long contestId = arguments == null ? -1 : arguments.getLong("DATA", -1);
        double prizePool = arguments == null ? 0 : arguments.getDouble("DATA1", 0);
        prizePoolText.setText("Total Winnings " + getHostActivity().currencySymbol + formatAmount(prizePool));
        UserModel user = getHostActivity().getUserModel();
        if (user != null && user.getSettings() != null) {
            bottomMessageText.setText(user.getSettings().getWINNING_BREAKUP_MESSAGE());
        }
        getWebRequestHelper().getContestWinnerBreakUp(contestId, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            dismiss();
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Only the breakup answer is handled, and only while the fragment is attached.
        if (getActivity() == null || webRequest.getWebRequestId() != WebRequestConstants.ID_CONTEST_WINNER_BREAKUP) {
            return;
        }
        // Hidden before parsing, so the loading indicator stops even on an error or an unreadable
        // answer.
        setViewVisibility(progressBar, View.GONE);
        ContestWinnerBreakupResponseModel response = webRequest.getResponsePojo(ContestWinnerBreakupResponseModel.class);
        if (response == null) {
            // An unreadable answer leaves the list empty without a message.
            return;
        }
        if (response.isError()) {
            showToast(response.getMessage());
            return;
        }
        UserModel user = getHostActivity().getUserModel();
        if (user != null && user.getSettings() != null) {
            // Saved so that the next time the dialog opens, this message shows before its request
            // returns.
            user.getSettings().setWINNING_BREAKUP_MESSAGE(response.getBottomMessage());
            getHostActivity().saveUserModel();
        }
        bottomMessageText.setText(response.getBottomMessage());
        winnersRecycler.setAdapter(new WinnerBreakupAdapter(getActivity(), response.getData()));
    }
}
