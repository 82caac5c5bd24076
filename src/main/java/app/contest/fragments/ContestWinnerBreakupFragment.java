/*
 * Shows the prize breakup of one contest, whose id is read from the "DATA1" argument. initViews
 * first shows the bottom message saved in the user's settings, then requests the breakup. A
 * successful response (request id 11) stores the new bottom message in those settings, saves them,
 * shows it, and builds a fresh adapter for the breakup list. refreshData repeats the request.
 */
package app.contest.fragments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.winnerbreakup.adapter.WinnerBreakupAdapter;

import com.app.model.ContestWinnerBreakUpModel;
import com.app.model.UserModel;
import com.app.model.webresponsemodel.ContestWinnerBreakupResponseModel;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

public class ContestWinnerBreakupFragment extends BaseFragment {

    //region ----------------------------Views-----------------------------------------------------
    public RecyclerView winnerRecyclerView;
    public TextView bottomMessageText;
    //endregion


    //region ----------------------------Variables-------------------------------------------------
    public WinnerBreakupAdapter winnerAdapter;
    /**
     * Holds the last breakup received, and the adapter is built from it.
     */
    public ContestWinnerBreakUpModel winnerBreakUp;
    //endregion

    //region ---------------------------Overridden Methods-----------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.fragment_winner_breakup;
    }

    @Override
    public void initViews() {
        super.initViews();
        winnerRecyclerView = rootView.findViewById(R.id.recycler_view);
        bottomMessageText = rootView.findViewById(R.id.tv_bottom_message);
        showBottomMessage();
        fetchWinnerBreakUp();
    }
    //endregion

    @Override
    public void refreshData() {
        fetchWinnerBreakUp();
    }

    //region ---------------------------Helper Methods---------------------------------------------

    public final void fetchWinnerBreakUp() {
        // With no activity attached, no request is sent, and responses for such a state are
        // dropped in onWebRequestResponse.
        if (getActivity() == null) return;
        WebRequestHelper helper = getWebRequestHelper();
        Bundle arguments = getArguments();
        // Absent arguments or a missing key send contest id -1.
        long contestId = arguments == null ? -1 : arguments.getLong("DATA1", -1);
        helper.getContestWinnerBreakUp(contestId, this);
    }

    public final void showBottomMessage() {
        UserModel user = getUserModel();
        // Without a user or settings the message is cleared rather than left showing earlier text.
        if (user != null && user.getSettings() != null)
            bottomMessageText.setText(user.getSettings().getWINNING_BREAKUP_MESSAGE());
        else
            bottomMessageText.setText("");
    }

    //endregion

    //region ---------------------------Api Response Handlers--------------------------------------

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Responses that arrive while getActivity() is null are dropped before super sees them.
        if (getActivity() == null) return;
        super.onWebRequestResponse(webRequest);
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }

        if (webRequest.getWebRequestId() == 11) {
            ContestWinnerBreakupResponseModel data = webRequest.getResponsePojo(ContestWinnerBreakupResponseModel.class);
            // On a null or error response the saved message and the current list are left
            // unchanged.
            if (data == null || data.isError()) return;
            winnerBreakUp = data.getData();
            if (getActivity() != null) {
                UserModel user = getUserModel();
                if (user != null && user.getSettings() != null) {
                    // The new message is persisted through saveUserModel, so the next open shows it
                    // before the request returns.
                    user.getSettings().setWINNING_BREAKUP_MESSAGE(data.getBottomMessage());
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.saveUserModel();
                }
                showBottomMessage();
                if (winnerBreakUp != null) {
                    // Each successful response replaces the adapter, so a refresh rebuilds the
                    // whole list instead of updating it.
                    winnerAdapter = new WinnerBreakupAdapter(getActivity(), winnerBreakUp);
                    winnerRecyclerView.setLayoutManager(createVerticalLayoutManager());
                    winnerRecyclerView.setAdapter(winnerAdapter);
                }
            }
        }
    }
    //endregion
}
