/*
 * Shows the users who registered with the current user's referral code, with a bottom line
 * totalling what was received of what they could bring. initViews builds the list over the shared
 * users list and then requests the refer-earn detail. onWebRequestResponse handles only that
 * request's answer. fillUsers refills users from the answer and stores the referral figures on the
 * application. totalsText sums the same list into the bottom text, so the adapter, the empty text
 * and the totals all read one list.
 */
package com.app.ui.main.dashboard.more.invite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.invite.ui.InviteDetailHeaderAdapter;
import app.logging.BaseActivity;

import com.app.model.UserModel;
import com.app.model.webresponsemodel.ReferEarnDetailResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends who registered with my referral code, each with what I received of what they can
 * bring; the bar at the bottom sums them up.
 */
public class InviteDetailActivity extends BaseActivity {

    public ToolbarFragment toolbarFragment;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public LinearLayout bottomView;
    public TextView totalText;
    /**
     * Shared by reference with the adapter. It is only cleared and refilled, never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    public final List<UserModel> users = new ArrayList<>();
    public InviteDetailHeaderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarFragment = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null) {
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("Referral Details");
        }
        recyclerView = findViewById(R.id.recycler_view);
        noDataText = findViewById(R.id.tv_no_data);
        bottomView = findViewById(R.id.ll_bottom);
        totalText = findViewById(R.id.tv_total_received);
        adapter = new InviteDetailHeaderAdapter(this, this, users);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        // Shows progress while the referral detail request runs.
        displayProgressBar(false, "");
        getWebRequestHelper().getReferEarnDetail(this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Only the referral detail answer is handled. Answers with code 401 or 412, and any answer
        // reaching a closing screen, end here before the list is touched.
        if (webRequest.getWebRequestId() != WebRequestConstants.ID_REFER_EARN_DEATIL || webRequest.getResponseCode() == 401
                || webRequest.getResponseCode() == 412 || isFinishing()) {
            return;
        }
        // The list is refilled before the adapter is notified, and the empty text and the totals
        // then read the refilled list.
        fillUsers(this, webRequest.getResponsePojo(ReferEarnDetailResponseModel.class), users);
        adapter.notifyDataSetChanged();
        setViewVisibility(noDataText, users.isEmpty() ? View.VISIBLE : View.GONE);
        totalText.setText(totalsText(this, users));
    }

    /** Fills users from the answer (the referral figures go to the application); an error answer shows its message. */
    public static void fillUsers(BaseActivity activity, ReferEarnDetailResponseModel response, List<UserModel> users) {
        // Clearing first means an error or null answer leaves an empty list, so the screen shows
        // the no-data text and "0 friends".
        users.clear();
        if (response != null && response.isError()) {
            activity.showToast(response.getMessage());
        } else if (response != null && response.getData() != null) {
            if (response.getData().getRefer_data() != null) {
                // Overwritten only when the answer carries refer data, so a missing part keeps the
                // figures already stored.
                activity.getMyApplication().referEarnModel = response.getData().getRefer_data();
            }
            if (response.getData().getUser_refer_data() != null) {
                users.addAll(response.getData().getUser_refer_data());
            }
        }
    }

    /** "Received ₹x of ₹y from n friends": the sums over the referred users. */
    public static String totalsText(BaseActivity activity, List<UserModel> users) {
        // Example: two users with received amounts 50 and 25 and used amounts 100 and 100 give
        // received 75 and total 200.
        double received = 0;
        double total = 0;
        for (UserModel user : users) {
            received += user.getReceived_referral_amount();
            total += user.getUsed_refferal_amount();
        }
        // Removing ".00" shortens a whole amount: if formatAmount gives "75.00", the text shows
        // 75, while "12.50" stays as it is. The word is "friend" only for exactly one user.
        return "Received " + activity.currencySymbol + activity.formatAmount(received).replace(".00", "") + " of "
                + activity.currencySymbol + activity.formatAmount(total).replace(".00", "") + " from " + users.size()
                + (users.size() == 1 ? " friend" : " friends");
    }
}
