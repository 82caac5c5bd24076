/*
 * Shows the current match's contests, grouped by category, in a RecyclerView, and passes the
 * joined-contest and team counts to the host MyContestActivity. initViews wires a
 * ContestStatsAdapter and a ContestItemClickListener to the shared contests list. loadContests
 * runs on every resume and every refresh, and sends the request with this fragment as the
 * callback. onWebRequestResponse refills the list, updates the activity's counts and tabs, and
 * switches the empty state. Both paths cast the host to MyContestActivity, so it must be one.
 */
package app.ui.cricket.contestpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseFragment;
import app.ui.main.cricket.mycontest.adapters.ContestCategoriesAdapter;

import com.app.model.ContestCategoryModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.mycontest.MyContestActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class MyContestsFragment extends BaseFragment {

    /**
     * The adapter and ContestItemClickListener both read this same list object by position;
     * responses clear it and refill it in place, so their references stay valid.
     */
    public List<ContestCategoryModel> contests = new ArrayList<>();
    public RecyclerView recyclerView;
    public ContestCategoriesAdapter adapter;
    public LinearLayout noItemLayout;
    public TextView noItemText;
    public TextView joinContestText;

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        adapter = new ContestStatsAdapter(this, getActivity(), contests);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        // The listener is built around recyclerView, and its plain item click handler is replaced
        // by EmptyClickListener, whose handler has no cases.
        ContestItemClickListener clickListener = new ContestItemClickListener(this, recyclerView);
        clickListener.onItemClickListener = new EmptyClickListener(this);

        noItemLayout = rootView.findViewById(R.id.ll_no_item);
        TextView noContentText = rootView.findViewById(R.id.tv_no_item);
        noItemText = rootView.findViewById(R.id.tv_no_item2);
        joinContestText = rootView.findViewById(R.id.tv_join_contest);
        // The empty state starts hidden until a load or a response decides otherwise.
        setViewVisibility(noItemLayout, View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated layout when the view is requested again.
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
     * Without a current match the empty state is shown and nothing is requested.
     */
    public final void loadContests() {
        // A detached fragment has no activity, so no request is sent and no view changes.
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
        ((MyContestActivity) getActivity()).showRefreshing();
        // Both the record id and the match id of the current match are sent.
        getWebRequestHelper().getCustomerMatchContest(match.getId(), match.getMatch_id(), this);
    }

    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, in addition to reloads triggered by refreshData.
        loadContests();
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {

        if (getActivity() == null) {
            return;
        }
        // Only the fragment currently on screen hides the indicator, so a late response for a
        // background tab leaves another tab's indicator running.
        if (((MyContestActivity) getActivity()).getCurrentFragment() instanceof MyContestsFragment) {
            ((MyContestActivity) getActivity()).hideRefreshing();
        }

        // Base handling runs before the 401/412 check, so it still sees those responses.
        super.onWebRequestResponse(response);

        // On 401 or 412 the list, the counts and the empty state are all left as they were.
        if (response.getResponseCode() == 401 || response.getResponseCode() == 412) {
            return;
        }

        switch (response.getWebRequestId()) {
            // Only request id 22 is handled; responses with any other id change nothing here.
            case 22:
                MatchContestResponseModel responsePojo = response.getResponsePojo(MatchContestResponseModel.class);
                if (responsePojo != null) {
                    if (!responsePojo.isError()) {
                        MatchContestResponseModel.DetailBean detail = responsePojo.getDetail();

                        // The joined-contest count is stored before updateTabs(0) is called, and
                        // the team count before updateTabs(1).
                        if (getActivity() != null) {
                            ((MyContestActivity) getActivity()).contestCount = (detail.getTotal_joined_contest());
                            ((MyContestActivity) getActivity()).updateTabs(0);
                            ((MyContestActivity) getActivity()).teamCount = (detail.getTotal_teams());
                            ((MyContestActivity) getActivity()).updateTabs(1);
                            List<ContestCategoryModel> data = responsePojo.getData();
                            // A null or empty data list leaves contests empty, which then shows
                            // the empty state.
                            contests.clear();
                            if (data != null && data.size() > 0) {
                                contests.addAll(data);
                            }

                            if (getActivity() != null) {
                                // Every branch with no contests ends in the same state: the layout
                                // is visible and both texts are hidden, whatever the match is.
                                if (contests.size() > 0) {
                                    setViewVisibility(noItemLayout, View.GONE);
                                } else {
                                    if (getMatch() != null) {
                                        if (getMatch().isFixtureMatch()) {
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
                                // The adapter is notified even when the list became empty, so
                                // stale rows disappear.
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // On an error response the server message is shown and the previous list
                        // stays on screen.
                        if (getActivity() != null) {
                            showToast(responsePojo.getMessage());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_running_contests;
    }
}
