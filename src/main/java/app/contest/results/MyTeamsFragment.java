/*
 * Lists the user's teams for the app-wide current match and lets the user create, edit, clone or
 * share them. loadTeams requests the teams on resume, on pull-to-refresh through
 * ContestRefreshListener, on refreshData and after a create-team result. onWebRequestResponse
 * refills the shared teams list, which ContestCategoryAdapter2 and TeamItemClickListener both
 * index, then reports the count to whichever host activity is showing it. Inside
 * MyContestActivity, that activity's own refresh indicator takes the place of the swipe spinner.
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

import app.contest.adapter.BaseContestAdapter;
import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.logging.BaseFragment;
import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.CustomerTeamsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.contest.ContestActivity1;
import com.app.ui.main.soccer.mycontest.MyContestActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class MyTeamsFragment extends BaseFragment {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public List<CustomerTeamModel> teams = new ArrayList<>();
    public BaseContestAdapter adapter;
    public LinearLayout noItemLayout;
    public TextView createTeamText;
    public TextView joinContestText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_teams;
    }

    @Override
    public void initViews() {
        super.initViews();
        swipeRefresh = rootView.findViewById(R.id.swipe_layout);
        // Pull-to-refresh is turned off inside MyContestActivity, whose own indicator is started
        // by loadTeams instead.
        if(getHostActivity() instanceof MyContestActivity) swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new ContestRefreshListener(this));
        noItemLayout = rootView.findViewById(R.id.ll_no_item);
        setViewVisibility(noItemLayout, View.GONE);
        // This view must be assigned before the adapter asks for its header offset, which adds
        // this view's height to 30dp.
        createTeamText = rootView.findViewById(R.id.tv_create_new_team);
        setViewVisibility(createTeamText, View.GONE);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        adapter = new ContestCategoryAdapter2(this, getHostActivity(), teams);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        ItemClickSupport itemClickSupport = new ItemClickSupport(recyclerView);
        itemClickSupport.onItemClickListener = new TeamItemClickListener(this);
        // Both the create-team and join-contest texts are handled by onClick, which opens team
        // creation with no extras.
        createTeamText.setOnClickListener(this);
        joinContestText = rootView.findViewById(R.id.tv_join_contest);
        joinContestText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful create-team result, or a successful result with request code 108, reloads
        // the list; cancelled results change nothing.
        if (requestCode == BaseActivity.REQUEST_CREATE_TEAM) {
            if (resultCode == Activity.RESULT_OK) {
                loadTeams();
            }
        }
        else if (requestCode == 108) {
            if (resultCode == Activity.RESULT_OK) {
                loadTeams();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view built earlier is reused instead of going through super.onCreateView again.
        if (rootView != null) return rootView;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTeams();
    }

    public final void loadTeams() {
        // With no host activity, nothing is sent and no indicator starts.
        if (getHostActivity() == null) return;
        if (getHostActivity() instanceof MyContestActivity) {
            MyContestActivity myContestActivity = (MyContestActivity) getHostActivity();
            myContestActivity.startRefreshing();
        } else if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
        // The request uses only the current match's match id, so MyApplication's currentMatch must
        // be set.
        getWebRequestHelper().getGetCustomerTeams(getSelectedMatch().getMatch_id(), this);
    }

    public MatchModel getSelectedMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void refreshData() {
        reloadPending = true;
        loadTeams();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_contest:
            case R.id.tv_create_new_team:
                if (getHostActivity() == null) return;
                // Null extras are passed here, whereas edit and clone pass the team as JSON.
                getHostActivity().openCreateTeam(this, null);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        if (getHostActivity() == null) return;
        // The activity's indicator is stopped before the base class sees the response, for any
        // request id or status, but only when a MyTeamsFragment is the activity's current
        // fragment.
        if (getHostActivity() instanceof MyContestActivity) {
            MyContestActivity myContestActivity = (MyContestActivity) getHostActivity();
            if(myContestActivity.getCurrentFragment() instanceof MyTeamsFragment) {
                myContestActivity.stopRefreshing();
            }
        }
        super.onWebRequestResponse(webRequest);
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412)
            return;
        // Only request id 13 is processed here, and the swipe spinner stops before parsing, so a
        // null body still stops it.
        if (webRequest.getWebRequestId() == 13) {
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            CustomerTeamsResponseModel responseModel = webRequest.getResponsePojo(CustomerTeamsResponseModel.class);
            if (responseModel == null) return;
            if (!responseModel.isError()) {
                List<CustomerTeamModel> temp = responseModel.getData();
                teams.clear();
                if (temp != null && temp.size() > 0) teams.addAll(temp);
                if (getHostActivity() == null) return;
                // The count goes to whichever host is showing the list: ContestActivity1 through
                // setMyTeamsCount, or MyContestActivity through teamCount and updateTabs(1).
                if (getHostActivity() instanceof ContestActivity1)
                    ((ContestActivity1) getHostActivity()).setMyTeamsCount(teams.size());
                else if (getHostActivity() instanceof MyContestActivity) {
                    MyContestActivity myContestActivity = (MyContestActivity) getHostActivity();
                    myContestActivity.teamCount = teams.size();
                    myContestActivity.updateTabs(1);
                }
                // The label names the next team number; for example, two saved teams give CREATE
                // TEAM 3.
                createTeamText.setText("CREATE TEAM " + String.valueOf(teams.size() + 1));

                adapter.notifyDataSetChanged();

                if (teams.size() > 0)
                    setViewVisibility(noItemLayout, View.GONE);
                else
                    setViewVisibility(noItemLayout, View.VISIBLE);
                if (getSelectedMatch() != null) {
                    // The create and join texts appear only for a fixture match that is below its
                    // team limit: with a limit of 6, five teams show them and six hide them.
                    // Without a current match, their visibility is left unchanged.
                    if (getSelectedMatch().isFixtureMatch() && adapter.canAddTeam()) {
                        setViewVisibility(createTeamText, View.VISIBLE);
                        setViewVisibility(joinContestText, View.VISIBLE);
                    } else {
                        setViewVisibility(createTeamText, View.GONE);
                        setViewVisibility(joinContestText, View.GONE);
                    }
                }
            } else {
                // Error messages are shown as a toast only while the activity is not finishing.
                if (isActivityFinishing()) return;
                showToast(responseModel.getMessage());
            }
        }
    }
}
