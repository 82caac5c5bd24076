/*
 * Keeps no match list of its own. The adapter is given MyApplication's shared upcomingMatches
 * list, and a response to web request id 8 replaces that list's contents under tickLock. It then
 * notifies the adapter and shows or hides the empty message. refreshData starts the request with
 * "F" and shows the refresh spinner, which onWebRequestResponse stops on every response. A
 * successful response also sets tickCount to the server date and starts the application ticker.
 */
package app.ui.home.upcoming3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseApplication;
import app.logging.BaseFragment;
import app.ui.listeners.CompletionListener;
import app.ui.home.upcoming.adapter2.UpcomingMatchAdapter;
import app.datepicker.ItemClickSupport;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

/**
 * Shows the application-wide upcoming matches list. Refreshes on swipe or page selection, and
 * redraws on onComplete while registered: onResume adds it, onPause removes it.
 */
public class UpcomingMatchesFragment extends BaseFragment implements CompletionListener {

    /**
     * Wraps the shared list directly, so clearing and refilling that list changes what this
     * adapter shows once it is notified.
     */
    public UpcomingMatchAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;

    @Override
    public void setUserVisibleHint(boolean menuVisible) {
        super.setUserVisibleHint(menuVisible);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fargment_home;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefresh = rootView.findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);

        swipeRefresh.setOnRefreshListener(new UpcomingRefreshListener(this));

        emptyText = rootView.findViewById(R.id.tv_no_item);
        // Hidden until a response leaves the list empty.
        setViewVisibility(emptyText, View.GONE);

        adapter = new UpcomingMatchesAdapter(this, getActivity(), MyApplication.getInstance().upcomingMatches);

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(createVerticalLayoutManager());

        recyclerView.setAdapter(adapter);

        // The click listener indexes the same shared list by position, which lines up with the
        // rows because the adapter shows that list.
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new UpcomingMatchClickListener(this);

        // Must come after swipeRefresh is assigned, since refreshData returns early while it is
        // null.
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A retained rootView is returned as is, so the views and adapter set up earlier stay in
        // place.
        if (rootView != null) {
            return rootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication application = MyApplication.getInstance();
        // The contains checks here and in onResume keep at most one registration, so repeated
        // onResume calls do not add duplicates.
        if (application.tickListeners.contains(this)) {
            application.tickListeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        if (!application.tickListeners.contains(this)) {
            application.tickListeners.add(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest request) {

        // The spinner stops for any response, including errors and other request ids, before the
        // base handler runs.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        super.onWebRequestResponse(request);

        // For 401 and 412 responses, only the base handler's processing takes place.
        if (request.getResponseCode() != 401 && request.getResponseCode() != 412) {

            int id = request.getWebRequestId();

            switch (id) {
                case 8:

                    UpcomingMatchesResponseModel response = request.getResponsePojo(UpcomingMatchesResponseModel.class);
                    if (response != null) {
                        if (response.isError()) {
                            if (!isActivityFinishing()) {
                                showToast(response.getMessage());
                            }
                        } else {

                            MyApplication.getInstance().tickCount = response.getServer_date();

                            // Clearing and refilling under tickLock means nothing else that
                            // synchronizes on that lock sees the list between clear and addAll.
                            synchronized (((MyApplication) BaseApplication.instance).tickLock) {

                                List<MatchModel> dl = response.getData();

                                ((MyApplication) BaseApplication.instance).upcomingMatches.clear();
                                // Null or empty data leaves the list empty, which leads to the "No
                                // Upcoming match available" message.
                                if (dl != null && dl.size() > 0) {
                                    ((MyApplication) BaseApplication.instance).upcomingMatches.addAll(dl);
                                }

                                // If the activity is finishing, the shared list is still replaced,
                                // but the adapter is not notified and the ticker is not started.
                                if (!isActivityFinishing()) {
                                    adapter.notifyDataSetChanged();

                                    if (MyApplication.getInstance().upcomingMatches.size() > 0) {
                                        setViewVisibility(emptyText, View.GONE);
                                    } else {
                                        emptyText.setText("No Upcoming match available");
                                        setViewVisibility(emptyText, View.VISIBLE);
                                    }

                                    ((MyApplication) BaseApplication.instance).startTicker();
                                }
                            }
                        }
                    }
            }

        }
    }


    @Override
    public void refreshData() {

        // refreshData is also called from the pager listener and the swipe listener, possibly
        // before initViews has run; this guard makes those calls do nothing.
        if (swipeRefresh == null) return;

        swipeRefresh.setRefreshing(true);
        setViewVisibility(emptyText, View.GONE);
        getWebRequestHelper().getUpcomingMatches("F", this);
    }

    @Override
    public void onComplete() {
        // Skips the redraw once the activity is finishing, and also before initViews while adapter
        // is still null.
        if(isActivityFinishing()) return;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
