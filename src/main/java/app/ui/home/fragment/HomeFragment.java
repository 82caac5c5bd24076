/*
 * Shows live matches in a pull-to-refresh list and reloads them from the server. initViews wires
 * the views, adapter and listeners, then calls refreshData, which shows the spinner and sends an
 * upcoming-matches request with this fragment as the listener. The reply reaches
 * onWebRequestResponse, which refills the application's liveMatches list in place under tickLock,
 * notifies the adapter, toggles the empty message and starts the ticker. The adapter and
 * MatchClickListener both read that list, so the rows and click positions follow its contents.
 */
package app.ui.home.fragment;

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
import app.ui.home.live.LiveMatchAdapter;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

public class HomeFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public TextView emptyText;
    public LiveMatchAdapter matchAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fargment_home;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Returns the view kept from an earlier creation when there is one, so the layout is not
        // built again; otherwise the base class creates it.
        return rootView != null ? rootView : super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        emptyText = rootView.findViewById(R.id.tv_no_item);
        // Hidden until a reply says there are no live matches.
        setViewVisibility(emptyText, View.GONE);
        // The adapter is handed the application's liveMatches list itself, so the in-place refill
        // in onWebRequestResponse followed by notifyDataSetChanged is what updates the rows.
        matchAdapter = new HomeMatchAdapter(this, getActivity(), MyApplication.getInstance().liveMatches);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(matchAdapter);
        // Clicks look up the match by position in the same list the adapter shows.
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new MatchClickListener(this);
        // The first load starts as soon as the views exist.
        refreshData();
    }

    @Override
    public void refreshData() {
        // Before initViews has run there is no spinner to show, so no request is sent.
        if (swipeRefreshLayout == null)
            return;
        swipeRefreshLayout.setRefreshing(true);
        setViewVisibility(emptyText, View.GONE);
        getWebRequestHelper().getUpcomingMatches("L", this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Stops the spinner for every reply, including error codes and replies to other request
        // ids.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        super.onWebRequestResponse(webRequest);
        // For codes 401 and 412 only the base class handling runs; the list and views stay as they
        // were.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412)
            return;

        if (webRequest.getWebRequestId() == 8) {
            UpcomingMatchesResponseModel responseModel = webRequest.getResponsePojo(
                    UpcomingMatchesResponseModel.class);
            if (responseModel != null) {
                if (!responseModel.isError()) {
                    MyApplication.getInstance().tickCount = responseModel.getServer_date();
                    // The clear and refill run while holding tickLock, so other code that locks it
                    // never sees a half-filled list.
                    synchronized (((MyApplication) BaseApplication.instance).tickLock) {
                        List<MatchModel> data = responseModel.getData();
                        ((MyApplication) BaseApplication.instance).liveMatches.clear();
                        // A null or empty data list leaves liveMatches empty after the clear,
                        // which makes the empty message show below.
                        if (data != null && data.size() > 0) {
                            ((MyApplication) BaseApplication.instance).liveMatches.addAll(data);
                        }
                        // The list is refilled even when the activity is finishing; only the view
                        // updates and the ticker start are skipped then.
                        if (!isActivityFinishing()) {
                            matchAdapter.notifyDataSetChanged();
                            if (MyApplication.getInstance().liveMatches.size() > 0) {
                                setViewVisibility(emptyText, View.GONE);
                            } else {
                                emptyText.setText("No Live match available");
                                setViewVisibility(emptyText, View.VISIBLE);
                            }
                            ((MyApplication) BaseApplication.instance).startTicker();
                        }
                    }
                } else {
                    // An error reply keeps the current list and only shows the server's message.
                    if (!isActivityFinishing()) {
                        showToast(responseModel.getMessage());
                    }
                }
            }
        }
    }
}
