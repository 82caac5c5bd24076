/*
 * Shows the contests of the currently selected match, grouped by category, and drives the steps of
 * joining them. loadContests runs on every resume, on refresh and after a successful join.
 * onWebRequestResponse then rebuilds the adapter from the reply, updates the host activity's
 * counters and toggles the empty text and the create-team button. Taps inside a contest row go
 * through an ItemClickSupport created in setupContestList, while a category's view-more link opens
 * the filter screen. Joining moves from create team or team selection to onActivityResult and then
 * showJoinDialog; its confirm sends the join request, and its pre-joined branch detours through
 * add money before the dialog is shown again.
 */
package app.ui.contest.list;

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

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.datepicker.ItemClickSupport;
import app.datepicker.ScreenMetrics;
import app.ui.contest.adapter.ContestAdapterBase;
import app.ui.contest.join.JoinContestDialogFragment;
import app.ui.contest.dialog.ContestWinnersDialogFragment;
import com.google.gson.Gson;

import com.app.model.ContestCategoryModel;
import com.app.model.ContestModel;
import com.app.model.MatchModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.ContestActivity1;
import com.app.ui.main.cricket.contest.drarorex.DraroRexActivity;
import com.app.ui.main.cricket.contest.contestfilter.ContestFilterActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;
import com.rest.WebRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that shows contest list on {@link ContestActivity1}.
 */
public class ContestListFragment extends BaseFragment {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ContestAdapterBase adapter;
    public RelativeLayout enterInviteCodeLayout;
    public RelativeLayout createContestLayout;
    public TextView createTeamText;
    public LinearLayout enterFreeLayout;
    public LinearLayout contestSizeLayout;
    public TextView noItemText;
    /**
     * Holds the categories the adapter shows; each successful load replaces the whole list, and
     * every click handler indexes into it by adapter position, so it must stay the list the
     * adapter was built from.
     */
    public List<ContestCategoryModel> contestCategories = new ArrayList<>();
    /**
     * Kept so that a successful join reply can close the dialog and so that the dialog's own
     * callbacks can dismiss it.
     */
    public JoinContestDialogFragment joinDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contests;
    }

    @Override
    public void initViews() {
        super.initViews();
        swipeRefresh = rootView.findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new ContestRefreshListener(this));

        recyclerView = rootView.findViewById(R.id.recycler_view);
        noItemText = rootView.findViewById(R.id.tv_no_item);

        setupContestList(contestCategories);

        enterInviteCodeLayout = rootView.findViewById(R.id.ll_enter_invite_code);
        enterInviteCodeLayout.setOnClickListener(this);
        createContestLayout = rootView.findViewById(R.id.ll_create_contest);
        createContestLayout.setOnClickListener(this);
        createTeamText = rootView.findViewById(R.id.tv_create_new_team);
        createTeamText.setOnClickListener(this);
        // The create-team button stays hidden until a contest reply shows that the user has fewer
        // teams than the match allows.
        setViewVisibility(createTeamText, View.GONE);
        enterFreeLayout = rootView.findViewById(R.id.ll_enter_free);
        enterFreeLayout.setOnClickListener(this);
        contestSizeLayout = rootView.findViewById(R.id.ll_contest_size);
        contestSizeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_enter_invite_code:
            {
                if (getActivity() == null) return;
                Bundle bundle = new Bundle();
                bundle.putBoolean("DATA", false);
                ((BaseActivity) getActivity()).openInviteCode(bundle);
                break;
            }
            case R.id.ll_create_contest:
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).openCreateContest(null);
                break;
            // DATA8 selects the filter mode: 1 from the free-entry tile, and 2 from the
            // contest-size tile and from a category's view-more link; both tiles send DATA as "0",
            // whereas view-more sends a category id.
            case R.id.ll_enter_free:
            {
                Bundle bundle = new Bundle();
                bundle.putString("DATA", "0");
                bundle.putInt("DATA8", 1);
                openContestFilter(bundle);
                break;
            }
            case R.id.ll_contest_size:
            {
                Bundle bundle = new Bundle();
                bundle.putString("DATA", "0");
                bundle.putInt("DATA8", 2);
                openContestFilter(bundle);
                break;
            }
            case R.id.tv_create_new_team:
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).openCreateTeam(this, null);
                break;
        }
    }

    /**
     * Runs during setup and again after every contest reply; each call creates a fresh adapter and
     * a fresh ItemClickSupport on the same RecyclerView, and the row handlers read
     * contestCategories at tap time rather than the list passed in.
     */
    public final void setupContestList(List<ContestCategoryModel> contestCategories) {
        adapter = new ContestAdapterBase(getActivity(), contestCategories) {
            @Override
            public int getItemSpacing() {
                // Row spacing equals the create-team button's current height plus 40 dp in pixels;
                // before that button is laid out its height is 0, so the gap is just the 40 dp as
                // converted by ScreenMetrics.
                int height = createTeamText.getHeight();
                return height + ScreenMetrics.getInstance().dpToPx(40.0F);
            }

            @Override
            public boolean isDividerVisible() {
                return true;
            }

            @Override
            public boolean isItemSelectable(long itemId) {
                return false;
            }
        };
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        // onItemHover receives the category index and the index of the contest inside it; any
        // exception in the handler, such as an out-of-range index or a host activity of another
        // class, is swallowed by the empty catch, and the tap does nothing.
        new ItemClickSupport(recyclerView) {
            @Override
            public void onItemHover(RecyclerView recyclerView, int parentPosition, int position,
                                    View v) {

                final int id = v.getId();
                try {
                    switch (id) {
                        // Join checks run in order: a full contest, an exhausted join limit, a
                        // missing activity or a refusal from canJoin each end the tap silently.
                        case R.id.tv_join:
                        {
                            final ContestModel contestModel =
                                    ContestListFragment.this.contestCategories.get(parentPosition).getContests().get(position);

                            // Restrict user if contest is full
                            if (contestModel.isContestFull()) {
                                return;
                            }

                            // Restrict user if contest join limit is reached
                            if (!contestModel.isMoreJoinAvailable()) {
                                return;
                            }

                            if (getActivity() == null) return;
                            if (!((BaseActivity) getActivity()).canJoin(contestModel)) {
                                return;
                            }

                                // The cast requires the host to be ContestActivity1. With no
                                // teams, the contest id goes under DATA2, the same key
                                // onActivityResult reads for REQUEST_CREATE_TEAM; otherwise team
                                // selection receives the id, the joined teams and the multi-team
                                // flag.
                                if (((ContestActivity1)getActivity()).myTeamsCount == 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("DATA2", contestModel.getMatch_contest_id());
                                    ((BaseActivity) getActivity()).openCreateTeam(ContestListFragment.this, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("DATA1", contestModel.getMatch_contest_id());
                                    bundle.putString("DATA2", contestModel.getJoined_teams());
                                    bundle.putBoolean("DATA9", contestModel.isMultiTeamAllowed());
                                    ((BaseActivity) getActivity()).openTeamSelection(ContestListFragment.this, bundle);
                                }
                        }
                            break;
                        case R.id.ll_winners:
                        {
                            ContestModel categoryModel =
                                    ContestListFragment.this.contestCategories.get(parentPosition).getContests().get(position);
                            // Contests with at most one winner ignore the tap; otherwise the
                            // winners dialog receives the contest id and the total prize.
                            if (categoryModel.getTotal_winners() <= 1) {
                                break;
                            }
                            // Show winners list for multiple winner type contest

                            Bundle bundle = new Bundle();
                            bundle.putLong("DATA", categoryModel.getMatch_contest_id());
                            bundle.putDouble("DATA1", categoryModel.getTotal_price());
                            ContestWinnersDialogFragment dialogFragment =
                                    ContestWinnersDialogFragment.newInstance(bundle);
                            dialogFragment.show(getFragmentManager(), ContestWinnersDialogFragment.class.getSimpleName());

                        }
                        break;
                        case R.id.iv_contest_share:
                        {
                            if (getActivity() == null) return;
                            ContestModel contestModel =
                                    ContestListFragment.this.contestCategories.get(parentPosition).getContests().get(position);
                            Bundle bundle = new Bundle();
                            // The id travels as a string, so 42 becomes "42".
                            bundle.putString("DATA", String.valueOf(contestModel.getMatch_contest_id()));
                            ((BaseActivity) getActivity()).shareContest(bundle);
                            break;
                        }
                        default:
                        {
                            // Any other view in the row opens the contest detail screen with the
                            // contest id and this fragment's runtime class name, then replaces the
                            // default screen transition with a fade.
                            ContestModel contestModel =
                                    ContestListFragment.this.contestCategories.get(parentPosition).getContests().get(position);
                            Bundle bundle = new Bundle();
                            bundle.putLong("DATA1", contestModel.getMatch_contest_id());
                            bundle.putString("DATA2",
                                    ContestListFragment.this.getClass().getSimpleName());
                            Intent intent = new Intent(getActivity(), DraroRexActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                            break;
                        }
                    }
                } catch (Exception e) {}
            }
        }.onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                final int viewId = view.getId();
                switch (viewId) {
                    // Category-level clicks use position directly as an index into
                    // contestCategories; only the view-more link acts, forwarding every display
                    // field of the category to the filter screen with DATA8 set to 2.
                    case R.id.tv_view_more:
                        ContestCategoryModel categoryModel = ContestListFragment.this.contestCategories.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", String.valueOf(categoryModel.getId()));
                        bundle.putString("DATA1", categoryModel.getName());
                        bundle.putString("DATA2", categoryModel.getImage());
                        bundle.putString("DATA3", categoryModel.getDiscount_image());
                        bundle.putInt("DATA4", categoryModel.getDiscount_image_width());
                        bundle.putInt("DATA5", categoryModel.getDiscount_image_height());
                        bundle.putString("DATA6", categoryModel.getDescription());
                        bundle.putBoolean("DATA7", categoryModel.isDiscounted());
                        bundle.putInt("DATA8", 2);
                        openContestFilter(bundle);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Reads the match held by the application singleton at the moment of the call, so two calls in
     * one method can differ if it changes in between; null means no match is selected.
     */
    public MatchModel getSelectedMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    /**
     * Returns without a request when there is no selected match or no request helper; otherwise it
     * turns the spinner on and asks for the match's contests by its id and match_id, with this
     * fragment receiving the reply.
     */
    public void loadContests() {
        if (getSelectedMatch() == null) return;
        WebRequestHelper requestHelper = getWebRequestHelper();
        if (requestHelper == null) return;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        requestHelper.getMatchContest(getSelectedMatch().getId(), getSelectedMatch().getMatch_id(), this);
    }

    @Override
    public void refreshData() {
        loadContests();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContests();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWebRequestPreResponse(WebRequest request) {
        if (request.getResponseCode() == 401 ||
                request.getResponseCode() == 412) {
            return;
        } else if (request.getWebRequestId() == 10) {
            MatchContestResponseModel model = request.getResponsePojo(MatchContestResponseModel.class);
            if (model != null) {
                request.setResponsePojo(model);
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest request) {
        // The progress bar shown by the join confirm is dismissed before any early return, so it
        // closes even on a 401 or 412 reply.
        if (16 == request.getWebRequestId()) {
            dismissProgressBar();
        }
        super.onWebRequestResponse(request);
        // Replies with 401 or 412 stop here, after the base class has handled them.
        if (request.getResponseCode() == 401 ||
                request.getResponseCode() == 412) {
            return;
        }
        switch (request.getWebRequestId()) {
            case 10: {
                // The spinner stops whether or not the reply parsed.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                MatchContestResponseModel matchContestResponseModel =
                        (MatchContestResponseModel) request.getResponsePojo();

                if (matchContestResponseModel != null) {
                    if (!matchContestResponseModel.isError()) {
                        if (getActivity() == null) return;

                        // The detail block carries the user's totals for this match: joined
                        // contests go to the activity's myContestsCount and to tab 1, and total
                        // teams go to setMyTeamsCount.
                        MatchContestResponseModel.DetailBean detailBean =
                                matchContestResponseModel.getDetail();
                        ((ContestActivity1)getActivity()).myContestsCount = detailBean.getTotal_joined_contest();
                        ((ContestActivity1)getActivity()).updateTabs(1);
                        ((ContestActivity1)getActivity()).setMyTeamsCount(detailBean.getTotal_teams());

                        // The reply's list replaces contestCategories and a new adapter is built
                        // over it, so the click handlers and the adapter index the same list.
                        contestCategories = matchContestResponseModel.getData();
                        setupContestList(contestCategories);
                        adapter.notifyDataSetChanged();
                        List<ContestCategoryModel> items = adapter.items;
                        // A null list and an empty list both show the no-item text.
                        int size = items == null ? 0 : items.size();
                        if (size == 0) {
                            setViewVisibility(noItemText, View.VISIBLE);
                        } else {
                            setViewVisibility(noItemText, View.GONE);
                        }

                        if (getSelectedMatch() == null) return;
                        if (getActivity() == null) return;
                        // The create-team button shows only while the team count is below the
                        // match limit: with a limit of 6, 5 teams show it and 6 hide it.
                        if (((ContestActivity1)getActivity()).myTeamsCount < getSelectedMatch().getMatch_limit()) {
                            setViewVisibility(createTeamText, View.VISIBLE);
                        } else {
                            setViewVisibility(createTeamText, View.GONE);
                        }
                    } else {
                        // Server errors appear as a toast unless the activity is finishing.
                        if (!isActivityFinishing()) {
                            showToast(matchContestResponseModel.getMessage());
                        }
                    }
                }
            }
            break;
            // On a successful join, the server message is shown as a toast and the join dialog is
            // closed if it is still showing. The wallet from the reply is then copied into the
            // stored user and saved, and the contests are reloaded to reflect the new entry.
            case 16: {
                CustomerJoinContestResponseModel customerJoinContestResponseModel =
                        request.getResponsePojo(CustomerJoinContestResponseModel.class);

                if (customerJoinContestResponseModel != null) {
                    if (!customerJoinContestResponseModel.isError()) {
                        if (getActivity() == null) return;
                        showToast(customerJoinContestResponseModel.getMessage());

                        // Failures while dismissing are ignored, so the wallet update and the
                        // reload still run.
                        try {
                            if (joinDialog != null && joinDialog.getDialog() != null &&
                                    joinDialog.getDialog().isShowing())
                                joinDialog.dismiss();
                        } catch (Exception e) {

                        }

                        // Update user's wallet
                        UserModel userModel = getUserModel();
                        if (customerJoinContestResponseModel.getData() != null &&
                                customerJoinContestResponseModel.getData().getWallet() != null &&
                                userModel != null) {
                            userModel.setWallet(customerJoinContestResponseModel.getData().getWallet());

                            ((BaseActivity) getActivity()).saveUserModel();
                        }
                        loadContests();
                        getActivity();
                    } else {
                        if (getActivity() == null) return;
                        showToast(customerJoinContestResponseModel.getMessage());
                    }
                }
            }
            break;
        }
    }

    /**
     * A null bundle opens the filter screen without extras; the fade transition needs an attached
     * activity.
     */
    public final void openContestFilter(Bundle bundle) {
        Intent intent = new Intent(getActivity(), ContestFilterActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    public final void showJoinDialog(final String entryFee, final long matchContestId, final long teamId) {
        // -1 is the default onActivityResult uses for a missing id, so a result that lacks either
        // id opens no dialog.
        if (matchContestId == -1 || teamId == -1) return;
        Bundle bundle = new Bundle();
        bundle.putLong("DATA", matchContestId);
        bundle.putString("DATA4", entryFee);
        bundle.putString("DATA3", String.valueOf(teamId));
        joinDialog = JoinContestDialogFragment.newInstance(bundle);
        joinDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener() {
            @Override
            public void onConfirm() {
                // Without a selected match, nothing is sent and no progress bar is shown.
                if (getSelectedMatch() == null) return;
                    displayProgressBar(false, "");
                    CustomerJoinContestRequestModel body = new CustomerJoinContestRequestModel();
                    body.customer_team_id = String.valueOf(teamId);
                    body.match_unique_id = getSelectedMatch().getMatch_id();
                    body.match_contest_id = matchContestId;
                    // The entry fee is sent only when it is not blank; otherwise the field is left
                    // unset.
                    if (isNotBlank(entryFee)) {
                        body.entry_fees = entryFee;
                    }
                    WebRequestHelper helper = getWebRequestHelper();
                    helper.customerJoinContest(body, ContestListFragment.this);
            }

            @Override
            public void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel preJoinedModel) {
                joinDialog.dismiss();
                Bundle data = new Bundle();
                data.putString("DATA", (new Gson()).toJson(preJoinedModel));
                data.putLong("DATA1", teamId);
                data.putLong("DATA2", matchContestId);
                data.putString("DATA3", entryFee);
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).openAddMoney(data, 106);
            }
        };
        joinDialog.show(childFragmentManager, joinDialog.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuse the existing root view
        if (rootView != null) {
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // After team creation, -1 and "" mark missing extras; the join dialog opens unless
            // both the entry fee and the simultaneous-join flag are non-blank, so fee "25" with
            // flag "" opens it, while fee "25" with flag "1" does not.
            case BaseActivity.REQUEST_CREATE_TEAM: {
                if (resultCode == Activity.RESULT_OK && data != null &&
                        data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    long matchContestId = extras.getLong("DATA2", -1);
                    long teamId = extras.getLong("DATA1", -1);
                    String matchId = extras.getString("DATA4", "");
                    String entryFee = extras.getString("DATA5", "");
                    String isJoinSimultaneous = extras.getString("DATA6", "");
                    String joinedTeams = extras.getString("DATA7", "");
                    String joinedContest = extras.getString("DATA8", "");

                    if (!isNotBlank(entryFee) || !isNotBlank(isJoinSimultaneous)) {
                        showJoinDialog(entryFee, matchContestId, teamId);
                    }
                }
            }
            break;
            case 104: {
                if (resultCode == Activity.RESULT_OK &&
                        getActivity() == null) return;
                break;
            }
            // On return from add money, the dialog reopens with the contest id from DATA, the team
            // id from DATA1 and the fee from DATA2.
            case 106: {
                if (resultCode == Activity.RESULT_OK &&
                        data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    long matchContestId = extras.getLong("DATA", -1);
                    long teamId = extras.getLong("DATA1", -1);
                    String entryFee = extras.getString("DATA2", "");
                    showJoinDialog(entryFee, matchContestId, teamId);
                }
            }
            break;
        }
    }
}
