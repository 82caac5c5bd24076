/*
 * Lists upcoming matches from a list owned by the application object, which the adapter and the
 * click listener both read. initViews wires up the swipe layout, adapter and click listener, then
 * starts a load. refreshData shows the spinner and sends the request. onWebRequestResponse
 * replaces the shared list's contents under the tick lock, updates the empty-state text and starts
 * the ticker. While resumed, the fragment is registered as a tick listener, so onComplete redraws
 * the rows on each tick.
 */
package app.home.upcoming;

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
import app.ui.home.upcoming.UpcomingTournamentAdapter;
import app.ui.listeners.CompletionListener;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

public class UpcomingMatchesFragment extends BaseFragment implements CompletionListener {
    /**
     * adapter instance
     */
    public UpcomingTournamentAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noItemText;

    @Override
    public int getLayoutId() {
        return R.layout.fargment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root view already has its adapter and listeners wired, so it is returned as is
        // instead of inflating and initializing again.
        if (null != rootView) {
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new UpcomingRefreshListener(this));
        noItemText = (TextView) rootView.findViewById(R.id.tv_no_item);
        setViewVisibility(noItemText, View.GONE);

        // The adapter receives the application's list object itself, so the rows update only when
        // that list is refilled in place and notifyDataSetChanged follows.
        adapter = new UpcomingMatchesAdapter(this, getActivity(), MyApplication.getInstance().upcomingMatches);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new UpcomingMatchClickListener(this);
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Load upcoming matches
     */
    @Override
    public void refreshData() {
        // Calls made before initViews, for example from the pager listener, do nothing because the
        // swipe layout is not set yet.
        if (null == swipeRefreshLayout) return;

        swipeRefreshLayout.setRefreshing(true);
        setViewVisibility(noItemText, View.GONE);
        // The reply comes back through onWebRequestResponse on this fragment, which stops the
        // spinner.
        getWebRequestHelper().getUpcomingMatches("F", this);
    }

    @Override
    public void onPause() {
        super.onPause();

        //Remove from ticker
        MyApplication instance = MyApplication.getInstance();
        if (instance.tickListeners.contains(this))
            instance.tickListeners.remove(this);
    }

    @Override
    public void onComplete() {
        // Ticks that arrive after the activity starts finishing are ignored.
        if (isActivityFinishing()) return;
        if (null != adapter) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Add to ticker
        MyApplication instance = MyApplication.getInstance();
        // The contains check keeps the fragment from being registered twice if onResume runs again
        // without a matching onPause.
        if (!instance.tickListeners.contains(this))
            instance.tickListeners.add(this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        //stop refreshing
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);

        // The spinner is already off before this point, so responses with code 401 or 412, which
        // return here after the base handler runs, do not leave it spinning.
        super.onWebRequestResponse(webRequest);
        //Handle rest request completion events
        if ((webRequest.getResponseCode() == 401) || (webRequest.getResponseCode() == 412)) return;

        int id = webRequest.getWebRequestId();
        switch (id) {
            // Only request id 8 is handled; any other id falls through with no effect.
            case 8:
                UpcomingMatchesResponseModel model1 = webRequest.getResponsePojo(UpcomingMatchesResponseModel.class);
                if (!(model1 == null)) {
                    if (!model1.isError()) {
                        //Handle success response
                        //Sync server time with timer count
                        MyApplication.getInstance().tickCount = model1.getServer_date();

                        // Clearing and refilling happen while holding the application's tick lock,
                        // so any code that takes the same lock sees either the old list or the
                        // complete new one.
                        synchronized (((MyApplication) BaseApplication.instance).tickLock) {
                            List<MatchModel> matchModelList = model1.getData();

                            ((MyApplication) BaseApplication.instance).upcomingMatches.clear();
                            //Add to master list
                            if (null != matchModelList && matchModelList.size() > 0)
                                ((MyApplication) BaseApplication.instance).upcomingMatches.addAll(matchModelList);

                            // When the activity is finishing, the list is still replaced, but the
                            // view updates and the ticker start are skipped.
                            if (isActivityFinishing()) return;
                            adapter.notifyDataSetChanged();

                            // A missing or empty data list leaves the shared list empty, so the
                            // no-match text is shown.
                            if (MyApplication.getInstance().upcomingMatches.size() > 0) {
                                setViewVisibility(noItemText, View.GONE);
                            } else {
                                noItemText.setText("No Upcoming match available");
                                setViewVisibility(noItemText, View.VISIBLE);
                            }

                            ((MyApplication) BaseApplication.instance).startTicker();
                        }
                    } else {
                        //Handle server error
                        if (isActivityFinishing()) return;
                        // A server-reported error leaves the previous list untouched and shows the
                        // server's message.
                        showToast(model1.getMessage());
                    }
                }
                break;
        }
    }
}
