/*
 * Loads the live match list from the server into the application-wide featuredMatches list and
 * shows it in a refreshable list. initViews finds the views and attaches an adapter over that
 * shared list. It then calls refreshData, which turns on the spinner and sends the request.
 * onWebRequestResponse turns the spinner off, refills the shared list under tickLock, redraws the
 * rows and toggles the empty-state layout. Swipe gestures and row taps go to LiveRefreshListener
 * and LiveItemClickListener. The adapter and the click listener both read the same shared list, so
 * a tapped position maps to the row shown.
 */
package app.ui.main.soccer.live;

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
import app.ui.listeners.CompletionListener;
import app.ui.base.BaseApplication;
import app.ui.upcoming.adapter.UpcomingMatchAdapter;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.net.HttpURLConnection;
import java.util.List;

public class LiveFragment extends BaseFragment implements CompletionListener {

    public RecyclerView recyclerView;
    public TextView joinContestText;
    public UpcomingMatchAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout noItemLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fargment_my_live;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new LiveRefreshListener(this));

        noItemLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_item);
        setViewVisibility(noItemLayout, View.GONE);
        // The adapter is built over the application's featuredMatches list, so rows change by
        // refilling that list and calling notifyDataSetChanged, as the response handler does.
        adapter = new LiveAdapter(this, getActivity(), MyApplication.getInstance().featuredMatches);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);

        ItemClickSupport.addTo(recyclerView).onItemClickListener = new LiveItemClickListener(this);

        // This must come after refreshLayout is assigned above, because refreshData returns early
        // while refreshLayout is null.
        refreshData();
        joinContestText = (TextView) rootView.findViewById(R.id.tv_join_contest);

        // The fragment is the click listener, so taps reach onClick below.
        joinContestText.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When a root view already exists, it is returned as is instead of asking the superclass
        // for a new one.
        if (rootView != null) {
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void refreshData() {

        // Before initViews has run, no spinner is shown and no request is sent.
        if (refreshLayout == null) return;

        refreshLayout.setRefreshing(true);
        getWebRequestHelper().getCustomerLiveMatches(LiveFragment.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_join_contest) {
            // The join-contest prompt leaves this screen by acting like a back press.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {


        // The spinner is stopped before any checks, so it also stops for the unauthorized and
        // precondition-failed codes that return early below.
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
        super.onWebRequestResponse(webRequest);
        int code = webRequest.getResponseCode();
        // Responses with code 401 or 412 are handled only by the superclass call above; the list
        // is left unchanged.
        switch (code) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_PRECON_FAILED:
                return;
        }
        int requestId = webRequest.getWebRequestId();
        // Only request id 24 is handled; responses to other requests are ignored here.
        switch (requestId) {
            // live matches request
            case 24: {
                UpcomingMatchesResponseModel responseModel = webRequest.getResponsePojo(UpcomingMatchesResponseModel.class);
                if (responseModel != null) {
                    if (!responseModel.isError()) {
                        // The list is cleared and refilled while holding tickLock. Other code that
                        // synchronizes on the same lock never sees it half-updated.
                        synchronized (MyApplication.getInstance().tickLock) {
                            List<MatchModel> list = responseModel.getData();
                            ((MyApplication) BaseApplication.instance).featuredMatches.clear();
                            if (list != null && list.size() > 0) {
                                ((MyApplication) BaseApplication.instance).featuredMatches.addAll(list);
                            }

                            // The shared list is updated even when the activity is finishing; only
                            // the adapter and view updates are skipped.
                            if (!isActivityFinishing()) {
                                adapter.notifyDataSetChanged();
                                if (MyApplication.getInstance().featuredMatches.size() > 0) {
                                    setViewVisibility(noItemLayout, View.GONE);
                                } else {
                                    setViewVisibility(noItemLayout, View.VISIBLE);
                                }
                            }

                        }
                    } else {
                        // An error reply leaves the current list as it was and only shows the
                        // server's message.
                        if (!isActivityFinishing()) {
                            showToast(responseModel.getMessage());
                        }
                    }
                }
                break;
            }

        }

    }

    @Override
    public void onComplete() {
    }

}
