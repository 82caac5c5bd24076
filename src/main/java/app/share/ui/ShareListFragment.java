/*
 * Requests the referral details when the views are created and on each refreshData. When the
 * response arrives, it fills users through InviteDetailActivity.fillUsers, redraws the list and
 * the empty text, and sets the totals. The adapter holds the same users list, so notifying it
 * after the fill shows the new rows.
 */
package app.share.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseFragment;

import com.app.model.UserModel;
import com.app.model.webresponsemodel.ReferEarnDetailResponseModel;
import com.app.ui.main.dashboard.more.invite.InviteDetailActivity;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite screen's second page: the friends who registered with my referral code and what
 * each brought me, reloaded whenever the page is shown, with the sums in the bar at the bottom.
 */
public class ShareListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public TextView noDataText;
    public LinearLayout bottomView;
    public TextView totalText;
    /**
     * Final and passed to the adapter, so each response fills this same list.
     */
    public final List<UserModel> users = new ArrayList<>();
    public ShareUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noDataText = rootView.findViewById(R.id.tv_no_data);
        bottomView = rootView.findViewById(R.id.ll_bottom);
        totalText = rootView.findViewById(R.id.tv_total_received);
        adapter = new ShareUserAdapter(this, getActivity(), users);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        refreshData();
    }

    @Override
    public void refreshData() {
        // Skips the request before initViews has run or while the fragment is inactive. initViews
        // calls this again once the views exist.
        if (rootView == null || !isActive()) {
            return;
        }
        getWebRequestHelper().getReferEarnDetail(this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Ignores replies to other requests, 401 and 412 responses, and replies that arrive after
        // the fragment stopped being active.
        if (webRequest.getWebRequestId() != ID_REFER_EARN_DEATIL || webRequest.getResponseCode() == 401
                || webRequest.getResponseCode() == 412 || !isActive()) {
            return;
        }
        InviteDetailActivity.fillUsers(getHostActivity(), webRequest.getResponsePojo(ReferEarnDetailResponseModel.class), users);
        adapter.notifyDataSetChanged();
        // The empty text follows the list as it stands after the fill.
        setViewVisibility(noDataText, users.isEmpty() ? View.VISIBLE : View.GONE);
        totalText.setText(InviteDetailActivity.totalsText(getHostActivity(), users));
    }
}
