/*
 * Shows the application-wide liveMatches list in a swipe-refreshable RecyclerView and reloads it
 * from the server. initViews wires the views, the adapter over that list and the click listener,
 * then calls refreshData. refreshData starts the spinner and sends the upcoming-matches request.
 * onWebRequestResponse stops the spinner and, on success, refills liveMatches under tickLock,
 * refreshes the adapter and the empty-state text, and starts the ticker. The adapter and the click
 * listener both read the same list, so the list is refilled in place rather than replaced.
 */
package app.ui.home.upcoming.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datepicker.ItemClickSupport;
import app.logging.BaseFragment;
import app.ui.base.BaseApplication;
import app.ui.home.upcoming.list.MatchListAdapter;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

public class UpcomingFragment extends BaseFragment {


    public RecyclerView recyclerView;
    public MatchListAdapter matchAdapter;
    public TextView noItemText;
    /**
     * Null until initViews. refreshData treats null as "views not built yet".
     */
    public SwipeRefreshLayout swipeLayout;


    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fargment_home;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = getView().findViewById(R.id.recycler_view);
        swipeLayout = getView().findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeLayout.setOnRefreshListener(new RefreshListener(this));
        noItemText = getView().findViewById(R.id.tv_no_item);
        setViewVisibility(noItemText, View.GONE);
        // The adapter holds liveMatches itself, so whatever the response handler puts in that list
        // is what the rows show.
        matchAdapter = new UpcomingMatchListAdapter(this, getActivity(), MyApplication.getInstance().liveMatches);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(matchAdapter);
        // The click listener indexes the same list by position.
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new ItemClickListener(this);
        // The first load starts as soon as the views are wired.
        refreshData();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // When the fragment already has a view, that view is returned, so the layout is not
        // inflated again.
        if (getView() != null) {
            return getView();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void refreshData() {
        // Before initViews there is nothing to update, so no request is sent.
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setRefreshing(true);
        setViewVisibility(noItemText, View.GONE);
        // The fragment receives the reply in onWebRequestResponse.
        getWebRequestHelper().getUpcomingMatches("L", this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The spinner stops on every reply, whatever its code or request id, before the base class
        // handles it.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        super.onWebRequestResponse(webRequest);
        // 8 is the id of the upcoming matches request
        if (webRequest.getResponseCode() != 401 &&
                webRequest.getResponseCode() != 412 &&
                webRequest.getWebRequestId() == 8) {
            // Only request 8 with a code other than 401 or 412 gets here. A null model is ignored.
            UpcomingMatchesResponseModel responseModel = webRequest.getResponsePojo(UpcomingMatchesResponseModel.class);
            if (responseModel != null) {
                if (!responseModel.isError()) {
                    // tickCount takes the server date before the list is refilled.
                    MyApplication.getInstance().tickCount = responseModel.getServer_date();
                    // The lock is held while the list is cleared and refilled, so code that also
                    // locks tickLock never sees it half-built.
                    synchronized (((MyApplication) BaseApplication.instance).tickLock) {

                        List<MatchModel> matchModels = responseModel.getData();

                        ((MyApplication) BaseApplication.instance).liveMatches.clear();
                        // Null or empty data leaves the list empty, which later shows the "No Live
                        // match available" text.
                        if (matchModels != null && matchModels.size() > 0) {
                            ((MyApplication) BaseApplication.instance).liveMatches.addAll(matchModels);
                        }

                        // When the activity is finishing, the list is still updated, but the
                        // adapter, text and ticker are left alone.
                        if (!isActivityFinishing()) {
                            matchAdapter.notifyDataSetChanged();
                            if (MyApplication.getInstance().liveMatches.size() > 0) {
                                setViewVisibility(noItemText, View.GONE);
                            } else {
                                noItemText.setText("No Live match available");
                                setViewVisibility(noItemText, View.VISIBLE);
                            }
                            ((MyApplication) BaseApplication.instance).startTicker();
                        }
                    }
                } else if (!isActivityFinishing()) {
                    // When the error flag is set, the server's message is shown as a toast and the
                    // list is left unchanged.
                    showToast(responseModel.getMessage());
                }
            }
        }
    }


}
