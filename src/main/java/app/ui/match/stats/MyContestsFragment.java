/*
 * Shows the contests the user joined for the application's current match. initViews builds the
 * recycler view over contestCategories and attaches the row click handlers. loadContests runs on
 * each resume and on refreshData: it starts the host's refresh indicator and sends the request
 * with this fragment as callback. onWebRequestResponse stops the indicator, pushes joined-contest
 * and team counts into the host's tabs, replaces the list contents in place, picks between list
 * and empty view, and notifies the adapter. The host activity is cast to MyContestActivity
 * throughout.
 */
package app.ui.match.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseFragment;
import app.ui.mycontest.adapters.ContestCategoryAdapter;

import com.app.model.ContestCategoryModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.mycontest.MyContestActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyContestsFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public ContestCategoryAdapter adapter;
    /**
     * Shared by reference with the adapter and ContestItemClickListener; it is only cleared and
     * refilled, never reassigned, so all three see the same rows.
     */
    public List<ContestCategoryModel> contestCategories = new ArrayList<>();
    public LinearLayout noItemLayout;
    public TextView noItemText;
    public TextView joinContestText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_running_contests;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // The adapter receives this same list instance, so a notify after editing the list is
        // enough to redraw it.
        adapter = new MatchContestAdapter(this, getActivity(), contestCategories);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        ContestItemClickListener contestItemClickListener = new ContestItemClickListener(this, recyclerView);
        // Row taps are handled by ContestItemClickListener, and plain item clicks are passed to
        // ContestCategoryClickListener.
        contestItemClickListener.onItemClickListener = new ContestCategoryClickListener(this);

        noItemLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_item);
        TextView noItemTitleText = (TextView) rootView.findViewById(R.id.tv_no_item);
        noItemText = (TextView) rootView.findViewById(R.id.tv_no_item2);
        joinContestText = (TextView) rootView.findViewById(R.id.tv_join_contest);

        // The empty state stays hidden until a missing match or an empty response shows it.
        setViewVisibility(noItemLayout, View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the existing root view skips the base creation, so the views and adapter set
        // up by the first initViews remain the ones on screen.
        if (rootView != null) {
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void refreshData() {
        loadContests();
    }

    /**
     * The host must be a MyContestActivity; the cast relies on this. Without a current match the
     * empty state is shown and nothing is requested.
     */
    public final void loadContests() {
        // A detached fragment has no host to refresh or cast, so loading stops here.
        if (getActivity() == null) {
            return;
        }
        MatchModel match = getMatch();
        if (match == null) {
            setViewVisibility(noItemLayout, View.VISIBLE);
            setViewVisibility(noItemText, View.GONE);
            setViewVisibility(joinContestText, View.GONE);
            return;
        }
        ((MyContestActivity) getActivity()).startRefreshing();
        // This fragment is the callback, so the reply comes back through onWebRequestResponse.
        getWebRequestHelper().getCustomerMatchContest(match.getId(), match.getMatch_id(), this);
    }

    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back to the foreground, in addition to explicit
        // refreshData calls.
        loadContests();
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // A reply can arrive after the fragment has been detached; in that case it is dropped
        // entirely.
        if (getActivity() == null) {
            return;
        }
        // The indicator is stopped only when this fragment is the host's current page, so a reply
        // does not end another page's refresh.
        if (((MyContestActivity) getActivity()).getCurrentFragment() instanceof MyContestsFragment) {
            ((MyContestActivity) getActivity()).stopRefreshing();
        }
        super.onWebRequestResponse(webRequest);
        // After the base handler runs, 401 and 412 replies get no further handling here, and the
        // list keeps its old contents.
        if (webRequest.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || webRequest.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case 22: {
                final MatchContestResponseModel responseModel = webRequest.getResponsePojo(MatchContestResponseModel.class);
                if (responseModel != null) {
                    if (!responseModel.isError()) {
                        final MatchContestResponseModel.DetailBean detail = responseModel.getDetail();
                        if (getActivity() != null) {
                            ((MyContestActivity) getActivity()).contestCount = detail.getTotal_joined_contest();
                            ((MyContestActivity) getActivity()).updateTabs(0);
                            ((MyContestActivity) getActivity()).teamCount = detail.getTotal_teams();
                            ((MyContestActivity) getActivity()).updateTabs(1);
                            List<ContestCategoryModel> categories = responseModel.getData();
                            // A null or empty data list leaves contestCategories empty, which then
                            // shows the empty state below.
                            contestCategories.clear();
                            if (categories != null && categories.size() > 0) {
                                contestCategories.addAll(categories);
                            }

                            if (getActivity() != null) {
                                if (contestCategories.size() > 0) {
                                    setViewVisibility(noItemLayout, View.GONE);
                                } else {
                                    // With no contests, every branch below shows noItemLayout and
                                    // hides both secondary texts, whatever the match state.
                                    MatchModel matchModel = getMatch();
                                    if (matchModel != null) {
                                        if (matchModel.isFixtureMatch()) {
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
                                // Runs for both full and empty results, so rows from an earlier
                                // load are also removed from the screen.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            // An error reply shows the server message and leaves the current list
                            // untouched.
                            showToast(responseModel.getMessage());
                        }
                    }
                }
            }
            break;
        }
    }
}
