/*
 * Shows the user's past matches in a pull-to-refresh list backed by the application-wide
 * pendingMatches list. initViews builds the list with a MyResultAdapter, attaches
 * MatchClickListener and RefreshListener, and starts the first load. refreshData asks the web
 * helper for past matches with this fragment as the callback. onWebRequestResponse refills the
 * shared list in place, then notifies the adapter and shows or hides the empty-state layout. The
 * list object is never replaced, so the adapter and the click listener always read the same
 * instance.
 */
package app.ui.myresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datepicker.ItemClickSupport;
import app.logging.BaseFragment;
import app.ui.base.BaseApplication;
import app.ui.listeners.CompletionListener;
import app.ui.myresult.adapter.MatchListAdapter;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

public class MyResultFragment extends BaseFragment implements CompletionListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayout noItemLayout;
    public TextView joinContestButton;
    public MatchListAdapter adapter;

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        swipeLayout = rootView.findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeLayout.setOnRefreshListener(new RefreshListener(this));

        noItemLayout = rootView.findViewById(R.id.ll_no_item);
        // The empty-state layout stays hidden until a successful response shows whether there are
        // any matches.
        setViewVisibility(noItemLayout, View.GONE);
        // The adapter holds pendingMatches by reference, so the clear and addAll in
        // onWebRequestResponse change what it displays.
        adapter= new MyResultAdapter(this, getHostActivity(), MyApplication.getInstance().pendingMatches);
        recyclerView.setNestedScrollingEnabled(true);
        RecyclerView.LayoutManager layoutManager = createVerticalLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new MatchClickListener(this);

        // This must run after swipeLayout is assigned, because refreshData returns early while
        // swipeLayout is null.
        refreshData();
        joinContestButton = rootView.findViewById(R.id.tv_join_contest);
        joinContestButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment's view is recreated, the existing root view is returned instead of
        // inflating a new one.
        if (rootView != null) {
            return rootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void refreshData() {
        // Before initViews has run there is no spinner, and no request is sent.
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setRefreshing(true);
        getWebRequestHelper().getCustomerPastMatches(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_join_contest) {
            // The join-contest button leaves the screen through a back press.
            getHostActivity().onBackPressed();
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The spinner is stopped for every response, including 401, 412, error and null replies.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        super.onWebRequestResponse(webRequest);
        // For 401 and 412, only the base handler runs; the list and the empty state are left
        // unchanged.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            // Request id 25 is the only case handled; responses with other ids do nothing beyond
            // stopping the spinner and calling the base handler.
            case 25:
                UpcomingMatchesResponseModel response = webRequest.getResponsePojo(UpcomingMatchesResponseModel.class);
                // A null parsed body leaves the current list on screen unchanged.
                if (response == null) {
                } else if (response.isError()) {
                    if (!isActivityFinishing()) {
                        showToast(response.getMessage());
                    }
                } else {
                    // The clear and the refill run under tickLock, so other code that locks the
                    // same object never sees the list half-replaced.
                    synchronized (MyApplication.getInstance().tickLock) {
                        List<MatchModel> matches = response.getData();
                        ((MyApplication) BaseApplication.instance).pendingMatches.clear();
                        if (matches != null && matches.size() > 0) {
                            ((MyApplication) BaseApplication.instance).pendingMatches.addAll(matches);
                        }

                        // Views are updated only while the host activity is not finishing.
                        if (!isActivityFinishing()) {
                            adapter.notifyDataSetChanged();
                            if ( MyApplication.getInstance().pendingMatches.size () > 0 ) {
                                setViewVisibility(noItemLayout, View.GONE);
                            } else {
                                setViewVisibility(noItemLayout, View.VISIBLE);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fargment_my_result;
    }
}
