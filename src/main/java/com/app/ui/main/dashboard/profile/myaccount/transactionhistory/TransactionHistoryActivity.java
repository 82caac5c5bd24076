/*
 * Shows the signed-in user's wallet transactions as a paged, pull-to-refresh list filtered by a
 * type chosen in a spinner. Picking a spinner entry stores the type, resets paging and asks the
 * web helper for page 1. Scrolling, refreshing and item clicks go through listener objects built
 * around this activity. Each reply lands in onWebRequestResponse, which replaces or extends the
 * shared transactions list and notifies the adapter. setLoading(true) runs before each request and
 * setLoading(false) on every reply, adding and removing the loading row the adapter draws past the
 * last item, while page and lastPage together decide whether another page may be fetched.
 */
package com.app.ui.main.dashboard.profile.myaccount.transactionhistory;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.DividerDecoration;
import app.ui.transactionhistory.DefaultTransactionHistoryAdapter;
import app.ui.transactionhistory.TransactionHistoryDataObserver;
import app.ui.transactionhistory.TransactionHistoryItemClickListener;
import app.ui.transactionhistory.TransactionHistoryRefreshListener;
import app.ui.transactionhistory.TransactionHistoryScrollListener;
import app.ui.transactionhistory.adapter.TransactionHistoryAdapter;
import app.datepicker.ItemClickSupport;
import com.app.model.TransactionHistoryModel;
import com.app.model.webresponsemodel.TransactionHistoryResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display transaction list
 */
public class TransactionHistoryActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    public TextView noItemText;
    public RecyclerView recyclerView;
    public TransactionHistoryAdapter adapter;
    public SwipeRefreshLayout swipeLayout;

    /**
     * Filter value sent with every request; it starts as All and changes only through spinner
     * selections at positions 0 to 5.
     */
    public String transactionType = "All";
    /**
     * Backing list handed to the adapter in initViews; replies clear it on page 1 and append to it
     * on later pages.
     */
    public List<TransactionHistoryModel> transactions = new ArrayList<>();

    /**
     * Page 0 means paging must restart; lastPage starts at 1000 as a ceiling and drops to the
     * current page once a page comes back empty, which stops further fetches.
     */
    public int lastPage = 1000, page = 0;

    public ToolbarFragment toolbarFragment;
    public Spinner transactionTypeSpinner;

    /**
     * Mirrors the last value passed to setLoading, so it stays true while a history request is
     * outstanding.
     */
    public boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_history;
    }

    /**
     * Wires views and listeners but sends no request itself; the first load is left to
     * onItemSelected on the spinner.
     */
    @Override
    public void initViews() {
        super.initViews();

        //Fragments
        final Fragment toolbarFragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        // The fragment is checked only for BaseFragment before the cast to ToolbarFragment, so the
        // toolbar slot in the layout must hold a ToolbarFragment.
        if (toolbarFragment != null && toolbarFragment instanceof BaseFragment) {
            this.toolbarFragment = (ToolbarFragment) toolbarFragment;
            this.toolbarFragment.initToolbar();            // Initialse toolbar
            this.toolbarFragment.attachActivity(this);
        }

        noItemText = findViewById(R.id.tv_no_item);
        setViewVisibility(noItemText, View.GONE);

        recyclerView = findViewById(R.id.recycler_view);
        transactionTypeSpinner = findViewById(R.id.sp_transaction_type);
        transactionTypeSpinner.setOnItemSelectedListener(this);
        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeLayout.setOnRefreshListener(new TransactionHistoryRefreshListener(this));
        recyclerView.setLayoutManager(createVerticalLayoutManager());

        // The divider decoration is built from this adapter instance and the data observer
        // receives that decoration, so this instance has to remain the one set on the list.
        adapter = new DefaultTransactionHistoryAdapter(this, this, transactions);
        DividerDecoration dividerDecoration = new DividerDecoration((DefaultTransactionHistoryAdapter) adapter);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new TransactionHistoryDataObserver(this, dividerDecoration));
        new ItemClickSupport(recyclerView).onItemClickListener = new TransactionHistoryItemClickListener(this);
        recyclerView.addOnScrollListener(new TransactionHistoryScrollListener(this));

        // Spinner Drop down elements
        ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(this, R.array.transaction_array, android.R.layout.simple_spinner_item);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transactionTypeSpinner.setAdapter(dataAdapter);

    }

    /**
     * Load transaction history
     */
    public final void loadHistory() {
        // Without a logged-in user nothing is sent and the loading state is left untouched.
        if (getUserModel() != null) {
            setViewVisibility(noItemText, View.GONE);
            // The loading row is shown before the call so the reply path can remove it with
            // setLoading(false).
            setLoading(true);
            getWebRequestHelper().customerWalletHistory(page, transactionType, this);
        }
    }

    /**
     * Load next transaction history data
     */
    public void loadNextPage() {
        // Example: after a filter change page is 0, so this requests page 1 and resets lastPage to
        // 1000; later calls step to pages 2, 3 and so on until an empty reply sets lastPage to
        // that page, after which lastPage > page fails and no request is made.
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
     * During a swipe refresh only the refresh indicator is toggled; otherwise the adapter's
     * load-more flag is set and one row at the index equal to the item count is announced, so with
     * 20 items the loading row is inserted or removed at position 20.
     */
    public final void setLoading(final boolean loading) {
        this.loading = loading;
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(loading);
        else {
            adapter.hasLoadMore = loading;
            // If the adapter's list is null the notification is skipped, though hasLoadMore has
            // already been updated.
            List<TransactionHistoryModel> transactions = adapter.transactions;
            if (transactions != null)
                if (loading) {
                    adapter.notifyItemInserted(transactions.size());
                }
                else adapter.notifyItemRemoved(transactions.size());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fades between screens on leaving instead of using the default transition.
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sp_transaction_type:
                // Positions 0 to 5 each pick a type string; any other position keeps the previous
                // type but still restarts paging.
                if (position == 0) {
                    transactionType = "All";
                } else if (position == 1) {
                    transactionType = "Join";
                } else if (position == 2) {
                    transactionType = "Win";
                } else if (position == 3) {
                    transactionType = "Refund";
                } else if (position == 4) {
                    transactionType = "Deposit";
                } else if (position == 5) {
                    transactionType = "Bonus";
                }

                // Resetting page to 0 makes loadNextPage start over at page 1, so the list is
                // replaced when that first page arrives.
                page = 0;
                loadNextPage();
                break;
        }
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> parent) {

    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Loading is cleared before anything else so the loading row or refresh indicator goes
        // away even for errors and other request ids.
        setLoading(false);
        super.onWebRequestResponse(webRequest);
        // For 401 and 412 replies only the base class handling runs and the list is not touched.
        if (webRequest.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || webRequest.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED)
            return;

        switch (webRequest.getWebRequestId()) {

            // Request id 30 is the reply this screen treats as transaction history.
            case 30:
                final TransactionHistoryResponseModel transactionsHistoryResponseModel = webRequest.getResponsePojo(TransactionHistoryResponseModel.class);
                if (transactionsHistoryResponseModel != null) {
                    if (!transactionsHistoryResponseModel.isError()) {
                        List<TransactionHistoryModel> transactions = transactionsHistoryResponseModel.getData();

                        // An empty page caps lastPage at the current page, ending pagination for
                        // this filter.
                        if (transactions.size() == 0) {
                            lastPage = page;
                        }
                        int currentSize = 0;
                        // Page 1 replaces the whole list, so a refresh or filter change never
                        // mixes old rows with new ones.
                        if (page == 1) {
                            this.transactions.clear();
                            this.transactions.addAll(transactions);
                            if (!isFinishing() && adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Later pages append: with 20 rows held and 10 received, insertion is
                            // reported at position 20 for 10 items.
                            currentSize = this.transactions.size();
                            this.transactions.addAll(transactions);
                            final int newSize = this.transactions.size();
                            if (!isFinishing() && adapter != null && currentSize < newSize)
                                adapter.notifyItemRangeInserted(currentSize, transactions.size());
                        }
                    } else {
                        // On a server-reported error the rows are kept and only a toast shows the
                        // message, unless the activity is closing.
                        if (isFinishing()) {
                            return;
                        }
                        showToast(transactionsHistoryResponseModel.getMessage());
                    }
                    // The adapter made in initViews (which the header decoration reads) is kept;
                    // a new one only stands in when there is none.
                    if (adapter == null) {
                        adapter = new TransactionHistoryAdapter(this, this.transactions);
                        recyclerView.setAdapter(adapter);
                    }

                    // When no rows are held the server's message becomes the empty-state text, for
                    // both success and error replies.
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
