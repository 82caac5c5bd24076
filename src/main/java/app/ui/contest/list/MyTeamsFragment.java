/*
 * Lists the user's teams for the current match, inside either ContestActivity1 or
 * MyContestActivity. Under MyContestActivity the pull gesture is off and the activity's own
 * spinner stands in for it. loadTeams sends the request, and the response for request id 13
 * refills the teams list shared with TeamListAdapter, reports the count to the host activity,
 * labels the create button with the next team number, and shows the create and join texts only for
 * a fixture match that is still under its team limit. Taps on items go to TeamItemClickListener,
 * and taps on the two texts go to onClick.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.myteam.adapter.MyTeamAdapter;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.CustomerTeamsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.ContestActivity1;
import com.app.ui.main.cricket.mycontest.MyContestActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

import java.util.ArrayList;
import java.util.List;

public class MyTeamsFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public MyTeamAdapter teamAdapter;

    public List<CustomerTeamModel> teams = new ArrayList<>();

    public SwipeRefreshLayout refreshLayout;

    public TextView createTeamText, joinContestText;

    public LinearLayout noItemLayout;

    @Override
    public void initViews() {
        super.initViews();
        refreshLayout = rootView.findViewById(R.id.swipe_layout);
        // Under MyContestActivity the pull is disabled; loadTeams and onWebRequestResponse drive
        // the activity's spinner there instead.
        if (getActivity() instanceof MyContestActivity){
            refreshLayout.setEnabled(false);
        }

        refreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new TeamsRefreshListener(this));

        this.noItemLayout = rootView.findViewById(R.id.ll_no_item);
        setViewVisibility(noItemLayout, View.GONE);
        createTeamText = rootView.findViewById(R.id.tv_create_new_team);
        // The create-team text stays hidden until a response shows that another team can be made.
        setViewVisibility(createTeamText, View.GONE);

        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        // The adapter reads the teams list, the current match and the create text's height from
        // this fragment.
        this.teamAdapter = new TeamListAdapter(this, getActivity(), teams);
        this.recyclerView.setLayoutManager(createVerticalLayoutManager());
        this.recyclerView.setAdapter(teamAdapter);
        // Item taps, including those on child views such as edit, clone and share, are routed to
        // TeamItemClickListener with this fragment.
        new ItemClickSupport(recyclerView).onItemClickListener = new TeamItemClickListener(this);

        createTeamText.setOnClickListener(this);
        joinContestText = rootView.findViewById(R.id.tv_join_contest);
        joinContestText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either REQUEST_CREATE_TEAM or request code 108 with RESULT_OK reloads the teams; other
        // results leave the list alone.
        if (requestCode == BaseActivity.REQUEST_CREATE_TEAM) {
            if (resultCode == Activity.RESULT_OK) {
                loadTeams();
            }
        } else if (requestCode == 108) {
            if (resultCode == Activity.RESULT_OK) {
                loadTeams();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view
        if (rootView != null) {
            return rootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void refreshData() {
        loadTeams();
    }

    /**
     * Does nothing without an activity. It starts either the host's spinner or the local one, then
     * asks for the teams of the current match's match_id, so a current match is required here.
     */
    public final void loadTeams() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MyContestActivity) {
            ((MyContestActivity) getActivity()).showRefreshing();
        } else if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        WebRequestHelper webRequestHelper = getWebRequestHelper();
        webRequestHelper.getGetCustomerTeams(getSelectedMatch().getMatch_id(), this);
    }

    public MatchModel getSelectedMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        loadTeams();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_teams;
    }

    @Override
    public void onClick(View v) {
        // Both texts do the same thing: they open team creation with a null bundle, meaning no
        // existing team is passed in.
        switch (v.getId()) {
            case R.id.tv_create_new_team:
            case R.id.tv_join_contest:
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).openCreateTeam(this, null);
                break;
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webinstance) {
        // The activity spinner is hidden for any response, before the status and request-id
        // checks, but only while this fragment is the activity's current one.
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MyContestActivity) {
            Fragment currentFragment = ((MyContestActivity) getActivity()).getCurrentFragment();
            if (currentFragment instanceof MyTeamsFragment) {
                ((MyContestActivity) getActivity()).hideRefreshing();
            }
        }

        super.onWebRequestResponse(webinstance);
        // Responses with code 401 or 412 stop here after the base handler, so the local spinner
        // and list stay as they were.
        if (webinstance.getResponseCode() == 401
                || webinstance.getResponseCode() == 412) {
            return;
        }
        if (webinstance.getWebRequestId() == 13) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            CustomerTeamsResponseModel customerTeamsResponseModel =
                    webinstance.getResponsePojo(CustomerTeamsResponseModel.class);
            if (customerTeamsResponseModel != null) {
                if (!customerTeamsResponseModel.isError()) {
                    List<CustomerTeamModel> teamList = customerTeamsResponseModel.getData();
                    // The list is cleared in place before refilling, so a null or empty data list
                    // yields no teams and shows the empty layout.
                    teams.clear();
                    if (teamList != null && teamList.size() > 0) {
                        teams.addAll(teamList);
                    }
                    if (getActivity() != null) {
                        // ContestActivity1 gets the count through setMyTeamsCount, while
                        // MyContestActivity stores it in teamCount and refreshes tab 1.
                        if (getActivity() instanceof ContestActivity1) {
                            ((ContestActivity1) getActivity()).setMyTeamsCount(teams.size());
                        }else if(getActivity() instanceof MyContestActivity){
                            MyContestActivity myContestActivity = (MyContestActivity) getActivity();
                            myContestActivity.teamCount = teams.size();
                            myContestActivity.updateTabs(1);
                        }
                        // The label holds the next team number: with 2 teams it reads "CREATE TEAM
                        // 3".
                        createTeamText.setText(new StringBuilder()
                        .append("CREATE TEAM ").append(String.valueOf(teams.size() + 1)).toString());
                        teamAdapter.notifyDataSetChanged();
                        if (teams.size() > 0) {
                            setViewVisibility(noItemLayout, View.GONE);
                        } else {
                            setViewVisibility(noItemLayout, View.VISIBLE);
                        }
                        MatchModel match = getSelectedMatch();
                        if (match != null) {
                            // canClone is true while the team count is below the match's
                            // match_limit; with a limit of 6 and 6 teams both texts are hidden.
                            // Without a current match their visibility is left unchanged.
                            if (match.isFixtureMatch() && teamAdapter.canClone()) {
                                setViewVisibility(createTeamText, View.VISIBLE);
                                setViewVisibility(joinContestText, View.VISIBLE);
                            } else {
                                setViewVisibility(createTeamText, View.GONE);
                                setViewVisibility(joinContestText, View.GONE);
                            }
                        }
                    }
                } else if (teams.isEmpty()) {
                    showToast(customerTeamsResponseModel.getMessage());
                }
            }
        }
    }
}
