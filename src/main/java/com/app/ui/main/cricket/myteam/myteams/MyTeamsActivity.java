/*
 * Shows the user's saved teams for the match held in the application's current-match field, with a
 * countdown and a button to create another team. initViews builds the views and starts the first
 * load. loadTeams fetches the list again when a create-team or request-108 screen returns
 * RESULT_OK. onWebRequestResponse refills the teams list, relabels the create button and decides
 * whether the bottom bar shows. While resumed, the activity sits in the application's tick
 * listeners, so each tick calls onComplete to redraw the timer.
 */
package com.app.ui.main.cricket.myteam.myteams;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.myteam.adapter.MyTeamAdapter;
import app.datepicker.ItemClickSupport;
import app.ui.animation.cricket.team.myteams.TeamItemClickListener;
import app.ui.animation.cricket.team.myteams.TeamListAdapter;
import app.ui.animation.cricket.team.myteams.TeamRefreshListener;
import app.ui.listeners.CompletionListener;
import app.util.StringUtils;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.CustomerTeamsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class MyTeamsActivity extends BaseActivity implements CompletionListener {

    public MyTeamAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Filled in place by the response handler and never reassigned, since this list object is the
     * one handed to the adapter's constructor.
     */
    public List<CustomerTeamModel> teams = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;

    public RelativeLayout bottomLayout;
    public TextView timerText, createTeamView;

    public ToolbarFragment toolbarFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_teams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_new_team:
                openCreateTeam(null);
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // Every view lookup depends on a current match. Without one the screen closes at once and
        // the view fields stay null, which is why loadTeams and updateTimerText guard on the same
        // check.
        if (getMatch() != null) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
            if (fragment instanceof BaseFragment) {
                toolbarFragment = (ToolbarFragment) fragment;
                toolbarFragment.initToolbar();
                toolbarFragment.attachActivity(this);
            }

            final TextView textView = this.findViewById(R.id.tv_match_name);
            this.timerText = this.findViewById(R.id.tv_timer_time);
            this.bottomLayout = this.findViewById(R.id.rl_bottom_lay);
            final LinearLayout newTeamView = this.findViewById(R.id.ll_new_team);
            this.createTeamView = this.findViewById(R.id.tv_create_new_team);
            this.recyclerView = this.findViewById(R.id.recycler_view);
            this.swipeRefreshLayout = this.findViewById(R.id.swipe_layout);

            this.swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
            this.swipeRefreshLayout.setOnRefreshListener(new TeamRefreshListener(this));

            // Hidden but still taking space until the first response decides whether another team
            // may be created.
            setViewVisibility(this.bottomLayout, View.INVISIBLE);

            // Sets the countdown at once rather than waiting for the first tick.
            this.updateTimerText();

            this.adapter = new TeamListAdapter(this, this, this.teams);

            this.recyclerView.setLayoutManager(this.createVerticalLayoutManager());
            this.recyclerView.setAdapter(this.adapter);

            new ItemClickSupport(this.recyclerView).onItemClickListener = new TeamItemClickListener(this);

            this.loadTeams();

            this.createTeamView.setOnClickListener(this);
        } else {
            onBackPressed();
        }
    }

    // Static entry point for reloading an activity's teams.
    public static void reloadTeams(MyTeamsActivity activity) {
        activity.loadTeams();
    }

    public final void loadTeams() {
        if (this.getMatch() != null) {
            // The spinner is turned on here and turned off at the start of onWebRequestResponse,
            // whatever the response.
            this.swipeRefreshLayout.setRefreshing(true);
            getWebRequestHelper().getGetCustomerTeams(this.getMatch().getMatch_id(), this);
        }
    }

    public MatchModel getMatch() {
        // Read from the application singleton on every call, so a change there is seen by the next
        // caller.
        return MyApplication.getInstance().currentMatch;
    }

    public final void updateTimerText() {
        if (this.getMatch() != null) {
            this.timerText.setText(this.getMatch().getRemainTimeText());
            // getTimerColor3 supplies a color resource id, which is resolved to an actual color
            // here.
            this.timerText.setTextColor(this.getResources().getColor(this.getMatch().getTimerColor3()));
        }
    }

    // Refreshes the countdown on each tick.
    @Override
    public void onComplete() {
        this.updateTimerText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either request code reloads only when the launched screen returns RESULT_OK; a cancel
        // leaves the list as it is.
        if (requestCode == REQUEST_CREATE_TEAM) {
            if (resultCode == RESULT_OK) {
                this.loadTeams();
            }
        } else if (requestCode == 108) {
            if (resultCode == RESULT_OK) {
                this.loadTeams();
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Stopped before the base handling so the spinner also ends when the code below returns
        // early.
        this.swipeRefreshLayout.setRefreshing(false);

        super.onWebRequestResponse(webRequest);

        // After the base class has seen it, a 401 or 412 response gets no further handling here.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) return;

        if (webRequest.getWebRequestId() == 13) {

            final CustomerTeamsResponseModel updateProfilePicResponse = webRequest.getResponsePojo(CustomerTeamsResponseModel.class);

            if (updateProfilePicResponse != null) {

                if (!updateProfilePicResponse.isError()) {
                    final List<CustomerTeamModel> models = updateProfilePicResponse.getData();

                    // Cleared even when the server sends null or no data, so the screen shows no
                    // teams rather than the old ones.
                    this.teams.clear();

                    if (models != null && models.size() > 0) {
                        this.teams.addAll(models);
                    }

                    if (!this.isFinishing()) {
                        // The label numbers the next team, so with 3 teams it reads CREATE TEAM 4.
                        this.createTeamView.setText(StringUtils.startBuilder("CREATE TEAM ").append(String.valueOf(this.teams.size() + 1)).toString());

                        // The bottom bar shows only while the count is below the match limit: 3 of
                        // 6 shows it, while 6 of 6 removes it. With no current match it is also
                        // removed.
                        if (getMatch() != null && this.teams.size() < getMatch().getMatch_limit()) {
                            setViewVisibility(this.bottomLayout, View.VISIBLE);
                        } else {
                            setViewVisibility(this.bottomLayout, View.GONE);
                        }

                        this.adapter.notifyDataSetChanged();
                    }
                } else if (!this.isFinishing()) {
                    // On a server-reported error the list is left untouched and only the message
                    // is shown.
                    showToast(updateProfilePicResponse.getMessage());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies a fade to the closing transition once the base class has handled the back press.
        this.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removed while paused so ticks stop redrawing a timer that is not visible.
        if (MyApplication.getInstance().tickListeners.contains(this)) {
            MyApplication.getInstance().tickListeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The contains check keeps a duplicate entry out of the listener list, which would make
        // each tick call onComplete twice.
        if (!MyApplication.getInstance().tickListeners.contains(this)) {
            MyApplication.getInstance().tickListeners.add(this);
        }
    }
}
