/*
 * Lists the contests of one category for the application's current match, with a countdown header,
 * a category banner built from intent extras, three sort buttons, pull-to-refresh and a join flow.
 * loadContests starts a web request; for request id 80, onWebRequestPreResponse sorts the parsed
 * list by the current sort choice and stores it back on the request, and onWebRequestResponse
 * copies it into the shared contests list and notifies the adapter. Sort taps change
 * selectedSortView and sortDirection, then updateSortIcons shows the matching icon and triggers
 * sortFilter, whose publishResults re-sorts contests in place through the single shared
 * sortComparator. Joining goes through showJoinDialog, joinContest and request id 16, whose
 * success updates the stored wallet and reloads the list; onActivityResult can reopen the dialog
 * after team creation or adding money. The activity is also registered in tickListeners while
 * resumed, so onComplete refreshes the header.
 */
package com.app.ui.main.cricket.contest.contestfilter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.ui.listeners.CompletionListener;
import app.ui.main.cricket.contest.contestfilter.listeners.ContestFilterAdapter;
import app.ui.main.cricket.contest.contestfilter.listeners.ContestFilterItemClickListener;
import app.ui.main.cricket.contest.contestfilter.listeners.ContestFilterRefreshListener;
import app.ui.main.cricket.contest.contestfilter.adapter.ContestListAdapter;
import app.ui.contest.join.JoinContestDialogFragment;
import app.datepicker.ItemClickSupport;
import com.google.gson.Gson;

import com.app.model.ContestCategoryModel;
import com.app.model.ContestModel;
import com.app.model.MatchModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.CustomerJoinContestRequestModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.model.webresponsemodel.MatchContestFilterResponseModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContestFilterActivity extends BaseActivity implements CompletionListener
{
    public ToolbarFragment toolbarFragment;
    public SwipeRefreshLayout swipeRefresh;
    public TextView timerText, categoryName, categoryDescription;
    public RelativeLayout categoryImageLayout;
    public ImageView categoryImage, discountImage;
    public ProgressBar categoryProgress;
    public RecyclerView recyclerView;
    public ContestListAdapter contestAdapter;
    /**
     * Updates clear and refill this list instead of assigning a new one, so the object given to
     * the adapter's constructor stays the one being changed.
     */
    public List<ContestModel> contests = new ArrayList<>();
    public LinearLayout sortWinningsLayout, sortEntryFeeLayout, sortWinnersLayout;
    public ImageView sortWinningsIcon, sortEntryFeeIcon, sortWinnersIcon;

    public MatchContestResponseModel.DetailBean detail;

    public JoinContestDialogFragment joinDialog;

    /**
     * Holds one of the three sort icon views, or null when no sort is chosen; its id selects the
     * sort field in publishResults and onWebRequestPreResponse, and its rotation shows the
     * direction.
     */
    public View selectedSortView = null;
    /** 0 sorts low to high, 1 sorts high to low **/
    public int sortDirection = 0;
    /**
     * Used only for its publishResults step, reached through filter() in updateSortIcons, to
     * re-sort contests by the current selection and refresh the adapter.
     */
    public Filter sortFilter = new Filter()
    {
        @Override
        public FilterResults performFiltering(CharSequence constraint)
        {
            // Filter runs this on its worker thread, so the shared contests list is not touched
            // here. publishResults sorts it in place on the UI thread and notifies the adapter.
            // No FilterResults are built because the sort changes the list itself.
            return null;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results)
        {
            // selectedSortView must be non-null here, which updateSortIcons ensures before
            // calling filter.
            switch (selectedSortView.getId())
            {
                case R.id.iv_sort_total_winnings:
                    // Icon ids map to comparator fields: total winnings is 1, entry fee is 2 and
                    // winners is 3, the same mapping onWebRequestPreResponse uses.
                    sortContests(contests, 1, sortDirection);
                    break;

                case R.id.iv_sort_entry_fee:
                    sortContests(contests, 2, sortDirection);
                    break;

                case R.id.iv_sort_winners:
                    sortContests(contests, 3, sortDirection);
                    break;
            }
            if (contestAdapter != null && !isFinishing())
                contestAdapter.notifyDataSetChanged();
        }
    };

    /**
     * A single instance whose sortField and sortOrder are set by sortContests right before each
     * sort, so every sort in this activity shares and overwrites that state.
     */
    public ContestFilterActivity.SortComparator sortComparator = new ContestFilterActivity.SortComparator()
    {
        @Override
        public int compare(final ContestModel contestModel1, final ContestModel contestModel2)
        {
            int compare = 1;
            // Order 1 swaps the arguments to sort high to low. Example: total prices 500 and 1000
            // with order 1 give Double.compare(1000, 500) = 1, so the 500 contest is placed after
            // the 1000 one.
            if (sortField == 1)
            {
                if (sortOrder == 1)
                    compare = Double.compare(contestModel2.getTotal_price(), contestModel1.getTotal_price());
                else
                    compare = Double.compare(contestModel1.getTotal_price(), contestModel2.getTotal_price());
            }
            else if (sortField == 2)
            {
                if (sortOrder == 1)
                    compare = Double.compare(contestModel2.getEntry_fees(), contestModel1.getEntry_fees());
                else
                    compare = Double.compare(contestModel1.getEntry_fees(), contestModel2.getEntry_fees());
            }
            else if (sortField == 3)
            {
                if (sortOrder == 1)
                    compare = Long.compare(contestModel2.getTotal_winners(), contestModel1.getTotal_winners());
                else
                    compare = Long.compare(contestModel1.getTotal_winners(), contestModel2.getTotal_winners());
            }
            return compare;
        }
    };

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_contest_filter;
    }

    @Override
    public void initViews()
    {
        super.initViews();

        /** Loads toolbar **/
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment)
        {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }

        // Pulling down calls ContestFilterRefreshListener with this activity; the spinner is
        // switched on in loadContests and off when the id 80 response arrives.
        swipeRefresh = findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new ContestFilterRefreshListener(this));

        /** Assigns match header **/
        TextView matchNameText = (TextView) findViewById(R.id.tv_match_name);
        timerText = (TextView) findViewById(R.id.tv_timer_time);

        categoryImageLayout = (RelativeLayout) findViewById(R.id.rl_cat_image);
        categoryImage = findViewById(R.id.iv_contest_cat);
        categoryProgress = findViewById(R.id.pb_iv_contest_cat);
        categoryName = findViewById(R.id.tv_contest_cat_name);
        categoryDescription = findViewById(R.id.tv_contest_cat_des);
        discountImage = findViewById(R.id.iv_discount_image);

        LinearLayout filterLayout = (LinearLayout) findViewById(R.id.ll_filters_lay);

        sortWinningsLayout = findViewById(R.id.ll_sort_winnings);
        // The three sort rows use this activity as their click listener, and onClick dispatches on
        // the row id.
        sortWinningsLayout.setOnClickListener(this);
        sortEntryFeeLayout = findViewById(R.id.ll_sort_entry_fee);
        sortEntryFeeLayout.setOnClickListener(this);
        sortWinnersLayout = findViewById(R.id.ll_sort_winners);
        sortWinnersLayout.setOnClickListener(this);

        sortWinningsIcon = findViewById(R.id.iv_sort_total_winnings);
        sortEntryFeeIcon = findViewById(R.id.iv_sort_entry_fee);
        sortWinnersIcon = findViewById(R.id.iv_sort_winners);

        /** 1 preselects the entry fee sort, 2 the total winnings sort **/
        int sortType = (getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("DATA8", 0));

        if (sortType == 1)
        {
            // A preselected entry fee sort starts low to high and a preselected winnings sort
            // starts high to low, the same defaults onClick uses on a first tap.
            selectedSortView = sortEntryFeeIcon;
            sortDirection = 0;
        }
        else if(sortType == 2) {
            selectedSortView = sortWinningsIcon;
            sortDirection = 1;
        }

        updateHeader();

        // "0" selects the all-contests layout with no banner; missing extras give "" from
        // getCategoryFilter, which takes the category branch instead.
        if (getCategoryFilter().equalsIgnoreCase("0"))
        {
            setViewVisibility(categoryImageLayout, View.GONE);
            setViewVisibility(categoryDescription, View.GONE);
            setViewVisibility(discountImage, View.GONE);
            // contests is still empty when initViews first runs, since loadContests comes later;
            // the count form reads, for example, "All Contests (12)".
            if (contests.size() == 0)
            {
                categoryName.setText("All Contests");
            }
            else
                categoryName.setText(new StringBuilder("All Contests ").append('(').append(contests.size()).append(')'));
        }
        else
        {
            // Each missing extra becomes an empty string, so the banner shows blank text rather
            // than failing.
            String catDataTitle = (getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA1", ""));
            String catData6Description = (getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA6", ""));
            String categoryImageUrl = (getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA2", ""));
            categoryName.setText(catDataTitle);
            categoryDescription.setText(catData6Description);

            loadImage(this, categoryImage, categoryProgress, categoryImageUrl, R.mipmap.ic_launcher_round);

            // The discount image appears only when DATA7 is true; its width and height come from
            // getDiscountImageSizeForCategory with the category and discount types, index 0 being
            // width and index 1 height.
            if ((getIntent().getExtras() != null && getIntent().getExtras().getBoolean("DATA7", false)))
            {
                int categoryType = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("DATA4", 0);
                int discountType = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("DATA5", 0);
                int[] imageSize = ContestCategoryModel.getDiscountImageSizeForCategory(categoryType, discountType);

                // The cast to LinearLayout.LayoutParams requires the discount image's parent in
                // the layout to be a LinearLayout.
                ViewGroup.LayoutParams layoutParams = discountImage.getLayoutParams();
                ((LinearLayout.LayoutParams) layoutParams).width = imageSize[0];
                ((LinearLayout.LayoutParams) layoutParams).height = imageSize[1];
                discountImage.setLayoutParams(layoutParams);
                String image = (getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA3", ""));
                loadImage(this, discountImage, null, image, R.mipmap.ic_launcher_notification);
                setViewVisibility(discountImage, View.VISIBLE);
            }
            else
                setViewVisibility(discountImage, View.GONE);
        }

        // false only sets icon visibility and rotation; no sort runs yet because the list is empty
        // and the adapter is not created.
        updateSortIcons(false);

        recyclerView = findViewById(R.id.recycler_view);
        // The adapter gets the activity twice along with the shared contests list that later
        // responses refill.
        contestAdapter = new ContestFilterAdapter(this, this, contests);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(contestAdapter);
        new ItemClickSupport(recyclerView).onItemClickListener = new ContestFilterItemClickListener(this);

        // Called after the adapter is attached, so the response handler has an adapter to notify.
        loadContests();
    }

    public String getCategoryFilter()
    {
        // Sent as the category argument of the contests request and also decides the banner layout
        // in initViews.
        return getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA", "");
    }

    public void loadContests()
    {
        // Without a current match no request is made and the refresh spinner is not turned on.
        if (getMatch() != null)
        {
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(true);

            // Its response is handled by the id 80 branches of onWebRequestPreResponse and
            // onWebRequestResponse.
            getWebRequestHelper().getMatchCategoryContests(getMatch().getId(), getMatch().getMatch_id(), getCategoryFilter(), this);
        }
    }

    public MatchModel getMatch()
    {
        return MyApplication.getInstance().currentMatch;
    }

    private void joinContest(String entryFees, long matchContestId, long customerTeamId)
    {
        if (getMatch() != null)
        {
            // The progress bar shown here is dismissed at the start of onWebRequestResponse for
            // request id 16.
            displayProgressBar(false, "");

            CustomerJoinContestRequestModel customerJoinContestRequestModel = new CustomerJoinContestRequestModel();
            // The team id is sent as a string while the contest id stays a long.
            customerJoinContestRequestModel.customer_team_id = String.valueOf(customerTeamId);
            customerJoinContestRequestModel.match_unique_id = getMatch().getMatch_id();
            customerJoinContestRequestModel.match_contest_id = matchContestId;

            // entry_fees is sent only when it passes isNotBlank. Otherwise the request model
            // keeps its own value.
            if (isNotBlank(entryFees))
                customerJoinContestRequestModel.entry_fees = entryFees;

            // Success is handled in the id 16 branch of onWebRequestResponse, which closes the
            // dialog, updates the wallet and reloads contests.
            getWebRequestHelper().customerJoinContest(customerJoinContestRequestModel, this);
        }
    }

    public final void showJoinDialog(final String entryFees, final long matchContestId, final long customerTeamId)
    {
        // -1 is the default onActivityResult uses for missing ids, so a result without either id
        // opens no dialog.
        if (matchContestId != -1 && customerTeamId != -1)
        {
            Bundle bundle = new Bundle();
            bundle.putLong("DATA", matchContestId);
            bundle.putString("DATA4", entryFees);
            bundle.putString("DATA3", String.valueOf(customerTeamId));

            // The listener is set after creation; onConfirm starts the join request with the same
            // fee and ids that were passed to this method.
            joinDialog = JoinContestDialogFragment.newInstance(bundle);
            joinDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener()
            {
                @Override
                public void onConfirm()
                {
                    joinContest(entryFees, matchContestId, customerTeamId);
                }

                @Override
                public void onPreJoined(final CustomerJoinContestResponseModel.PreJoinedModel opponentModel)
                {
                    // The dialog is closed before add-money opens with request code 106; a
                    // successful result returns through onActivityResult, which calls
                    // showJoinDialog again.
                    joinDialog.dismiss();

                    Bundle bundle = new Bundle();
                    // The opponent model is sent as a JSON string made with Gson because the
                    // bundle only carries simple values.
                    bundle.putString("DATA", new Gson().toJson(opponentModel));
                    bundle.putLong("DATA1", customerTeamId);
                    bundle.putLong("DATA2", matchContestId);
                    bundle.putString("DATA3", entryFees);

                    // Skips navigation when the activity is already closing.
                    if (!isFinishing())
                        openAddMoney(bundle, 106);
                }
            };

            joinDialog.show(getSupportFragmentManager(), joinDialog.getClass().getSimpleName());
        }
    }

    public final void updateHeader()
    {
        if (getMatch() != null)
        {
            toolbarFragment.titleText.setText(getMatch().getShortName());
            // Runs on each tick through onComplete, so the remaining time text and its colour
            // track the match clock.
            timerText.setText(getMatch().getRemainTimeText());
            timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));

            if (getMatch().isMatchTimeExpire())
                handleMatchExpired();
        }
    }

    @Override
    public void onComplete()
    {
        updateHeader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The join dialog opens only when entryFees or entryFeesOther fails isNotBlank.
        if (requestCode == REQUEST_CREATE_TEAM)
        {
            if (resultCode == RESULT_OK)
            {
                if (data != null && data.getExtras() != null)
                {
                    Bundle bundle = data.getExtras();
                    final long matchContestId = bundle.getLong("DATA2", -1);
                    final long customerTeamId = bundle.getLong("DATA1", -1);
                    final String preferredPrice = bundle.getString("DATA4", "");
                    final String entryFees = bundle.getString("DATA5", "");
                    final String entryFeesOther = bundle.getString("DATA6", "");
                    final String contestAmountJoined = bundle.getString("DATA7", "");
                    final String contestSpotsJoined = bundle.getString("DATA8", "");

                    // Example: entryFees "10" and entryFeesOther "" make the second check fail, so
                    // isEntryFeesGreater is true and the dialog opens; the other extras read above
                    // do not affect this choice.
                    boolean isEntryFeesGreater = !isNotBlank(entryFees) || !isNotBlank(entryFeesOther);

                    if (isEntryFeesGreater)
                    {
                        showJoinDialog(entryFees, matchContestId, customerTeamId);
                    }
                }
            }
        }
        else if (requestCode == 104)
        {
            // A successful result for request 104 refetches the contest list.
            if (resultCode == RESULT_OK)
                loadContests();
        }
        else if (requestCode == 106)
        {
            if (resultCode == RESULT_OK)
            {
                if (data != null && data.getExtras() != null)
                {
                    Bundle bundle = data.getExtras();
                    // The 106 result carries contest id, team id and fee under DATA, DATA1 and
                    // DATA2, which are different keys from those in the bundle sent to add-money.
                    final long matchContestId = bundle.getLong("DATA", -1);
                    final long customerTeamId = bundle.getLong("DATA1", -1);
                    final String entryFees = bundle.getString("DATA2", "");

                    showJoinDialog(entryFees, matchContestId, customerTeamId);
                }
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Tapping the active sort flips its direction; choosing another sort sets that sort's own
        // default. Example: the first tap on winnings gives 1 (high to low), a second tap gives 0,
        // and switching to entry fee gives 0.
        switch (v.getId())
        {
            case R.id.ll_sort_winners:
                if(selectedSortView != null)
                {
                    if(selectedSortView.getId() != sortWinnersIcon.getId())
                    {
                        selectedSortView = sortWinnersIcon;
                        sortDirection = 1;
                    }
                    else
                        sortDirection = sortDirection == 0 ? 1 : 0;
                }
                else
                {
                    selectedSortView = sortWinnersIcon;
                    sortDirection = 1;
                }
                updateSortIcons(true);
                break;
            case R.id.ll_sort_entry_fee:
                if(selectedSortView != null)
                {
                    if(selectedSortView.getId() != sortEntryFeeIcon.getId())
                    {
                        selectedSortView = sortEntryFeeIcon;
                        sortDirection = 0;
                    }
                    else
                        sortDirection = (sortDirection == 0 ? 1 : 0);
                }
                else
                {
                    selectedSortView = sortEntryFeeIcon;
                    sortDirection = 0;
                }
                updateSortIcons(true);
                break;
            case R.id.ll_sort_winnings:
                if(selectedSortView != null)
                {
                    if(selectedSortView.getId() != sortWinningsIcon.getId())
                    {
                        selectedSortView = sortWinningsIcon;
                        sortDirection = 1;
                    }
                    else
                        sortDirection = sortDirection == 0 ? 1 : 0;
                }
                else
                {
                    selectedSortView = sortWinningsIcon;
                    sortDirection = 1;
                }
                updateSortIcons(true);
                break;
        }
    }

    /**
     * Null or empty lists are left as they are; otherwise the shared comparator's fields are
     * overwritten before Collections.sort, which keeps the original order of equal items.
     */
    public final void sortContests(List<ContestModel> targetList, int sortField, int sortOrder)
    {
        if (targetList != null && targetList.size() > 0)
        {
            sortComparator.sortField = sortField;
            sortComparator.sortOrder = sortOrder;
            Collections.sort(targetList, sortComparator);
        }
    }

    public final void updateSortIcons(boolean filter)
    {
        // With nothing selected all three icons are hidden and no sort runs.
        if(selectedSortView == null)
        {
            setViewVisibility(sortWinningsIcon, View.INVISIBLE);
            setViewVisibility(sortEntryFeeIcon, View.INVISIBLE);
            setViewVisibility(sortWinnersIcon, View.INVISIBLE);
        }
        else
        {
            switch (selectedSortView.getId())
            {
                case R.id.iv_sort_total_winnings:
                    setViewVisibility(sortWinningsIcon, View.VISIBLE);
                    setViewVisibility(sortEntryFeeIcon, View.INVISIBLE);
                    setViewVisibility(sortWinnersIcon, View.INVISIBLE);
                    break;

                case R.id.iv_sort_entry_fee:
                    setViewVisibility(sortWinningsIcon, View.INVISIBLE);
                    setViewVisibility(sortEntryFeeIcon, View.VISIBLE);
                    setViewVisibility(sortWinnersIcon, View.INVISIBLE);
                    break;

                case R.id.iv_sort_winners:
                    setViewVisibility(sortWinningsIcon, View.INVISIBLE);
                    setViewVisibility(sortEntryFeeIcon, View.INVISIBLE);
                    setViewVisibility(sortWinnersIcon, View.VISIBLE);
                    break;
            }

            // Direction 0 turns the selected icon 180 degrees and direction 1 resets it, so the
            // icon matches the order applied.
            if(sortDirection == 0)
                selectedSortView.setRotation(180);
            else
                selectedSortView.setRotation(0);

            // The constraint string is not used for sorting, because publishResults reads
            // selectedSortView instead.
            if (filter && contestAdapter != null && !isFinishing())
                sortFilter.filter(String.valueOf(selectedSortView.getId()));
        }
    }

    /** sortField: 1 total winnings, 2 entry fee, 3 winners **/
    public abstract class SortComparator implements Comparator<ContestModel>
    {
        /**
         * sortOrder 1 means high to low and any other value low to high; both are set by
         * sortContests.
         */
        public int sortField;
        public int sortOrder;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MyApplication application = MyApplication.getInstance();
        if (application.tickListeners.contains(this))
            application.tickListeners.remove(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        if (!application.tickListeners.contains(this))
            application.tickListeners.add(this);
    }

    @Override
    public void onWebRequestPreResponse(final WebRequest request)
    {
        // Unauthorized and precondition-failed responses skip the contest sorting below.
        if (request.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || request.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED)
        {

        }
        else if (80 == request.getWebRequestId())
        {
            MatchContestFilterResponseModel pojo = request.getResponsePojo(MatchContestFilterResponseModel.class);
            if (pojo != null)
            {
                // Sorting happens on the response's own list before onWebRequestResponse copies
                // it, so a new load arrives already in the chosen order; with no selection it is
                // total winnings high to low.
                if (pojo.getData() != null && pojo.getData().size() > 0 && contestAdapter != null)
                {
                    /** Default sort: total winnings, high to low **/
                    if (selectedSortView == null)
                        sortContests(pojo.getData(), 1, 1);
                    else
                    {
                        switch (selectedSortView.getId())
                        {
                            case R.id.iv_sort_total_winnings:
                                sortContests(pojo.getData(), 1, sortDirection);
                                break;

                            case R.id.iv_sort_entry_fee:
                                sortContests(pojo.getData(), 2, sortDirection);
                                break;

                            case R.id.iv_sort_winners:
                                sortContests(pojo.getData(), 3, sortDirection);
                                break;
                        }
                    }
                }
                // Stores the parsed and sorted model on the request, which onWebRequestResponse
                // reads back with getResponsePojo() and a cast.
                request.setResponsePojo(pojo);
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest request)
    {
        // Runs before super and before the status check, so the join progress bar closes for every
        // id 16 response, whatever its status code.
        if (16 == request.getWebRequestId())
            dismissProgressBar();

        super.onWebRequestResponse(request);

        if (request.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || request.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED)
        {

        }
        else if (80 == request.getWebRequestId())
        {
            // The refresh spinner stops whether the response is an error or not.
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(false);

            MatchContestFilterResponseModel pojo = (MatchContestFilterResponseModel) request.getResponsePojo();
            if (pojo != null)
            {
                if (!pojo.isError())
                {
                    detail = pojo.getDetail();
                    // Replaced only on a non-error response; on error the previous list stays and
                    // a toast shows the server message.
                    contests.clear();
                    if (pojo.getData() != null)
                        contests.addAll(pojo.getData());

                    if (!isFinishing())
                        contestAdapter.notifyDataSetChanged();
                }
                else
                {
                    if (!isFinishing())
                        showToast(pojo.getMessage());
                }
            }
        }
        else if (request.getWebRequestId() == 16)
        {
            CustomerJoinContestResponseModel pojo = request.getResponsePojo(CustomerJoinContestResponseModel.class);
            if (pojo != null)
            {
                if (!pojo.isError())
                {
                    if (!isFinishing())
                    {
                        showSuccessMessage(pojo.getMessage());

                        // Any exception while closing the join dialog is ignored, so the wallet
                        // update and reload below still run.
                        try
                        {
                            if (joinDialog != null && joinDialog.getDialog() != null && joinDialog.getDialog().isShowing())
                                joinDialog.dismiss();
                        }
                        catch (Exception ex)
                        {
                        }

                        UserModel user = getUserModel();
                        if (pojo.getData() != null)
                        {
                            if (pojo.getData().getWallet() != null && user != null)
                            {
                                // The wallet from the join response replaces the stored user's
                                // wallet and is saved through saveUserModel.
                                user.setWallet(pojo.getData().getWallet());
                                saveUserModel();
                            }
                        }

                        if (!isFinishing())
                            loadContests();
                    }
                }
                else
                {
                    if (!isFinishing())
                        showToast(pojo.getMessage());
                }
            }
        }
    }
}
