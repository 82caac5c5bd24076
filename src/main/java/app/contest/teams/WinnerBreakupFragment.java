/*
 * Shows the prize breakup of the contest whose id is in the "DATA1" argument. initViews first
 * shows the bottom message saved in the user settings, then requests the breakup. A successful
 * response with id 11 stores the breakup and saves its bottom message into the user settings,
 * redraws the message and sets a new adapter on the list.
 */
package app.contest.teams;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.ui.main.sport.game.common.drarorex.winnerbreakup.WinnerBreakUpAdapter;
import com.app.model.ContestWinnerBreakUpModel;
import com.app.model.UserModel;
import com.app.model.webresponsemodel.ContestWinnerBreakupResponseModel;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

public class WinnerBreakupFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public TextView bottomMessageText;
    public WinnerBreakUpAdapter adapter;
    public ContestWinnerBreakUpModel breakUpData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_winner_breakup;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        bottomMessageText = rootView.findViewById(R.id.tv_bottom_message);
        // Showing the saved message first means text is visible before the request returns.
        showBottomMessage();
        loadWinnerBreakUp();
    }

    @Override
    public void refreshData() {
        loadWinnerBreakUp();
    }

    /**
     * No request is sent while getActivity() is null; contestId is -1 when getArguments() is null or has no DATA1.
     */
    public final void loadWinnerBreakUp() {
        if (getActivity() == null) {
            return;
        }
        final WebRequestHelper helper = getWebRequestHelper();
        final long contestId = getArguments() != null ? getArguments().getLong("DATA1", -1) : -1;
        helper.getContestWinnerBreakUp(contestId, this);
    }

    public final void showBottomMessage() {
        UserModel model = getUserModel();
        if (model != null && model.getSettings() != null) {
            // The message is empty when there is no user model or no settings.
            bottomMessageText.setText(model.getSettings().getWINNING_BREAKUP_MESSAGE());
        } else {
            bottomMessageText.setText("");
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Responses that arrive while getActivity() is null are dropped before the base handling.
        if (getActivity() == null) {
            return;
        }
        super.onWebRequestResponse(webRequest);
        // For 401 and 412 codes the base handler's work is all that happens.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
        case 11:
            ContestWinnerBreakupResponseModel breakUp = webRequest.getResponsePojo(ContestWinnerBreakupResponseModel.class);
            if (breakUp != null) {
                if (!breakUp.isError()) {
                    // Replaced on every successful response, even when the data is null; in that
                    // case the list keeps its previous adapter.
                    breakUpData = breakUp.getData();
                    if (getActivity() != null) {
                        UserModel model = getUserModel();
                        if (model != null && model.getSettings() != null) {
                            // Update Settings
                            model.getSettings().setWINNING_BREAKUP_MESSAGE(breakUp.getBottomMessage());
                            ((BaseActivity) getActivity()).saveUserModel();
                        }
                        showBottomMessage();
                        if (breakUpData != null) {
                            // Each successful response builds a new adapter and layout manager
                            // rather than updating the old ones.
                            adapter = new WinnerBreakUpAdapter(getActivity(), breakUpData);
                            recyclerView.setLayoutManager(createVerticalLayoutManager());
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }
            }
            break;
        }
    }

}
