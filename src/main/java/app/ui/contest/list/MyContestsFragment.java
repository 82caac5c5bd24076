/*
 * Shows the contests the user has joined for the match held in MyApplication's currentMatch, as a
 * pull-to-refresh list. initViews binds the views and hands the categories list to the adapter.
 * loadContests sends the request with this fragment as the callback, and onWebRequestResponse
 * refills categories in place, updates the host ContestActivity1's counters and tabs, and switches
 * the empty state. A load starts from onLoadData, refreshData, the swipe listener, or a result OK
 * for request code 104.
 */
package app.ui.contest.list;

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

import app.logging.BaseFragment;
import app.ui.contest.adapter.ContestAdapterBase;

import com.app.model.ContestCategoryModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.ContestActivity1;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

import java.util.ArrayList;
import java.util.List;

public class MyContestsFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefresh;

    public ContestAdapterBase contestAdapter;

    /**
     * The adapter holds this same list, so responses change it in place with clear and addAll
     * rather than replacing it, and then notify the adapter.
     */
    public List<ContestCategoryModel> categories = new ArrayList<>();

    public LinearLayout noItemLayout;

    public TextView noItemText, joinContestText;

    @Override
    public void initViews() {
        super.initViews();
        swipeRefresh = rootView.findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        // The swipe listener gets this fragment, so a pull goes back to its methods.
        swipeRefresh.setOnRefreshListener(new ContestFragmentRefreshListener(this));

        recyclerView = rootView.findViewById(R.id.recycler_view);
        contestAdapter = new ContestCategoryListAdapter(this, getActivity(),
                categories);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(contestAdapter);
        // Item taps on the list are handed to ContestItemClickListener through the touch listener,
        // which is built with this fragment and the list.
        new ContestItemTouchListener(this, recyclerView).onItemClickListener = new ContestItemClickListener(this);

        noItemLayout = rootView.findViewById(R.id.ll_no_item);
        noItemText = rootView.findViewById(R.id.tv_no_item);
        noItemText = rootView.findViewById(R.id.tv_no_item2);
        joinContestText = rootView.findViewById(R.id.tv_join_contest);

        // The empty state stays hidden until a response or a missing match shows it.
        setViewVisibility(noItemLayout, View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 104 with RESULT_OK reloads; other results and cancels leave the list
        // as it is.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                loadContests();
                if (getActivity() != null) {
                }
            }
        }
    }

    @Override
    public void refreshData() {
        loadContests();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view
        if (rootView != null) {
            return rootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Does nothing when there is no request helper, and shows the empty state without a current
     * match. Otherwise the spinner turns on here and is turned off only when response 22 arrives.
     */
    public final void loadContests() {
        WebRequestHelper webRequestHelper = getWebRequestHelper();
        if (webRequestHelper == null) {
            return;
        }
        MatchModel match = getSelectedMatch();
        if (match == null) {
            setViewVisibility(noItemLayout, View.VISIBLE);
            setViewVisibility(noItemText, View.GONE);
            setViewVisibility(joinContestText, View.GONE);
            return;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        webRequestHelper.getCustomerMatchContest(match.getId(), match.getMatch_id(), this);
    }

    public MatchModel getSelectedMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        loadContests();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_contests;
    }

    @Override
    public void onWebRequestResponse(WebRequest webinstance) {
        // Responses with code 401 or 412 stop here, after the base handler has run, so the list
        // and spinner are not touched for them.
        super.onWebRequestResponse(webinstance);
        if (webinstance.getResponseCode() == 401
                || webinstance.getResponseCode() == 412) {
            return;
        }
        // Only request id 22 is handled, and this is the one place that turns the spinner off.
        if (webinstance.getWebRequestId() == 22) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            MatchContestResponseModel matchContestResponseModel =
                    webinstance.getResponsePojo(MatchContestResponseModel.class);
            // A null response object is ignored, which leaves the spinner off and the old list on
            // screen.
            if (matchContestResponseModel != null) {
                if (!matchContestResponseModel.isError()) {
                    MatchContestResponseModel.DetailBean detail = matchContestResponseModel.getDetail();
                    if (getActivity() != null) {
                        // The cast requires the host to be ContestActivity1 and would throw for
                        // any other activity.
                        ContestActivity1 contestActivity = (ContestActivity1) getActivity();
                        contestActivity.myContestsCount = detail.getTotal_joined_contest();
                        contestActivity.updateTabs(1);
                        ((ContestActivity1) getActivity()).setMyTeamsCount(detail.getTotal_teams());
                        List<ContestCategoryModel> contestList = matchContestResponseModel.getData();
                        // The list is cleared first, so a null or empty data list leaves it empty
                        // and leads to the empty state below.
                        categories.clear();
                        if (contestList != null && contestList.size() > 0) {
                            categories.addAll(contestList);
                        }
                        if (getActivity() != null) {
                            // For example, 3 returned categories hide the empty layout, while 0
                            // show it with both of its texts hidden; every branch for an empty
                            // list sets the same three views.
                            if (categories.size() > 0) {
                                setViewVisibility(noItemLayout, View.GONE);
                            } else {
                                MatchModel match = getSelectedMatch();
                                if (match != null) {
                                    if (match.isFixtureMatch()) {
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
                            contestAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (getActivity() != null) {
                    // On an error response the message is toasted and the current list stays as it
                    // was.
                    showToast(matchContestResponseModel.getMessage());
                }
            }
        }
    }
}
