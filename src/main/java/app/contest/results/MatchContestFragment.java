/*
 * Shows the contests joined for the app-wide current match in a pull-to-refresh list. loadContests
 * sends a request for that match when the fragment resumes, when the user swipes, when refreshData
 * runs, or when a result with request code 104 comes back OK. onWebRequestResponse then refills
 * the shared contests list, which the adapter reads, and calls notifyDataSetChanged. The same
 * response pushes the joined-contest and team totals to the host ContestActivity1 and switches the
 * empty-state layout on or off.
 */
package app.contest.results;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.contest.adapter.ContestAdapterBase;
import app.logging.BaseFragment;
import com.app.model.ContestCategoryModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.contest.ContestActivity1;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

import java.util.ArrayList;
import java.util.List;

public class MatchContestFragment extends BaseFragment {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * The adapter is given this same list, and responses clear and refill it in place rather than
     * replacing it, so the adapter always reads the current contents.
     */
    public List<ContestCategoryModel> contests = new ArrayList<>();
    public ContestAdapterBase adapter;
    public LinearLayout noItemLayout;
    public TextView noItemText;
    public TextView joinContestText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_contests;
    }

    @Override
    public void initViews() {
        super.initViews();
        swipeRefresh = rootView.findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(() -> {
            loadContests();
        });
        recyclerView = rootView.findViewById(R.id.recycler_view);
        adapter = new ContestCategoryAdapter(this, getHostActivity(), contests);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        ContestClickListener itemClickSupport = new ContestClickListener(this, recyclerView);
        itemClickSupport.onItemClickListener = new NoOpItemClickCallback(this);
        noItemLayout = rootView.findViewById(R.id.ll_no_item);
        TextView noItemText1 = rootView.findViewById(R.id.tv_no_item);
        noItemText = rootView.findViewById(R.id.tv_no_item2);
        joinContestText = rootView.findViewById(R.id.tv_join_contest);
        // The empty-state layout starts hidden and is shown only after a successful response with
        // no contests.
        setViewVisibility(noItemLayout, View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 104 with RESULT_OK reloads; any other result is ignored.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                loadContests();
                if (getHostActivity() == null) return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view built earlier is returned as is, skipping super.onCreateView, so the layout
        // is not built again.
        if (rootView != null) return rootView;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContests();
    }

    public final void loadContests() {
        WebRequestHelper requestHelper = getWebRequestHelper();
        // Without a request helper nothing is sent and the spinner is left untouched.
        if (requestHelper == null) return;
        if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
        // Needs MyApplication's currentMatch to be set, since both its id and its match id are
        // read here.
        requestHelper.getCustomerMatchContest(getSelectedMatch().getId(), getSelectedMatch().getMatch_id(), this);
    }

    public MatchModel getSelectedMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void refreshData() {
        reloadPending = true;
        loadContests();
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Responses with status 401 or 412 end here, after the base class has received them.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412)
            return;
        // Only responses with request id 22 are processed, and the spinner stops before parsing,
        // so it stops even when the body cannot be read as a MatchContestResponseModel.
        if (webRequest.getWebRequestId() == 22) {
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            MatchContestResponseModel responseModel = webRequest.getResponsePojo(MatchContestResponseModel.class);
            if (responseModel == null) return;
            if (!responseModel.isError()) {
                MatchContestResponseModel.DetailBean detail = responseModel.getDetail();
                if (getHostActivity() != null) {
                    // The host must be a ContestActivity1 for this cast. Its joined-contest count
                    // is set before refreshTabs(1) runs, and its team count comes from the
                    // response's total_teams.
                    ContestActivity1 contestActivity = (ContestActivity1) getHostActivity();
                    contestActivity.myContestsCount = detail.getTotal_joined_contest();
                    contestActivity.refreshTabs(1);
                    ((ContestActivity1) getHostActivity()).setMyTeamsCount(detail.getTotal_teams());
                    List<ContestCategoryModel> temp = responseModel.getData();
                    contests.clear();
                    // A null or empty data list leaves contests empty, so a response with no
                    // contests clears any rows shown before.
                    if (temp != null && temp.size() > 0) contests.addAll(temp);
                    if (getHostActivity() == null) return;
                    // Whenever the list is empty, the no-item layout is shown with its second text
                    // and the join-contest text hidden, whatever the match state.
                    if (contests.size() > 0)
                        setViewVisibility(noItemLayout, View.GONE);
                    else {
                        MatchModel selectedMatch = getSelectedMatch();
                        if (selectedMatch != null) {
                            if (selectedMatch.isFixtureMatch()) {
                                setViewVisibility(noItemLayout, View.VISIBLE);
                                setViewVisibility(noItemText, View.GONE);
                                setViewVisibility(joinContestText, View.GONE);
                            } else {
                                setViewVisibility(noItemLayout, View.VISIBLE);
                                setViewVisibility(noItemText, View.GONE);
                                setViewVisibility(joinContestText, View.GONE);
                            }
                        } else {
                            setViewVisibility(noItemLayout, View.VISIBLE);
                            setViewVisibility(noItemText, View.GONE);
                            setViewVisibility(joinContestText, View.GONE);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // On an error response the server message is shown as a toast, but only if the
                // fragment still has a host.
                if (getHostActivity() == null) return;
                showToast(responseModel.getMessage());
            }
        }
    }
}
