/*
 * Lists the teams that joined a contest in the current match, loaded page by page, and lets the
 * user download the contest's teams as a PDF. reloadTeams resets paging and loadNextPage requests
 * page 1. A teams response (request id 27) replaces the list when it is page 1 and appends to it
 * otherwise, and an empty page caps pageLimit so further loadNextPage calls stop. isLoading,
 * reloadPending, currentPage and pageLimit are shared by the request and response paths, and
 * setLoading also adds or removes the adapter's loading row. A download click sends request 47,
 * whose response hands the file URL to the system DownloadManager.
 */
package app.contest.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drarorex.listeners.adapter.ContestTeamAdapter;
import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.logging.BaseFragment;

import com.app.model.ContestModel;
import com.app.model.ContestTeamModel;
import com.app.model.MatchModel;
import com.app.model.UserModel;
import com.app.model.webresponsemodel.ContestPdfResponseModel;
import com.app.model.webresponsemodel.ContestTeamsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;
import com.obvavo.retrofitwrapper.ConnectionDetector;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

import java.util.ArrayList;
import java.util.List;

public class ContestTeamsFragment extends BaseFragment {

    /**
     * Created once by animateEditIcon and reused. onDestroy cancels it so the repeating animation
     * does not outlive the fragment.
     */
    public ObjectAnimator editAnimator;
    //region ---------------------------Adapter Vars-----------------------------------------------
    public List<ContestTeamModel> teams = new ArrayList<>();
    public ContestTeamAdapter teamsAdapter;
    /**
     * Upper bound for loadNextPage. It starts at 1000 and drops to the page number that came back
     * empty, which ends paging.
     */
    public int pageLimit = 1000;
    /**
     * Page most recently requested. 0 means nothing has been requested since the last reset, and
     * page 1 marks a full replace in the response handler.
     */
    public int currentPage = 0;
    /**
     * True from the start of a teams request until response 27 arrives. reloadTeams checks it
     * so that a refresh never overlaps a teams request that is still in flight.
     */
    public boolean isLoading = false;
    /**
     * Set when a refresh arrives while a later page is in flight. That page's response is then
     * dropped and the refresh runs instead.
     */
    private boolean reloadPending = false;
    //endregion

    //region ----------------------------Views-----------------------------------------------------

    public RecyclerView teamsRecyclerView;
    public LinearLayout viewTeamsLayout, downloadTeamsLayout;
    public TextView allTeamsTitle, allRankTitle;

    public RelativeLayout teamNameEditLayout;

    public TextView teamNameText;
    public ImageView editTeamNameIcon;

    //endregion


    //region --------------------------------Overridden Methods-----------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }

    @Override
    public void initViews() {
        super.initViews();
        teamsRecyclerView = rootView.findViewById(R.id.recycler_view);
        teamNameEditLayout = rootView.findViewById(R.id.rl_team_name_edit);
        teamNameText = rootView.findViewById(R.id.tv_team_name);
        editTeamNameIcon = rootView.findViewById(R.id.iv_edit_team_name);
        setViewVisibility(teamNameEditLayout, View.GONE);
        viewTeamsLayout = rootView.findViewById(R.id.ll_view_teams);
        downloadTeamsLayout = rootView.findViewById(R.id.ll_view_teams_download);
        allTeamsTitle = rootView.findViewById(R.id.tv_all_teams_title);
        allRankTitle = rootView.findViewById(R.id.tv_all_rank_title);
        // Before the deadline of a fixture match the view-teams row is drawn at half opacity, and
        // further down the rank title is hidden.
        if (getMatch() != null) {
            if (getMatch().isFixtureMatch())
                viewTeamsLayout.setAlpha(0.5f);
            else
                viewTeamsLayout.setAlpha(1.0f);
        }

        teamsAdapter = new MyTeamAdapter(this, getActivity(), teams);
        teamsRecyclerView.setLayoutManager(createVerticalLayoutManager());
        teamsRecyclerView.setAdapter(teamsAdapter);
        ItemClickSupport itemClickSupport = new ItemClickSupport(teamsRecyclerView);
        itemClickSupport.onItemClickListener = new TeamItemClickListener(this);
        teamsRecyclerView.addOnScrollListener(new TeamListScrollListener(this));

        downloadTeamsLayout.setOnClickListener(this);

        // Starts the first page request as soon as the views and adapter exist.
        reloadTeams();

        if (getMatch() != null) {
            if (getMatch().isFixtureMatch())
                setViewVisibility(allRankTitle, View.GONE);
            else
                setViewVisibility(allRankTitle, View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When rootView is non-null it is returned directly and the super call is skipped.
        if (rootView != null) {
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        // Both request codes are handled the same way: on RESULT_OK the host activity refetches
        // its data and switches to tab 1.
        if (reqCode == 105) {
            if (resCode == Activity.RESULT_OK && getActivity() != null) {
                DraroRexActivity activity = (DraroRexActivity) getActivity();
                activity.fetchDraroRex();
                activity.selectTabDelayed(1);
            }
        } else if (reqCode == 102) {
            if (resCode == Activity.RESULT_OK && getActivity() != null) {
                DraroRexActivity activity = (DraroRexActivity) getActivity();
                activity.fetchDraroRex();
                activity.selectTabDelayed(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The animator repeats forever, so it must be stopped here or it keeps driving
        // teamNameEditLayout after the fragment is gone.
        if (editAnimator != null) {
            editAnimator.cancel();
            editAnimator = null;
        }
        super.onDestroy();
    }
    //endregion

    //region --------------------------------Base Methods----------------------------------------

    @Override
    public void refreshData() {
        reloadTeams();
    }

    public final void animateEditIcon(boolean startAnimation) {
        if (startAnimation) {
            // Ends any running cycle before start restarts the existing animator, so repeated
            // calls never stack animations.
            if (editAnimator != null) {
                editAnimator.end();
            }
            if (editAnimator == null) {
                // With a single value, scaleX animates from its current value to 1.1. It reverses
                // every 1000 ms without end, which gives a pulse.
                editAnimator = ObjectAnimator.ofFloat(teamNameEditLayout, "scaleX", 1.1f);
                editAnimator.setDuration(1000);
                editAnimator.setInterpolator(new AccelerateInterpolator());
                editAnimator.setRepeatCount(ValueAnimator.INFINITE);
                editAnimator.setRepeatMode(ValueAnimator.REVERSE);
            }
            editAnimator.start();
        } else {
            if (editAnimator != null) {
                editAnimator.end();
            }
        }
    }
    //endregion

    //region --------------------------------Helper Methods--------------------------------------

    public final void fetchTeams() {
        if (getMatch() != null) {
            WebRequestHelper helper = getWebRequestHelper();
            // Returning before setLoading keeps isLoading false when no helper is available, so a
            // later reloadTeams is not blocked.
            if (helper == null) return;

            setLoading(true);
            String matchId = getMatch().getMatch_id();
            // The contest id comes from the "DATA1" argument, and -1 is sent when there are no
            // arguments or the key is absent.
            long contestId = getArguments() == null ? -1 : getArguments().getLong("DATA1", -1);
            helper.getContestTeams(matchId, contestId, currentPage, this);
        }
    }

    public MatchModel getMatch() {
        // The match is held application-wide and can be null, so every caller here checks it
        // first.
        return MyApplication.getInstance().currentMatch;
    }

    //region ---------------------------------Api Methods------------------------------------------

    public void loadNextPage() {
        // After a reset, the first call always requests page 1 whatever pageLimit holds.
        if (currentPage == 0) {
            currentPage = 1;
            pageLimit = 1000;
            fetchTeams();
            return;
        }

        // Example: page 3 comes back empty, so pageLimit becomes 3. The next call finds 3 > 3
        // false and sends nothing.
        if (pageLimit > currentPage) {
            currentPage += 1;
            fetchTeams();
        }
    }

    public void reloadTeams() {
        // A first-page request is already in flight, so another one would only repeat it. A later
        // page in flight is dropped on arrival and the refresh runs then.
        if (isLoading) {
            if (currentPage != 1) reloadPending = true;
            return;
        }

        reloadPending = false;
        currentPage = 0;
        pageLimit = 1000;
        loadNextPage();
    }

    //endregion

    public final void setLoading(boolean loading) {
        isLoading = loading;
        if (teamsAdapter != null) {
            teamsAdapter.hasLoadMore = loading;
            // The loading row sits after the last team, so its position equals the list size. With
            // 20 teams it is inserted at 20 when loading starts and removed at 20 when it ends.
            List<ContestTeamModel> adapterTeams = teamsAdapter.teams;
            if (adapterTeams == null) {
                return;
            }
            if (loading) {
                int prevSize = adapterTeams.size();
                teamsAdapter.notifyItemInserted(prevSize);
            } else {
                int prevSize = adapterTeams.size();
                teamsAdapter.notifyItemRemoved(prevSize);
            }
        }
    }

    //endregion

    //region --------------------------------Event Handlers--------------------------------------

    public static void openTeam(ContestTeamsFragment fragment, Bundle bundle) {
        UserModel user = fragment.getUserModel();
        // A missing "DATA" key gives "", and the comparison below is against the user's id as a
        // string.
        String customerId = bundle.getString("DATA", "");
        // The logged in user's own team opens differently from other users' teams
        if (user != null && customerId.equals(String.valueOf(user.getId()))) {
            ((BaseActivity) fragment.getActivity()).openMyProfile(bundle);
        } else {
            ((BaseActivity) fragment.getActivity()).openUserProfile(bundle);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_view_teams_download) {
            MatchModel match = getMatch();
            if (match == null)
                return;

            if (match.isFixtureMatch()) {
                // Before the deadline no request is sent and only the toast is shown.
                showToast("Hang on! You'll be able to download teams after the deadline.");
            } else if (getMatch() != null) {
                WebRequestHelper helper = getWebRequestHelper();
                if (helper != null) {
                    // The progress bar shown here is dismissed when response 47 arrives.
                    displayProgressBar(false, "");
                    long contestId = getArguments() == null ? -1 : getArguments().getLong("DATA1", -1);
                    helper.getMatchContestPdf(contestId, getMatch().getMatch_id(), this);
                }
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {

        // Loading is cleared before super and before the 401/412 early return, so isLoading never
        // stays true after a failed teams request.
        if (webRequest.getWebRequestId() == 27) {
            setLoading(false);
        }
        if (webRequest.getWebRequestId() == 47) {
            dismissProgressBar();
        }

        super.onWebRequestResponse(webRequest);
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }

        switch (webRequest.getWebRequestId()) {
            case 27: {
                // A refresh queued during a later page drops this page's teams and restarts from
                // page 1.
                if (reloadPending) {
                    reloadPending = false;
                    reloadTeams();
                    break;
                }
                ContestTeamsResponseModel data = webRequest.getResponsePojo(ContestTeamsResponseModel.class);
                if (data == null || data.isError())
                    return;

                List<ContestTeamModel> teams = data.getData();
                // An empty page caps pageLimit at the current page, so scrolling stops requesting
                // more.
                if (teams.size() == 0) pageLimit = currentPage;

                if (currentPage == 1) {
                    // Page 1 replaces the whole list, so a reload never leaves teams from an
                    // earlier load behind.
                    allTeamsTitle.setText("All Teams (" + data.getTotal_teams() + ")");
                    this.teams.clear();
                    this.teams.addAll(teams);

                    if (!isActivityFinishing() && teamsAdapter != null) {
                        setViewVisibility(teamsRecyclerView, View.GONE);
                        teamsAdapter.notifyDataSetChanged();
                        setViewVisibility(teamsRecyclerView, View.VISIBLE);
                    }

                    //Show only for fixture matches
                    if (!getMatch().isFixtureMatch() || this.teams == null || this.teams.size() == 0) {
                        editTeamNameIcon.setOnClickListener(null);
                        setViewVisibility(teamNameEditLayout, View.GONE);
                        animateEditIcon(false);
                    } else {
                        UserModel user = getUserModel();
                        ContestTeamModel team = this.teams.get(0);
                        // The row is offered only when the first team belongs to this user and
                        // isTeamChange is false; otherwise it is hidden and its click listener
                        // removed.
                        if (user.getId() == team.getCustomer_id() && !user.isTeamChange()) {
                            // The visibility check keeps a second page-1 response from resetting
                            // the text, the listener and the animation while the row is already
                            // shown.
                            if (teamNameEditLayout.getVisibility() != View.VISIBLE) {
                                teamNameText.setText(user.getTeam_name());
                                editTeamNameIcon.setOnClickListener(new EditTeamNameClickListener(this));
                                setViewVisibility(teamNameEditLayout, View.VISIBLE);
                                animateEditIcon(true);
                            }
                        } else {
                            editTeamNameIcon.setOnClickListener(null);
                            setViewVisibility(teamNameEditLayout, View.GONE);
                            animateEditIcon(false);
                        }
                    }
                } else {
                    int prevSize = this.teams.size();
                    this.teams.addAll(teams);
                    int currentSize = this.teams.size();

                    // The prevSize < currentSize guard skips notifications for an empty page. The
                    // last old row is refreshed and the new teams are inserted after it.
                    if (!isActivityFinishing() && teamsAdapter != null && prevSize < currentSize) {
                        teamsAdapter.notifyItemChanged(prevSize - 1);
                        teamsAdapter.notifyItemRangeInserted(prevSize, teams.size());
                    }
                }
                break;
            }

            case 47: {
                ContestPdfResponseModel data = webRequest.getResponsePojo(ContestPdfResponseModel.class);
                if (data != null) {
                    if (data.isError() || data.getData() == null) {
                        if (!isActivityFinishing())
                            showToast(data.getMessage());
                        return;
                    }

                    ContestModel pdfModel = data.getData();
                    if (isNotBlank(pdfModel.getContest_pdf())) {
                        String fileUrl = pdfModel.getContest_pdf();
                        // Without a connection only a toast is shown and nothing is queued.
                        if (!new ConnectionDetector(getActivity()).isConnectingToInternet()) {
                            BaseActivity activity = (BaseActivity) getActivity();
                            activity.showToast("Oops your internet seems to be on power nap. Please check your internet settings");
                        } else {
                            showToast("Contest pdf downloading...");
                            DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(fileUrl);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // The file name is the URL's last path segment, so
                            // ".../contest_12.pdf" gives "contest_12.pdf". When there is no
                            // segment, "File" is used.
                            String fileName = uri.getLastPathSegment();
                            if (fileName == null)
                                fileName = "File";
                            request.setDescription("Downloading - " + fileName);
                            request.setTitle(fileName);
                            request.allowScanningByMediaScanner();
                            // The system notification stays visible during the download and after
                            // it completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            manager.enqueue(request);
                        }
                    } else if (!isActivityFinishing())
                        showToast(data.getMessage());
                }
                break;
            }

        }
    }
    //endregion

}
