/*
 * Shows the signed-in user's withdrawal history as a paged, pull-to-refresh list. initViews builds
 * the adapter, divider decoration and the refresh, scroll and click listeners around this
 * activity, then requests page 1 at once. Each request goes through loadHistory, which shows a
 * loading row, and each reply reaches onWebRequestResponse, which hides it and replaces or extends
 * the shared withdrawal list. page and lastPage together decide whether loadNextPage may fetch
 * another page.
 */
package com.app.ui.main.dashboard.profile.myaccount.withdrawlhistory;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.DividerDecoration;
import app.ui.withdrawhistory.DefaultWithdrawHistoryAdapter;
import app.ui.withdrawhistory.WithdrawHistoryDataObserver;
import app.ui.withdrawhistory.WithdrawHistoryItemClickListener;
import app.ui.withdrawhistory.WithdrawHistoryRefreshListener;
import app.ui.withdrawhistory.WithdrawHistoryScrollListener;
import app.ui.withdrawhistory2.WithdrawHistoryAdapter;
import app.datepicker.ItemClickSupport;
import com.app.model.WithdrawHistoryModel;
import com.app.model.webresponsemodel.WithdrawHistoryResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display withdrawal list
 */
public class WithdrawHistoryActivity extends BaseActivity {

    public TextView noItemText;
    public RecyclerView recyclerView;
    public WithdrawHistoryAdapter adapter;
    public SwipeRefreshLayout swipeLayout;

    /**
     * List given to the adapter; page 1 replies clear and refill it, later pages append to it.
     */
    public List<WithdrawHistoryModel> transactions = new ArrayList<>();

    /**
     * Page 0 forces a restart at page 1; lastPage holds 1000 until an empty reply sets it to the
     * current page, which blocks further loads.
     */
    public int lastPage = 1000, page = 0;

    public ToolbarFragment toolbarFragment;

    /**
     * Tracks the last value passed to setLoading, true while a request is outstanding.
     */
    public boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    public void initViews() {
        super.initViews();

        //Fragments
        final Fragment toolbarFragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null && toolbarFragment instanceof BaseFragment) {
            this.toolbarFragment = (ToolbarFragment) toolbarFragment;
            this.toolbarFragment.initToolbar();            // Initialise toolbar
            this.toolbarFragment.attachActivity(this);
        }

        noItemText = findViewById(R.id.tv_no_item);
        setViewVisibility(noItemText, View.GONE);

        recyclerView = findViewById(R.id.recycler_view);
        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeLayout.setOnRefreshListener(new WithdrawHistoryRefreshListener(this));
        recyclerView.setLayoutManager(createVerticalLayoutManager());

        // The decoration and the data observer are both tied to this adapter instance, so it must
        // remain the one attached to the list.
        adapter = new DefaultWithdrawHistoryAdapter(this, this, transactions);
        DividerDecoration dividerDecoration = new DividerDecoration((DefaultWithdrawHistoryAdapter) adapter);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new WithdrawHistoryDataObserver(this, dividerDecoration));
        new ItemClickSupport(recyclerView).onItemClickListener = new WithdrawHistoryItemClickListener(this);
        recyclerView.addOnScrollListener(new WithdrawHistoryScrollListener(this));

        // The first load runs last, after swipeLayout and adapter exist, because setLoading reads
        // both.
        loadNextPage();
    }

    /**
     * Load withdraw history
     */
    public final void loadHistory() {
        // Without a logged-in user no request is sent and no loading row is shown.
        if (getUserModel() != null) {
            setViewVisibility(noItemText, View.GONE);
            setLoading(true);
            // The request carries only the page number, with no type filter.
            getWebRequestHelper().customerWithdrawHistory(page, this);
        }
    }

    /**
     * Load next withdraw history data
     */
    public void loadNextPage() {
        // Example: pages 1 and 2 return rows, page 3 returns none, so lastPage becomes 3 and the
        // next call does nothing until page is reset to 0.
        if (page == 0) {
            page = 1;
            lastPage = 1000;
            loadHistory();
        } else {
            if (lastPage > page) {
                page = page + 1;
                loadHistory();
            }
        }
    }

    /**
     * In a swipe refresh only the refresh indicator changes; otherwise showLoadMore is toggled and
     * the row just past the last withdrawal is announced as inserted or removed.
     */
    public final void setLoading(final boolean loading) {
        this.loading = loading;
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(loading);
        else {
            adapter.showLoadMore = loading;
            List<WithdrawHistoryModel> transactions = adapter.withdrawals;
            if (transactions != null)
                if (loading) {
                    adapter.notifyItemInserted(transactions.size());
                } else adapter.notifyItemRemoved(transactions.size());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fades between screens when leaving.
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Called first so the loading indicator is cleared for every reply, including errors and
        // other request ids.
        setLoading(false);
        super.onWebRequestResponse(webRequest);
        // The base class handles 401 and 412 replies; this screen then leaves the list alone.
        if (webRequest.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || webRequest.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED)
            return;

        switch (webRequest.getWebRequestId()) {

            // Id 46 marks the withdrawal history reply.
            case 46:
                final WithdrawHistoryResponseModel transactionsHistoryResponseModel = webRequest.getResponsePojo(WithdrawHistoryResponseModel.class);
                if (transactionsHistoryResponseModel != null) {
                    if (!transactionsHistoryResponseModel.isError()) {
                        List<WithdrawHistoryModel> transactions = transactionsHistoryResponseModel.getData();

                        // An empty page fixes lastPage at the current page so scrolling stops
                        // fetching.
                        if (transactions.size() == 0) {
                            lastPage = page;
                        }
                        int currentSize = 0;
                        if (page == 1) {
                            this.transactions.clear();
                            this.transactions.addAll(transactions);
                            if (!isFinishing() && adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Appending reports only the new range: with 15 rows held and 5
                            // received, the insert is at position 15 for 5 items.
                            currentSize = this.transactions.size();
                            this.transactions.addAll(transactions);
                            final int newSize = this.transactions.size();
                            if (!isFinishing() && adapter != null && currentSize < newSize)
                                adapter.notifyItemRangeInserted(currentSize, transactions.size());
                        }
                    } else {
                        // Errors keep the existing rows and only show the message as a toast,
                        // unless the activity is closing.
                        if (isFinishing()) {
                            return;
                        }
                        showToast(transactionsHistoryResponseModel.getMessage());
                    }
                    // The server message doubles as the empty-state text whenever no withdrawals
                    // are held.
                    final String message = transactionsHistoryResponseModel.getMessage();
                    if (this.transactions.size() > 0)
                        setViewVisibility(noItemText, View.GONE);
                    else {
                        noItemText.setText(message);
                        setViewVisibility(noItemText, View.VISIBLE);
                    }
                }
                break;
        }
    }
}
