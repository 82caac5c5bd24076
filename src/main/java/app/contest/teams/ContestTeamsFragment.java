/*
 * Shows a paged list of the teams in one contest of the app-wide current match. It can also
 * download that contest's PDF. The contest id comes from the "DATA1" argument. loadNextPage and
 * refreshTeams move currentPage and totalPages; fetchTeams sends a request for currentPage. The
 * response with id 27 either replaces the list (page 1) or appends to it. The flags isLoading and
 * refreshPending keep a refresh from stacking onto a request that is still running. On page 1 of a
 * fixture match, a pulsing team-name edit banner is shown when the first listed team belongs to
 * the logged-in user. A response with id 47 hands the contest PDF URL to the system
 * DownloadManager.
 */
package app.contest.teams;

import android.animation.ObjectAnimator;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.ui.drarorex.teamrank.TeamRankAdapter;
import app.datepicker.ItemClickSupport;
import com.app.model.ContestModel;
import com.app.model.ContestTeamModel;
import com.app.model.MatchModel;
import com.app.model.UserModel;
import com.app.model.webresponsemodel.ContestPdfResponseModel;
import com.app.model.webresponsemodel.ContestTeamsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;
import com.obvavo.retrofitwrapper.ConnectionDetector;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

import java.util.ArrayList;
import java.util.List;

public class ContestTeamsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public TeamRankAdapter adapter;

    /**
     * Holds every page loaded so far and is passed to the adapter. It is cleared only when page 1
     * arrives.
     */
    public List<ContestTeamModel> teams = new ArrayList<>();
    /**
     * Works as an upper bound until some page comes back empty; totalPages is then set to that
     * page number, which stops further paging.
     */
    public int totalPages = 1000;
    /**
     * A value of 0 means nothing has been requested yet, and loadNextPage then starts from page 1.
     */
    public int currentPage = 0;

    public RelativeLayout teamNameEditLayout;
    public TextView teamNameText;
    public ImageView editTeamNameIcon;
    public LinearLayout viewTeamsDownloadLayout;
    public LinearLayout viewTeamsLayout;
    public ObjectAnimator animator;
    public TextView allTeamsTitle, allRankTitle;

    // Opens the current user's screen when the bundle's DATA id is the logged-in user's, otherwise the other user's
    public static void openUserDetail(ContestTeamsFragment fragment, Bundle bundle) {
        UserModel model = fragment.getUserModel();
        String userId = bundle.getString("DATA", "");
        // If no user model is present, the check fails and the other-user profile is opened.
        if (model != null && userId.equals(String.valueOf(model.getId()))) {
            ((BaseActivity) fragment.getActivity()).openMyProfile(bundle);
        } else {
            ((BaseActivity) fragment.getActivity()).openUserProfile(bundle);
        }
    }

    /**
     * Example: from 0 it requests page 1. Later calls request 2, 3 and so on while totalPages >
     * currentPage. If page 3 comes back empty, totalPages becomes 3, and the next call does
     * nothing. There is no isLoading check in this method.
     */
    public void loadNextPage() {

        if (currentPage == 0) {
            //first page
            currentPage = 1;
            totalPages = 1000;
            fetchTeams();
        } else if (totalPages > currentPage) {
            //more pages
            currentPage += 1;
            fetchTeams();

        }

    }

    /**
     * Blocks only a first-page load already in flight, so repeated refreshes don't stack duplicate
     * page-1 requests; a later page still loading is dropped on arrival and the refresh runs then.
     */
    public void refreshTeams() {
        //disallow initial refresh requests if already in progress
        if (isLoading) {
            if (currentPage != 1) refreshPending = true;
            return;
        }
        // Resetting to page 0 makes loadNextPage take its first-page branch, so page 1 is
        // requested again and its response replaces the list.
        refreshPending = false;
        currentPage = 0;
        totalPages = 1000;
        loadNextPage();
    }

    /**
     * True from setLoadingState(true) in fetchTeams until a response with id 27 arrives.
     */
    public boolean isLoading = false;
    /**
     * Set when a refresh arrives while a later page is in flight. That page's response is then
     * dropped and the refresh runs instead.
     */
    private boolean refreshPending = false;

    /**
     * Shows or hides a trailing load-more row through adapter.hasLoadMore. The notify position is
     * the current team count, one past the last team. Example: with 20 teams, row 20 is inserted
     * while loading and removed when loading ends.
     */
    public final void setLoadingState(boolean loading) {
        this.isLoading = loading;
        if (adapter != null) {
            adapter.hasLoadMore = loading;
            List<ContestTeamModel> adapterTeams = adapter.teams;
            if (adapterTeams != null) {
                if (loading) {
                    adapter.notifyItemInserted(adapterTeams.size());
                } else {
                    adapter.notifyItemRemoved(adapterTeams.size());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Once rootView is set, later calls return that same view instead of going to super.
        if (rootView != null) {
            return rootView;
        } else {
            return super.onCreateView(layoutInflater, viewGroup,
                    bundle);
        }

    }

    @Override
    public void initViews() {
        // The "Find" calls below depend on rootView, which the base initViews sets up.
        super.initViews();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        teamNameEditLayout = rootView.findViewById(R.id.rl_team_name_edit);
        teamNameText = rootView.findViewById(R.id.tv_team_name);
        editTeamNameIcon = rootView.findViewById(R.id.iv_edit_team_name);
        setViewVisibility(teamNameEditLayout, View.GONE);
        viewTeamsLayout = rootView.findViewById(R.id.ll_view_teams);
        viewTeamsDownloadLayout = rootView.findViewById(R.id.ll_view_teams_download);
        allTeamsTitle = rootView.findViewById(R.id.tv_all_teams_title);
        allRankTitle = rootView.findViewById(R.id.tv_all_rank_title);
        if (getMatch() != null) {
            if (getMatch().isFixtureMatch()) {
                // A fixture match dims the view-teams area to half opacity; any other match shows
                // it fully opaque.
                viewTeamsLayout.setAlpha(.5f);
            } else {
                viewTeamsLayout.setAlpha(1f);
            }
        }
        adapter = new TeamRankAdapterImpl(this, getActivity(), teams);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);

        // Taps on rows go to TeamItemClickListener, and scroll events go to ContestScrollListener,
        // both with this fragment as their argument.
        new ItemClickSupport(recyclerView).onItemClickListener = new TeamItemClickListener(this);
        recyclerView.addOnScrollListener(new ContestScrollListener(this));

        // Clicks on the download area are routed to onClick below.
        viewTeamsDownloadLayout.setOnClickListener(this);
        // Starts the first page load as soon as the views are bound.
        refreshTeams();
        if (getMatch() != null) {
            if (getMatch().isFixtureMatch()) {
                setViewVisibility(allRankTitle, View.GONE);
            } else {
                setViewVisibility(allRankTitle, View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshData() {
        refreshTeams();
    }

    /**
     * Pulses the banner by scaling its width to 1.1 and back, one second each way, repeating with
     * no end. The animator is created once and reused. Calling end() before start() restarts a
     * pulse that is already running instead of starting a second one. Passing false ends the
     * pulse.
     */
    public final void animateTeamNameEdit(boolean animate) {
        if (animate) {
            if (animator != null) {
                animator.end();
            }
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(teamNameEditLayout, "scaleX", 1.1f);
                animator.setDuration(1000);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.REVERSE);
            }
            animator.start();
        } else {
            if (animator != null) {
                animator.end();
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Only the download area is handled. The PDF download is allowed only for a non-fixture
        // match; a fixture match gets a toast instead.
        switch (view.getId()) {
            case R.id.ll_view_teams_download:
                MatchModel matchModel = getMatch();
                if (matchModel != null) {
                    if (matchModel.isFixtureMatch()) {
                        showToast("Hang on! You'll be able to download teams after the deadline.");
                    } else {
                        if (getMatch() != null) {
                            final WebRequestHelper helper = getWebRequestHelper();
                            if (helper != null) {
                                // The progress bar shown here is dismissed when the response with
                                // id 47 arrives.
                                displayProgressBar(false, "");
                                // A contestId of -1 is sent when there are no arguments or they
                                // have no "DATA1".
                                final long contestId = getArguments() != null ? getArguments().getLong("DATA1", -1) : -1;
                                helper.getMatchContestPdf(contestId, getMatch().getMatch_id(), this);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void fetchTeams() {
        // With no match or no request helper, nothing is sent, and isLoading keeps its previous
        // value.
        if (getMatch() != null) {
            WebRequestHelper helper = getWebRequestHelper();
            if (helper == null) {
                return;
            }
            // Setting the loading flag before the request lets refreshTeams tell that a fetch is
            // in flight.
            setLoadingState(true);
            final long contestId = getArguments() != null ? getArguments().getLong("DATA1", -1) : -1;
            helper.getContestTeams(getMatch().getMatch_id(), contestId, currentPage, this);
        }
    }

    public MatchModel getMatch() {
        // Reads the shared application state on every call, so a change to the current match is
        // seen by each later call.
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        if (webRequest.getWebRequestId() == 27) {
            // Loading and progress states are cleared before the base handling and before the
            // 401/412 early return. The footer row and the progress bar therefore go away even
            // when the response is rejected.
            setLoadingState(false);
        }
        if (webRequest.getWebRequestId() == 47) {
            dismissProgressBar();
        }
        super.onWebRequestResponse(webRequest);
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        switch (webRequest.getWebRequestId()) {

            case 47:
                ContestPdfResponseModel teamsResponseModel = webRequest.getResponsePojo(ContestPdfResponseModel.class);
                if (teamsResponseModel != null) {
                    // An error response or missing data only shows the server message as a toast,
                    // and only while the activity is not finishing.
                    if (teamsResponseModel.isError() || teamsResponseModel.getData() == null) {
                        if (!isActivityFinishing()) {
                            showToast(teamsResponseModel.getMessage());
                        }
                    } else {
                        ContestModel contestModel = teamsResponseModel.getData();
                        if (isNotBlank(contestModel.getContest_pdf())) {
                            String url = contestModel.getContest_pdf();
                            ConnectionDetector cd = new ConnectionDetector(getActivity());
                            Boolean isInternetPresent = cd.isConnectingToInternet();
                            if (!isInternetPresent) {
                                ((BaseActivity) getActivity()).showToast("Oops your internet seems to be on power nap. Please check your internet settings");
                            } else {
                                showToast("Contest pdf downloading...");
                                Uri uri = Uri.parse(url);
                                DownloadManager downloadManager = null;
                                DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
                                // The last path segment of the URL names the download, and "File"
                                // is used when there is none. The notification stays visible after
                                // the download completes.
                                String fileName = uri.getLastPathSegment();
                                if (fileName == null) {
                                    fileName = "File";
                                }
                                downloadRequest.setDescription("Downloading - " + fileName);
                                downloadRequest.setTitle(fileName);
                                downloadRequest.allowScanningByMediaScanner();
                                downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                downloadManager.enqueue(downloadRequest);
                            }
                        } else {
                            if (!isActivityFinishing()) {
                                showToast(teamsResponseModel.getMessage());
                            }
                        }

                    }
                }
                break;

            case 27:
                // A refresh asked for while a later page was loading lands here. That page's data
                // is dropped, and refreshTeams now runs because isLoading was just cleared.
                // Example: page 3 is in flight when a refresh comes in; the page-3 response is
                // discarded and page 1 is requested.
                if (refreshPending) {
                    refreshPending = false;
                    refreshTeams();
                    break;
                }

                ContestTeamsResponseModel teamsResponseModel1 = webRequest.getResponsePojo(ContestTeamsResponseModel.class);
                if (teamsResponseModel1 != null) {
                    if (!teamsResponseModel1.isError()) {
                        List<ContestTeamModel> list = teamsResponseModel1.getData();
                        //noinspection ConstantConditions
                        if (list.size() == 0) {
                            //no more results
                            totalPages = currentPage;
                        }
                        // Page 1 replaces the whole list and updates the header with the server's
                        // total team count. The list is hidden around notifyDataSetChanged.
                        if (currentPage == 1) {
                            allTeamsTitle.setText("All Teams (" + String.valueOf(teamsResponseModel1.getTotal_teams()) + ")");
                            teams.clear();
                            teams.addAll(list);
                            if (!isActivityFinishing() && adapter != null) {
                                setViewVisibility(recyclerView, View.GONE);
                                adapter.notifyDataSetChanged();
                                setViewVisibility(recyclerView, View.VISIBLE);
                            }
                            if (getMatch() != null) {
                                if (getMatch().isFixtureMatch()) {
                                    if (teams != null && teams.size() != 0) {
                                        UserModel userModel = getUserModel();
                                        ContestTeamModel teamModel = teams.get(0);
                                        // The banner appears only when the first team's customer
                                        // id matches the logged-in user and that user's team
                                        // change flag is false. The visibility check keeps
                                        // repeated refreshes from resetting the text, listener and
                                        // animation. The return skips the hide branch below.
                                        if (userModel.getId() == teamModel.getCustomer_id() && !userModel.isTeamChange()) {
                                            if (teamNameEditLayout.getVisibility() != View.VISIBLE) {
                                                teamNameText.setText(userModel.getTeam_name());
                                                editTeamNameIcon.setOnClickListener(new EditTeamNameClickListener(ContestTeamsFragment.this));
                                                setViewVisibility(teamNameEditLayout, View.VISIBLE);
                                                animateTeamNameEdit(true);
                                            }
                                            return;
                                        }
                                    }
                                    // In every other case, for both fixture and non-fixture
                                    // matches, the edit listener is removed, the banner is hidden
                                    // and the pulse is stopped.
                                    editTeamNameIcon.setOnClickListener(null);
                                    setViewVisibility(teamNameEditLayout, View.GONE);
                                    animateTeamNameEdit(false);
                                } else {
                                    editTeamNameIcon.setOnClickListener(null);
                                    setViewVisibility(teamNameEditLayout, View.GONE);
                                    animateTeamNameEdit(false);
                                }
                            } else {
                                editTeamNameIcon.setOnClickListener(null);
                                setViewVisibility(teamNameEditLayout, View.GONE);
                                animateTeamNameEdit(false);
                            }
                        } else {
                            // Later pages are appended. Example: with 20 teams and 20 new ones,
                            // row 19 is refreshed and rows 20 to 39 are inserted. An empty page
                            // changes no rows.
                            int startSize = teams.size();
                            teams.addAll(list);
                            int endSize = teams.size();
                            if (!isActivityFinishing()) {
                                if (adapter != null && startSize < endSize) {
                                    adapter.notifyItemChanged(startSize - 1);
                                    adapter.notifyItemRangeInserted(startSize, list.size());
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 105 and 102 are handled the same: only RESULT_OK refetches contest detail and refreshes
        // tab 1, and the host must be a DraroRexActivity.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                if (getActivity() != null) {
                    ((DraroRexActivity) getActivity()).fetchDraroRex();
                    ((DraroRexActivity) getActivity()).refreshTab(1);
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (getActivity() != null) {
                    ((DraroRexActivity) getActivity()).fetchDraroRex();
                    ((DraroRexActivity) getActivity()).refreshTab(1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the endlessly repeating pulse. Clearing the field means a later
        // animateTeamNameEdit(true) would build a new animator.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }
}
