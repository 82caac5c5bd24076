/*
 * Shows the current match's contests, grouped by category, in a swipe-refreshable list and drives
 * joining them. loadContests runs on resume, on refresh and after a successful join. Its response,
 * parsed under web request id 10, replaces categories, rebuilds the adapter, updates the host
 * ContestActivity1's contest and team counts, and toggles the empty-list text and the create-team
 * button. Taps on a row share, show winners, open details or start a join. Team-creation and
 * add-money results return through onActivityResult into showJoinDialog, whose confirm sends the
 * join request handled under id 16. From the dialog's pre-joined callback, the add-money screen is
 * opened with request code 106, which leads back into the dialog.
 */
package app.contest.results;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.contest.adapter.ContestAdapterBase;
import app.datepicker.ItemClickSupport;
import app.datepicker.ScreenMetrics;
import app.ui.contest.join.JoinContestDialogFragment;
import app.ui.contest.dialog.ContestWinnersDialogFragment;
import app.logging.BaseActivity;
import app.logging.BaseFragment;

import com.google.gson.Gson;
import com.app.model.ContestCategoryModel;
import com.app.model.ContestModel;
import com.app.model.MatchModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.contest.ContestActivity1;
import com.app.ui.main.soccer.contest.drarorex.DraroRexActivity;
import com.app.ui.main.soccer.contest.contestfilter.ContestFilterActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

import java.util.ArrayList;
import java.util.List;

public class ContestListFragment extends BaseFragment {

    /**
     * The join dialog most recently shown, kept so that both its pre-joined callback and the join
     * response handler can dismiss it.
     */
    public JoinContestDialogFragment preJoinDialog;
    public RecyclerView contestRecyclerView;
    /**
     * Category groups backing the list. It starts empty so initViews can bind an adapter before
     * any data arrives. Each successful contest response replaces the whole list rather than
     * changing it in place.
     */
    public List<ContestCategoryModel> categories = new ArrayList<>();
    /**
     * Rebuilt on every setupContestList call, so always read it after setup rather than caching
     * it.
     */
    public ContestAdapterBase contestAdapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    public TextView noItemText;

    public RelativeLayout enterInviteCodeLayout;
    public RelativeLayout createContestLayout;
    public TextView createNewTeamText;
    public LinearLayout enterFreeLayout;
    public LinearLayout contestSizeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When rootView already exists, the same view is returned instead of inflating again, so
        // the views bound in initViews stay attached.
        if (rootView != null) {
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contests;
    }

    @Override
    public void initViews() {
        super.initViews();

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new ContestResultsRefreshListener(this));

        contestRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noItemText = (TextView) rootView.findViewById(R.id.tv_no_item);
        // Binds an adapter over the still-empty categories so the RecyclerView has one before the
        // first response.
        setupContestList(categories);

        enterInviteCodeLayout = (RelativeLayout) rootView.findViewById(R.id.ll_enter_invite_code);
        enterInviteCodeLayout.setOnClickListener(this);

        createContestLayout = (RelativeLayout) rootView.findViewById(R.id.ll_create_contest);
        createContestLayout.setOnClickListener(this);

        createNewTeamText = (TextView) rootView.findViewById(R.id.tv_create_new_team);
        createNewTeamText.setOnClickListener(this);
        // Starts hidden; the contest response shows it only while the user's team count is below
        // the match limit.
        setViewVisibility(createNewTeamText, View.GONE);

        enterFreeLayout = (LinearLayout) rootView.findViewById(R.id.ll_enter_free);
        enterFreeLayout.setOnClickListener(this);

        contestSizeLayout = (LinearLayout) rootView.findViewById(R.id.ll_contest_size);
        contestSizeLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A value of -1 marks a missing id, and showJoinDialog refuses to open while either id is
        // -1.
        long matchContestId = -1;
        long teamId = -1;
        String prizePool = "";
        String entryFee = "";
        Bundle extras;

        // Returning from team creation started by a join tap: the contest id comes back under
        // DATA2, matching the key the tap handler used, and the new team id under DATA1.
        if (requestCode == BaseActivity.REQUEST_CREATE_TEAM) {

            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {

                extras = data.getExtras();
                matchContestId = extras.getLong("DATA2", -1);
                teamId = extras.getLong("DATA1", -1);
                extras.getString("DATA4", "");
                entryFee = extras.getString("DATA5", "");
                prizePool = extras.getString("DATA6", "");
                extras.getString("DATA7", "");
                extras.getString("DATA8", "");

                // The dialog opens when either the entry fee or the prize pool is blank. For
                // example, entry fee "" with prize pool "100" opens it with an empty fee; when
                // both are filled nothing is shown.
                if (!isNotBlank(entryFee) || !isNotBlank(prizePool)) {
                    showJoinDialog(entryFee, matchContestId, teamId);
                }
            }

        } else if (requestCode == 104) {

            if (resultCode == Activity.RESULT_OK) {
                if (getActivity() == null) {
                    return;
                }
            }

            return;
        } else if (requestCode == 106) {

            if (resultCode == Activity.RESULT_OK) {

                if (data != null && data.getExtras() != null) {

                    extras = data.getExtras();

                    matchContestId = extras.getLong("DATA", -1);
                    teamId = extras.getLong("DATA1", -1);
                    entryFee = extras.getString("DATA2", "");
                    showJoinDialog(entryFee, matchContestId, teamId);
                }
            }
            return;
        }
    }

    @Override
    public void refreshData() {
        loadContests();
    }

    /**
     * Sends no request when there is no current match or no request helper. Otherwise it starts
     * the spinner, which case 10 of onWebRequestResponse stops, and passes this fragment as the
     * callback for the reply.
     */
    public void loadContests() {

        WebRequestHelper webRequestHelper;

        if (getCurrentMatch() != null) {

            webRequestHelper = getWebRequestHelper();
            if (webRequestHelper == null) {
                return;
            }

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            // Both the match's id and its match_id are sent; match_id is the same value later used
            // as match_unique_id when joining.
            webRequestHelper.getMatchContest(getCurrentMatch().getId(), getCurrentMatch().getMatch_id(), this);
        }
    }

    /**
     * Reads the match held by the application singleton; it can be null, so callers check before
     * using it.
     */
    public MatchModel getCurrentMatch() {

        return MyApplication.getInstance().currentMatch;
    }

    /**
     * A null bundle opens the filter screen with no extras. DATA8 carries the mode: the enter-free
     * button passes 1, while the contest-size button and a category's view-more pass 2.
     */
    public final void openFilter(Bundle bundle) {

        Intent intent = new Intent(getActivity(), ContestFilterActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The contests are fetched again each time the fragment resumes, including when a screen
        // it started closes.
        loadContests();
    }

    /**
     * Called from initViews and after each contest response, and each call replaces the adapter
     * and the click handling on the same RecyclerView. The parameter only feeds the adapter; the
     * click handlers read the categories field, which the response handler assigns before calling
     * here, so both see the same list.
     */
    public final void setupContestList(List<ContestCategoryModel> categories){

        contestAdapter = new ContestAdapterBase(getActivity(), categories){
            @Override
            public int getItemSpacing() {

                // Spacing is the create-new-team button's height plus 20 dp. Before that button
                // has been laid out its height is 0, so the spacing is just 20 dp.
                return createNewTeamText.getHeight() + ScreenMetrics.getInstance()
                        .dpToPx(20.0F);
            }

            @Override
            public boolean isDividerVisible(){
                return true;
            }

            @Override
            public boolean isItemSelectable(long id){
                // Items in this list are never selectable, unlike the category adapter used
                // elsewhere.
                return false;
            }
        };

        contestRecyclerView.setLayoutManager(createVerticalLayoutManager());
        contestRecyclerView.setNestedScrollingEnabled(true);
        contestRecyclerView.setAdapter(contestAdapter);

        final ItemClickSupport itemClickSupport = new ItemClickSupport(contestRecyclerView) {
            @Override
            public void onItemHover(RecyclerView recyclerView, int groupPosition, int position, View v) {

                Bundle bundle;

                int id = v.getId();
                // Any exception, such as an index outside the current categories after a reload,
                // is swallowed and the tap does nothing.
                try {
                    if (id == R.id.iv_contest_share) {

                        if (getActivity() == null) {
                            return;
                        }

                        ContestModel contestItem = ContestListFragment.this.categories
                                .get(groupPosition).getContests().get(position);

                        bundle = new Bundle();
                        bundle.putString("DATA", String.valueOf(contestItem.getMatch_contest_id()));
                        ((BaseActivity) getActivity()).shareContest(bundle);

                    } else if (id == R.id.ll_winners) {

                        ContestModel contestItem = ContestListFragment.this.categories
                                .get(groupPosition).getContests().get(position);

                        // A single winner has no breakdown, so only contests with 2 or more
                        // winners open the winners dialog.
                        if (contestItem.getTotal_winners() > 1) {

                            bundle = new Bundle();
                            bundle.putLong("DATA", contestItem.getMatch_contest_id());
                            bundle.putDouble("DATA1", contestItem.getTotal_price());
                            ContestWinnersDialogFragment.newInstance(bundle)
                                    .show(ContestListFragment.this.getChildFragmentManager(), ContestWinnersDialogFragment.class.getSimpleName());
                        }
                    } else if (id == R.id.tv_join) {

                        ContestModel contestItem = ContestListFragment.this.categories
                                .get(groupPosition).getContests().get(position);

                        // Guards run in order: full contest, no joins left for this user, then the
                        // host's canJoin check. The first one that fails ends the tap.
                        if (contestItem.isContestFull()) {
                            return;
                        }

                        if (!contestItem.isMoreJoinAvailable()) {
                            return;
                        }

                        if (!((BaseActivity) getActivity()).canJoin(contestItem)) {
                            return;
                        }

                        // With 0 teams the user must create one first. The contest id under DATA2
                        // comes back in onActivityResult under REQUEST_CREATE_TEAM.
                        if (((ContestActivity1) getActivity()).myTeamsCount == 0) {
                            bundle = new Bundle();
                            bundle.putLong("DATA2", contestItem.getMatch_contest_id());

                            ((BaseActivity) getActivity()).openCreateTeam(ContestListFragment.this, bundle);

                        } else {

                            // With existing teams the team picker receives the contest id, the
                            // teams already joined and whether several teams may enter.
                            bundle = new Bundle();

                            bundle.putLong("DATA1", contestItem.getMatch_contest_id());
                            bundle.putString("DATA2", contestItem.getJoined_teams());
                            bundle.putBoolean("DATA9", contestItem.isMultiTeamAllowed());

                            ((BaseActivity) getActivity()).openTeamSelection(ContestListFragment.this, bundle);
                        }
                    } else {

                        // Any other id, including the row itself, opens the contest detail screen
                        // tagged with this fragment's class name.
                        ContestModel contestItem = ContestListFragment.this.categories
                                .get(groupPosition).getContests().get(position);

                        bundle = new Bundle();
                        bundle.putLong("DATA1", contestItem.getMatch_contest_id());
                        bundle.putString("DATA2", ContestListFragment.this.getClass().getSimpleName());

                        Intent intent = new Intent(getActivity(), DraroRexActivity.class);
                        intent.putExtras(bundle);
                        ContestListFragment.this.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                    }
                } catch (Exception ignored) { }
            }
        };

        // Group-level clicks: only the category's view-more button reacts. It passes the
        // category's id, name, images, image size, description and discount flag to the filter
        // screen in mode 2.
        itemClickSupport.onItemClickListener = new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClick(final RecyclerView recyclerView, int groupPosition, View view) {

                Bundle bundle;

                int id = view.getId();

                if (id == R.id.tv_view_more) {

                    ContestCategoryModel categoryModel;
                    categoryModel = ContestListFragment.this.categories.get(groupPosition);

                    bundle = new Bundle();
                    bundle.putString("DATA", String.valueOf(categoryModel.getId()));
                    bundle.putString("DATA1", categoryModel.getName());
                    bundle.putString("DATA2", categoryModel.getImage());
                    bundle.putString("DATA3", categoryModel.getDiscount_image());
                    bundle.putInt("DATA4", categoryModel.getDiscount_image_width());
                    bundle.putInt("DATA5", categoryModel.getDiscount_image_height());
                    bundle.putString("DATA6", categoryModel.getDescription());
                    bundle.putBoolean("DATA7", categoryModel.isDiscounted());
                    bundle.putInt("DATA8", 2);

                    openFilter(bundle);
                }
            }
        };
    }

    /**
     * The dialog opens only when both ids are known; -1 from a missing result extra ends the call.
     */
    public final void showJoinDialog(final String entryFees, final long matchContestId, final long teamId) {

        if (matchContestId == -1 || teamId == -1) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("DATA", matchContestId);
        bundle.putString("DATA4", entryFees);
        bundle.putString("DATA3", String.valueOf(teamId));

        preJoinDialog = JoinContestDialogFragment.newInstance(bundle);
        preJoinDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener()
        {

            @Override
            public void onConfirm() {

                if (getCurrentMatch() == null) {
                    return;
                }

                // The progress bar is dismissed when the join response arrives under id 16.
                displayProgressBar(false, "");

                CustomerJoinContestRequestModel model = new CustomerJoinContestRequestModel();
                model.customer_team_id = String.valueOf(teamId);
                model.match_unique_id = getCurrentMatch().getMatch_id();
                model.match_contest_id = matchContestId;
                // A blank fee leaves entry_fees unset on the request model.
                if (isNotBlank(entryFees)) {

                    model.entry_fees = entryFees;
                }

                getWebRequestHelper().customerJoinContest(model, ContestListFragment.this);
            }

            @Override
            public void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel preJoinedModel) {

                // The dialog is dismissed before the add-money screen is launched.
                preJoinDialog.dismiss();

                Bundle bundle = new Bundle();
                // The pre-joined details travel as JSON, together with the team, contest and fee,
                // so the flow can resume with request code 106.
                bundle.putString("DATA", new Gson().toJson(preJoinedModel));
                bundle.putLong("DATA1", teamId);
                bundle.putLong("DATA2", matchContestId);
                bundle.putString("DATA3", entryFees);

                if (getActivity() == null) {
                    return;
                }

                ((BaseActivity) getActivity()).openAddMoney(bundle, 106);
            }
        };

        // Shown through the child fragment manager, tagged with the dialog's class name.
        preJoinDialog.show(childFragmentManager, preJoinDialog.getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = null;
        int id = v.getId();

        if (id == R.id.ll_enter_invite_code) {

            if (getActivity() == null) {
                return;
            }

            bundle = new Bundle();
            // DATA false is passed to the invite-code screen.
            bundle.putBoolean("DATA", false);

            ((BaseActivity) getActivity()).openInviteCode(bundle);

        } else if (id == R.id.ll_create_contest) {

            if (getActivity() == null) {
                return;
            }

            ((BaseActivity) getActivity()).openCreateContest(null);

        } else if (id == R.id.tv_create_new_team) {

            if (getActivity() == null) {
                return;
            }

            ((BaseActivity) getActivity()).openCreateTeam(this, null);

        } else if (id == R.id.ll_enter_free) {

            bundle = new Bundle();

            // DATA "0" with mode 1 opens the filter for the enter-free option; the contest-size
            // option below differs only by using mode 2.
            bundle.putString("DATA", "0");
            bundle.putInt("DATA8", 1);

            openFilter(bundle);

        } else if (id == R.id.ll_contest_size) {

            bundle = new Bundle();

            bundle.putString("DATA", "0");
            bundle.putInt("DATA8", 2);

            openFilter(bundle);
        }
    }

    @Override
    public void onWebRequestPreResponse(WebRequest webRequest) {
        // Responses with status 401 or 412 are not parsed here, and onWebRequestResponse also
        // stops early for them.
        if ((webRequest.getResponseCode() == 401 ||
                webRequest.getResponseCode() == 412)) {
            return;
        }

        // For request 10 the body is parsed ahead of time and stored back on the request, so
        // onWebRequestResponse can cast getResponsePojo() directly. A null parse leaves the stored
        // object unchanged.
        switch (webRequest.getWebRequestId()) {
            case 10:
               MatchContestResponseModel m = webRequest.getResponsePojo(MatchContestResponseModel.class);

                if (m != null) {
                    webRequest.setResponsePojo(m);
                }

                break;
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {

        // The join progress bar is dismissed before the status check, so it also closes on 401 and
        // 412 responses.
        if (16 == webRequest.getWebRequestId()) {
            dismissProgressBar();
        }

        super.onWebRequestResponse(webRequest);

        if ((webRequest.getResponseCode() == 401
                || webRequest.getResponseCode() == 412)) {
            return;
        }

        MatchContestResponseModel matchContestResponseModel;
        CustomerJoinContestResponseModel joinContestResponseModel;
        UserModel userModel;

        switch (webRequest.getWebRequestId()) {

            case 10:

                // The spinner stops for request 10 whether the response succeeded or not.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                matchContestResponseModel = (MatchContestResponseModel) webRequest.getResponsePojo();

                if (matchContestResponseModel != null) {

                    if (!matchContestResponseModel.isError()) {

                        if (getActivity() == null) {
                            return;
                        }

                        MatchContestResponseModel.DetailBean detailBean = matchContestResponseModel.getDetail();

                        ContestActivity1 elseActivity = (ContestActivity1) getActivity();
                        // The host's joined-contest count is updated first, and then its tabs are
                        // refreshed at index 1 to show it.
                        elseActivity.myContestsCount = detailBean.getTotal_joined_contest();
                        elseActivity.refreshTabs(1);

                        ((ContestActivity1) getActivity()).setMyTeamsCount(detailBean.getTotal_teams());

                        // The new list is assigned to the field before the rebuild so that the tap
                        // handlers index into the same data the adapter shows.
                        categories = matchContestResponseModel.getData();
                        setupContestList(categories);
                        contestAdapter.notifyDataSetChanged();

                        // A null items list counts as empty and shows the no-item text.
                        int size = contestAdapter.items == null ? 0 : contestAdapter.items.size();
                        if (size == 0) {
                            setViewVisibility(noItemText, View.VISIBLE);
                        } else {
                            setViewVisibility(noItemText, View.GONE);
                        }

                        if (getCurrentMatch() == null || getActivity() == null) {
                            return;
                        }

                        // Compares the team count just passed to the host with the match's limit.
                        // For example, a limit of 6 with 4 teams shows the create-team button; at
                        // 6 teams it is hidden.
                        if (((ContestActivity1) getActivity()).myTeamsCount < getCurrentMatch().getMatch_limit()) {
                            setViewVisibility(createNewTeamText, View.VISIBLE);
                        } else {
                            setViewVisibility(createNewTeamText, View.GONE);
                        }
                    } else {

                        // When the activity is finishing, the error toast is skipped.
                        if (isActivityFinishing()) {
                            return;
                        }
                        showToast(matchContestResponseModel.getMessage());
                    }
                }

                break;
            case 16:

                // Unlike request 10, the join response is parsed here rather than in
                // onWebRequestPreResponse.
                joinContestResponseModel = webRequest.getResponsePojo(CustomerJoinContestResponseModel.class);

                if (joinContestResponseModel != null) {

                    if (!joinContestResponseModel.isError()) {

                        if (getActivity() == null) {
                            return;
                        }

                        showToast(joinContestResponseModel.getMessage());

                        // The dialog may already be gone or detached, so dismissing it is guarded
                        // and any failure is ignored.
                        try {
                            if (preJoinDialog != null && preJoinDialog.getDialog() != null && preJoinDialog.getDialog().isShowing()) {
                                preJoinDialog.dismiss();
                            }
                        } catch (Exception ignored) { }

                        userModel = getUserModel();

                        // The stored wallet is replaced and saved only when the response carries a
                        // wallet and a user model exists.
                        if (joinContestResponseModel.getData() != null && joinContestResponseModel.getData().getWallet() != null && userModel != null) {
                            userModel.setWallet(joinContestResponseModel.getData().getWallet());

                            ((BaseActivity) getActivity()).saveUserModel();
                        }
                        // The list is reloaded so the joined contest's full and join-limit state
                        // comes from the server.
                        loadContests();

                        getActivity();
                    } else {

                        if (getActivity() == null) {
                            return;
                        }
                        showToast(joinContestResponseModel.getMessage());
                    }
                }

                break;
        }
    }
}
