/*
 * Shows the contests of one category for the match held in MyApplication.currentMatch, in a
 * RecyclerView that can be sorted by total winnings, entry fee or number of winners. initViews
 * wires the views, fills the header from intent extras, picks an initial sort and calls
 * refreshContests. The contest response (request id 80) is sorted in onWebRequestPreResponse and
 * then copied into the contests list that the adapter reads, in onWebRequestResponse. Sort state
 * lives in selectedSortView and sortOrder; onClick changes it and updateSortIcons applies it
 * through sortFilter. Joining runs showJoinDialog, then joinContest (request id 16), and
 * onActivityResult reopens the dialog after team creation or after the add-money screen (request
 * code 106).
 */
package com.app.ui.main.soccer.contest.contestfilter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import app.contest.filter.adapter.ContestListAdapter;
import app.contest.filter.ContestFilterAdapter;
import app.contest.filter.ContestFilterRefreshListener;
import app.contest.filter.ContestItemClickListener;
import app.ui.contest.join.JoinContestDialogFragment;
import com.google.gson.Gson;
import app.datepicker.ItemClickSupport;
import com.mycrick11.R;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activity itself is set as the click listener on the three sort layouts, so taps on them
 * arrive in the onClick override below.
 */
public class ContestFilterActivity extends BaseActivity implements CompletionListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ToolbarFragment toolbarFragment;

    public JoinContestDialogFragment joinDialog;

    public TextView timerText;
    public RelativeLayout categoryImageLayout;
    public ImageView contestCatImage;
    public ProgressBar catImageProgress;
    public TextView catNameText;
    public TextView catDescText;
    public ImageView discountImage;

    public LinearLayout sortWinningsLayout;
    public LinearLayout sortEntryFeeLayout;
    public LinearLayout sortWinnersLayout;
    public ImageView sortWinningsIcon;
    public ImageView sortEntryFeeIcon;
    public ImageView sortWinnersIcon;

    /**
     * The sort icon that is currently active. Null means the user has chosen no sort, in which
     * case fetched contests are ordered by total winnings, descending. Only non-null values are
     * ever assigned after start-up.
     */
    public View selectedSortView = null;
    /**
     * 1 means descending, because ContestComparator swaps its arguments; 0 means ascending.
     * updateSortIcons shows 0 by rotating the active icon 180 degrees.
     */
    public int sortOrder = 0;

    /**
     * The same list instance is handed to the adapter, so it is always cleared, refilled and
     * sorted in place and never reassigned; a new list would not reach the adapter.
     */
    public List<ContestModel> contests = new ArrayList<>();
    public ContestListAdapter contestAdapter;
    /**
     * Replaced with the response detail on each successful contest fetch.
     */
    public MatchContestResponseModel.DetailBean detail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contest_filter;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Find fragments
        Fragment fragmentToolbar = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragmentToolbar instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) fragmentToolbar;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new ContestFilterRefreshListener(this));

        TextView matchNameText = (TextView) findViewById(R.id.tv_match_name);

        timerText = (TextView) findViewById(R.id.tv_timer_time);
        categoryImageLayout = (RelativeLayout) findViewById(R.id.rl_cat_image);
        contestCatImage = (ImageView) findViewById(R.id.iv_contest_cat);
        catImageProgress = (ProgressBar) findViewById(R.id.pb_iv_contest_cat);
        catNameText = (TextView) findViewById(R.id.tv_contest_cat_name);
        catDescText = (TextView) findViewById(R.id.tv_contest_cat_des);
        discountImage = (ImageView) findViewById(R.id.iv_discount_image);

        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.ll_filters_lay);
        sortWinningsLayout = (LinearLayout) findViewById(R.id.ll_sort_winnings);
        sortWinningsLayout.setOnClickListener(this);
        sortEntryFeeLayout = (LinearLayout) findViewById(R.id.ll_sort_entry_fee);
        sortEntryFeeLayout.setOnClickListener(this);
        sortWinnersLayout = (LinearLayout) findViewById(R.id.ll_sort_winners);
        sortWinnersLayout.setOnClickListener(this);

        sortWinningsIcon = (ImageView) findViewById(R.id.iv_sort_total_winnings);
        sortEntryFeeIcon = (ImageView) findViewById(R.id.iv_sort_entry_fee);
        sortWinnersIcon = (ImageView) findViewById(R.id.iv_sort_winners);

        // Extra DATA8 sets the initial sort: 1 gives entry fee ascending, 2 gives total winnings
        // descending, and any other value leaves no sort. The list is still empty here, so the
        // choice takes effect when onWebRequestPreResponse sorts the first response.
        int defaultSort = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            defaultSort = extras.getInt("DATA8", 0);
        }

        if (defaultSort == 1) {
            selectedSortView = sortEntryFeeIcon;
            sortOrder = 0;
        } else if (defaultSort == 2){
            selectedSortView = sortWinningsIcon;
            sortOrder = 1;
        }

        // Timer
        updateTimer();

        // Contest category info
        if (getContestType().equalsIgnoreCase("0")) {
            // All contests
            setViewVisibility(categoryImageLayout, View.GONE);
            // The all-contests header hides the image, description and discount badge.
            setViewVisibility(catDescText, View.GONE);
            setViewVisibility(discountImage, View.GONE);

            // The count reflects the list as it stands during initViews. Contests are only added
            // when a response arrives, and that code does not rewrite this header text.
            if (contests.size() == 0) {
                catNameText.setText("All Contests");
            } else {
                catNameText.setText("All Contests (" + contests.size() + ")");
            }
        } else {
            // Get extras
            String contestCatName = "";
            // For a specific category the header comes from extras: DATA1 name, DATA6 description,
            // DATA2 image URL, DATA7 discount flag, DATA3 discount image URL. Each value falls
            // back to an empty string or false when there are no extras.
            Bundle extras2;
            extras2 = getIntent().getExtras();
            if (extras2 != null) {
                contestCatName = extras2.getString("DATA1", "");
            }

            String contestCatDes = "";
            extras2 = getIntent().getExtras();
            if (extras2 != null) {
                contestCatDes = extras2.getString("DATA6", "");
            }

            String contestCatImage = "";
            extras2 = getIntent().getExtras();
            if (extras2 != null) {
                contestCatImage = extras2.getString("DATA2", "");
            }

            boolean isDiscount = false;
            extras2 = getIntent().getExtras();
            if (extras2 != null) {
                isDiscount = extras2.getBoolean("DATA7", false);
            }

            String discountImg = "";
            extras2 = getIntent().getExtras();
            if (extras2 != null) {
                discountImg = extras2.getString("DATA3", "");
            }

            catNameText.setText(contestCatName);
            catDescText.setText(contestCatDes);
            // this.contestCatImage is the ImageView field; the bare contestCatImage is the local
            // String holding the image URL, which shadows the field inside this block.
            loadImage(this, this.contestCatImage, catImageProgress, contestCatImage, R.mipmap.ic_launcher_round);
            if (isDiscount) {
                int discountValue = 0;
                extras2 = getIntent().getExtras();
                if (extras2 != null) {
                    discountValue = extras2.getInt("DATA4", 0);
                }

                int discountSize = 0;
                extras2 = getIntent().getExtras();
                if (extras2 != null) {
                    discountSize = extras2.getInt("DATA5", 0);
                }

                // The helper gets the discount value (DATA4) and size (DATA5) and returns width at
                // index 0 and height at index 1. These are applied to the layout params before the
                // image loads, so the badge is drawn at that size. The cast assumes the badge sits
                // in a LinearLayout.
                int[] imageDimens = ContestCategoryModel.getDiscountImageSizeForCategory(discountValue, discountSize);
                LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) discountImage.getLayoutParams();
                imageLayoutParams.width = imageDimens[0];
                imageLayoutParams.height = imageDimens[1];
                discountImage.setLayoutParams(imageLayoutParams);
                loadImage(this, discountImage, null, discountImg, R.mipmap.ic_launcher_notification);

                setViewVisibility(discountImage, View.VISIBLE);
            } else {
                setViewVisibility(discountImage, View.GONE);
            }
        }

        // Passing false only updates the icons, since there is nothing to sort yet; true would
        // also run sortFilter.
        updateSortIcons(false);

        // Contests recycler view
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter receives the contests field itself; that shared reference is what lets later
        // in-place updates plus notifyDataSetChanged refresh the screen.
        contestAdapter = new ContestFilterAdapter(this, this, contests);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(contestAdapter);
        // Row taps in the recycler view go to ContestItemClickListener, which is given this
        // activity.
        new ItemClickSupport(recyclerView).onItemClickListener = new ContestItemClickListener(this);

        // Contests service
        refreshContests();
    }

    /**
     * Field 1 compares total_price, 2 compares entry_fees and 3 compares total_winners. Direction
     * 1 compares the second contest against the first, giving descending order; any other value
     * gives ascending. Example: fees 10 and 25 with direction 1 give Double.compare(25, 10) = 1,
     * so 25 comes first. A field outside 1 to 3 returns 1 for every pair.
     */
    public class ContestComparator implements Comparator<ContestModel> {
        public int sortField, sortDirection;

        @Override
        public int compare(ContestModel contest1, ContestModel contest2) {
            int compare = 1;
            if (sortField == 1) {
                compare = sortDirection == 1 ? Double.compare(contest2.getTotal_price(), contest1.getTotal_price()) : Double.compare(contest1.getTotal_price(), contest2.getTotal_price());
            } else if (sortField == 2) {
                compare = sortDirection == 1 ? Double.compare(contest2.getEntry_fees(), contest1.getEntry_fees()) : Double.compare(contest1.getEntry_fees(), contest2.getEntry_fees());
            } else if (sortField == 3) {
                compare = sortDirection == 1 ? Long.compare(contest2.getTotal_winners(), contest1.getTotal_winners()) : Long.compare(contest1.getTotal_winners(), contest2.getTotal_winners());
            }
            return compare;
        }
    }
    /**
     * One instance serves every sort; sortContests overwrites its two fields before each use, so
     * it only holds the parameters of the latest sort.
     */
    public ContestComparator comparator = new ContestComparator();

    /**
     * Reads the DATA extra, or returns an empty string when there are no extras. "0" selects the
     * all-contests header in initViews, and the same value is sent with the contest request.
     */
    public String getContestType() {
        String contestType = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contestType = extras.getString("DATA", "");
        }
        return contestType;
    }

    /**
     * Does nothing while there is no current match. Otherwise it shows the pull-to-refresh
     * spinner, which onWebRequestResponse clears under request id 80, and requests this category's
     * contests for the match's id and match_id.
     */
    public void refreshContests() {
        if (getMatch() != null) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            getWebRequestHelper().getMatchCategoryContests(getMatch().getId(), getMatch().getMatch_id(), getContestType(), this);
        }
    }

    /**
     * Reads shared application state, which can be null; every caller here checks for null before
     * using it.
     */
    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    /**
     * Static, taking the activity explicitly, so the dialog listener can call it with
     * ContestFilterActivity.this. The team id is sent as a String, and entry_fees is set only when
     * not blank. The progress bar shown here is dismissed in onWebRequestResponse under request id
     * 16, whatever the response code.
     */
    public static void joinContest(ContestFilterActivity activity, String entry_fees, long match_contest_id, long customer_team_id) {
        if (activity.getMatch() != null) {
            activity.displayProgressBar(false, "");
            CustomerJoinContestRequestModel requestModel = new CustomerJoinContestRequestModel();
            requestModel.customer_team_id = String.valueOf(customer_team_id);
            requestModel.match_unique_id = activity.getMatch().getMatch_id();
            requestModel.match_contest_id = match_contest_id;
            if (activity.isNotBlank(entry_fees)) {
                requestModel.entry_fees = entry_fees;
            }
            activity.getWebRequestHelper().customerJoinContest(requestModel, activity);
        }
    }

    /**
     * -1 is the default that onActivityResult uses for a missing id, so if either id is missing no
     * dialog appears. The dialog receives the contest id under DATA, the fee under DATA4 and the
     * team id as a String under DATA3.
     */
    public final void showJoinDialog(String entry_fees, long match_contest_id, long customer_team_id) {
        if (match_contest_id != -1 && customer_team_id != -1) {
            Bundle extras = new Bundle();
            extras.putLong("DATA", match_contest_id);
            extras.putString("DATA4", entry_fees);
            extras.putString("DATA3", String.valueOf(customer_team_id));
            joinDialog = JoinContestDialogFragment.newInstance(extras);
            joinDialog.listener = new JoinContestDialogFragment.JoinContestDialogListener() {
                @Override
                public void onConfirm() {
                    // On confirm the join request is sent with the same three values the dialog
                    // was opened with.
                    ContestFilterActivity.joinContest(ContestFilterActivity.this, entry_fees, match_contest_id, customer_team_id);
                }

                @Override
                public void onPreJoined(CustomerJoinContestResponseModel.PreJoinedModel preJoinedData) {
                    // When the join needs more funds, the dialog closes and the add-money screen
                    // opens with request code 106, carrying the pre-join data as JSON plus team
                    // id, contest id and fee. Its result comes back to onActivityResult, which
                    // reopens the dialog.
                    joinDialog.dismiss();
                    Bundle extras1 = new Bundle();
                    extras1.putString("DATA", new Gson().toJson(preJoinedData));
                    extras1.putLong("DATA1", customer_team_id);
                    extras1.putLong("DATA2", match_contest_id);
                    extras1.putString("DATA3", entry_fees);
                    // The check sits after the dialog is dismissed, so a finishing activity loses
                    // the dialog but does not start the next screen.
                    if (isFinishing())
                        return;
                    openAddMoney(extras1, 106);
                }
            };
            joinDialog.show(fragmentManager, joinDialog.getClass().getSimpleName());
        }
    }

    /**
     * Sets the countdown text and its color from the current match and calls handleMatchExpired
     * once the match time has run out. initViews and onComplete both call it; it does nothing
     * without a current match.
     */
    public final void updateTimer() {
        if (getMatch() != null) {
            timerText.setText(getMatch().getRemainTimeText());
            timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));
            if (getMatch().isMatchTimeExpire()) {
                handleMatchExpired();
            }
        }
    }

    /**
     * Sorts the given list in place and skips null or empty lists. It is used both on the shared
     * contests list and on a response's data list before that data is copied.
     */
    public final void sortContests(List<ContestModel> contests, int sortField, int sortDirection) {
        if (contests != null && contests.size() > 0) {
            comparator.sortField = sortField;
            comparator.sortDirection = sortDirection;
            Collections.sort(contests, comparator);
        }
    }

    /**
     * Shows only the active column's arrow, rotated for ascending order. With filter true, and
     * while the adapter exists and the activity is not finishing, it re-sorts the current list
     * through sortFilter. With no selection all three arrows are hidden and nothing is sorted.
     */
    public final void updateSortIcons(boolean filter) {
        if (selectedSortView == null) {
            setViewVisibility(sortWinningsIcon, View.INVISIBLE);
            setViewVisibility(sortEntryFeeIcon, View.INVISIBLE);
            setViewVisibility(sortWinnersIcon, View.INVISIBLE);
        } else {
            switch (selectedSortView.getId()) {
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

            if (sortOrder == 0) {
                selectedSortView.setRotation(180);
            } else {
                selectedSortView.setRotation(0);
            }

            if (filter && contestAdapter != null && !isFinishing()) {
                sortFilter.filter(String.valueOf(selectedSortView.getId()));
            }
        }
    }

    /**
     * The constraint is never read; the sort column comes from selectedSortView at the time
     * filtering runs. performFiltering returns null. publishResults then sorts the shared contests
     * list in place and refreshes the adapter on the UI thread.
     */
    public Filter sortFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            return null;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // selectedSortView is non-null here, because filter is only started from the non-null
            // branch of updateSortIcons and nothing resets it to null.
            switch (selectedSortView.getId()) {
                case R.id.iv_sort_total_winnings:
                    sortContests(contests, 1, sortOrder);
                    break;
                case R.id.iv_sort_entry_fee:
                    sortContests(contests, 2, sortOrder);
                    break;
                case R.id.iv_sort_winners:
                    sortContests(contests, 3, sortOrder);
                    break;
            }
            if (contestAdapter != null && !isFinishing()) {
                contestAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Refreshes the countdown and checks for expiry each time it is called. onResume adds the
     * activity to the application's tickListeners while it is in the foreground.
     */
    @Override
    public void onComplete() {
        updateTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After team creation the ids come from DATA2 (contest) and DATA1 (team) and default to
        // -1. The join dialog opens only when DATA5 and DATA6 are not both non-blank, and DATA5 is
        // what is passed as the fee.
        if (requestCode == REQUEST_CREATE_TEAM) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();

                long match_contest_id = extras.getLong("DATA2", -1);
                long customer_team_id = extras.getLong("DATA1", -1);


                String matchTitle = "";
                matchTitle = extras.getString("DATA4", "");


                String winningsText = "";
                winningsText = extras.getString("DATA5", "");

                String winnerText = "";
                winnerText = extras.getString("DATA6", "");


                String duration = "";
                duration = extras.getString("DATA7", "");

                String entryFees = "";
                entryFees = extras.getString("DATA8", "");

                if (!(isNotBlank(winningsText) && isNotBlank(winnerText))) {
                    showJoinDialog(
                            winningsText,
                            match_contest_id,
                            customer_team_id);
                }
            }
        } else if (requestCode == 104) {
            // A successful result for request code 104 reloads the contest list.
            if (resultCode == RESULT_OK) {
                refreshContests();
            }
        } else if (requestCode == 106) {
            // Returning from add-money reads contest id from DATA, team id from DATA1 and fee from
            // DATA2, then offers the join dialog again; a missing id defaults to -1, and then no
            // dialog appears.
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();

                long match_contest_id = extras.getLong("DATA", -1);
                long customer_team_id = extras.getLong("DATA1", -1);

                String entryFees = "";
                entryFees = extras.getString("DATA2", "");

                showJoinDialog(
                        entryFees,
                        match_contest_id,
                        customer_team_id);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping a different column selects it with its default direction: winnings and winners
        // descending (1), entry fee ascending (0). Tapping the active column flips the direction.
        // Example: winnings is active at 1, a tap sets 0, the arrow rotates 180 degrees and the
        // list re-sorts from lowest to highest total.
        switch (view.getId()) {
            case R.id.ll_sort_winnings:
                if (selectedSortView != null) {
                    if (selectedSortView.getId() != sortWinningsIcon.getId()) {
                        selectedSortView = sortWinningsIcon;
                        sortOrder = 1;
                    } else {
                        sortOrder = (sortOrder == 0) ? 1 : 0;
                    }
                } else {
                    selectedSortView = sortWinningsIcon;
                    sortOrder = 1;
                }
                updateSortIcons(true);
                break;
            case R.id.ll_sort_entry_fee:
                if (selectedSortView != null) {
                    if (selectedSortView.getId() != sortEntryFeeIcon.getId()) {
                        selectedSortView = sortEntryFeeIcon;
                        sortOrder = 0;
                    } else {
                        sortOrder = (sortOrder == 0) ? 1 : 0;
                    }
                } else {
                    selectedSortView = sortEntryFeeIcon;
                    sortOrder = 0;
                }
                updateSortIcons(true);
                break;
            case R.id.ll_sort_winners:
                if (selectedSortView != null) {
                    if (selectedSortView.getId() != sortWinnersIcon.getId()) {
                        selectedSortView = sortWinnersIcon;
                        sortOrder = 1;
                    } else {
                        sortOrder = (sortOrder == 0) ? 1 : 0;
                    }
                } else {
                    selectedSortView = sortWinnersIcon;
                    sortOrder = 1;
                }
                updateSortIcons(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication application = MyApplication.getInstance();
        // Leaving the tick listener set on pause stops timer updates while the activity is in the
        // background; the contains check keeps remove from running when the activity is not
        // registered.
        if (application.tickListeners.contains(this)) {
            application.tickListeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        // The contains check prevents a second registration when onResume runs again without a
        // matching pause.
        if (!application.tickListeners.contains(this)) {
            application.tickListeners.add(this);
        }
    }

    @Override
    public void onWebRequestPreResponse(WebRequest webRequest) {
        // 401 and 412 responses are left unprocessed here and in onWebRequestResponse.
        if ((webRequest.getResponseCode() == 401) || (webRequest.getResponseCode() == 412)) {
            return;
        }

        switch (webRequest.getWebRequestId()) {
            // Sorting happens before delivery, so the list is already ordered when it is copied
            // into contests. With no active column it uses total winnings descending; otherwise it
            // uses the current column and direction. It only sorts when the adapter exists and the
            // data is non-empty.
            case 80:
                // Sort the received contests before the response is delivered
                MatchContestFilterResponseModel responseModel =
                        webRequest.getResponsePojo(MatchContestFilterResponseModel.class);
                if (responseModel != null) {
                    if (responseModel.getData() != null && responseModel.getData().size() > 0 && contestAdapter != null) {
                        if (selectedSortView == null) {
                            sortContests(responseModel.getData(), 1, 1);
                        } else {
                            switch (selectedSortView.getId()) {
                                case R.id.iv_sort_total_winnings:
                                    sortContests(responseModel.getData(), 1, sortOrder);
                                    break;
                                case R.id.iv_sort_entry_fee:
                                    sortContests(responseModel.getData(), 2, sortOrder);
                                    break;
                                case R.id.iv_sort_winners:
                                    sortContests(responseModel.getData(), 3, sortOrder);
                                    break;
                            }
                        }
                    }
                    // The typed model is stored back on the request, and onWebRequestResponse
                    // later reads it with a plain cast of getResponsePojo(), so it receives this
                    // same sorted object.
                    webRequest.setResponsePojo(responseModel);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The join progress bar is dismissed before the super call and before the 401/412 early
        // return, so it closes on those codes too.
        if (16 == webRequest.getWebRequestId()) {
            dismissProgressBar();
        }

        super.onWebRequestResponse(webRequest);
        if ((webRequest.getResponseCode() == 401) || (webRequest.getResponseCode() == 412)) {
            return;
        }

        switch (webRequest.getWebRequestId()) {
            case 80:
                // The spinner is cleared for every contest response that gets past the 401/412
                // return, including error responses.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                MatchContestFilterResponseModel responseModel = (MatchContestFilterResponseModel)
                        webRequest.getResponsePojo();
                if (responseModel != null) {
                    // On success the list contents are replaced in place; null data simply leaves
                    // the list empty. On error the existing rows stay and the server message is
                    // shown.
                    if (!responseModel.isError()) {
                        detail = responseModel.getDetail();
                        contests.clear();
                        if (responseModel.getData() != null) {
                            contests.addAll(responseModel.getData());
                        }
                        if (!isFinishing()) {
                            contestAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (!isFinishing())
                            showToast(responseModel.getMessage());
                    }
                }
                break;
            // For a join response, a finishing activity returns before the dialog is closed, the
            // wallet is updated or contests are reloaded.
            case 16:
                CustomerJoinContestResponseModel responseModel1 =
                        webRequest.getResponsePojo(CustomerJoinContestResponseModel.class);
                if (responseModel1 != null) {
                    if (!responseModel1.isError()) {
                        if (!isFinishing()) {
                            showToast(responseModel1.getMessage());
                        } else {
                            return;
                        }
                        // Any exception while closing the dialog is swallowed, so the wallet
                        // update and reload below still run.
                        try {
                            if (joinDialog != null && joinDialog.getDialog() != null && joinDialog.getDialog().isShowing()) {
                                joinDialog.dismiss();
                            }
                        } catch (Exception e) {
                            // Nothing
                        }

                        UserModel userProfileData = getUserModel();
                        // The new wallet from the response is copied into the stored user model
                        // and saved, but only when the response data, its wallet and the user
                        // model are all present.
                        if (responseModel1.getData() != null && responseModel1.getData().getWallet() != null && userProfileData != null) {
                            userProfileData.setWallet(responseModel1.getData().getWallet());
                            saveUserModel();
                        }

                        if (isFinishing())
                            return;
                        // The list is reloaded after a successful join.
                        refreshContests();
                    } else {
                        if (!isFinishing())
                            showToast(responseModel1.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }
}
