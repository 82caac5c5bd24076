/*
 * Shows the matches returned by the upcoming-matches request, which are kept in
 * MyApplication.completedMatches. initViews wires the recycler, swipe layout, adapter and click
 * listener, then calls refreshData. refreshData starts the spinner and sends the request with this
 * fragment as the callback. onWebRequestResponse stops the spinner, replaces the shared list's
 * contents under tickLock, refreshes the adapter and the no-results label, and starts the
 * application ticker. The adapter and MatchClickListener both read that same list object, so it is
 * cleared and refilled in place rather than replaced.
 */
package app.ui.matches;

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
import app.ui.matches.adapter.MatchListAdapter;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

public class UpcomingMatchesFragment extends BaseFragment
{
    /**
     * Compared with webRequest.getWebRequestId() to pick out the matches response among the
     * responses delivered to this fragment.
     */
    private final int UPCOMING_MATCHES = 8;

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

    }

    public RecyclerView recyclerView;
    public TextView noItemText;
    public SwipeRefreshLayout swipeRefresh;
    public MatchListAdapter matchesAdapter;

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefresh = rootView.findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange,
                R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new MatchesRefreshListener(this));
        noItemText = (TextView) rootView.findViewById(R.id.tv_no_item);
        setViewVisibility(noItemText, View.GONE);
        // The adapter keeps a reference to the application's list, so the clear and addAll in
        // onWebRequestResponse show up after notifyDataSetChanged without building a new adapter.
        matchesAdapter = new UpcomingMatchesAdapter(this, getActivity(), MyApplication.getInstance().completedMatches);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(matchesAdapter);
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new MatchClickListener(this);
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fargment_home;
    }


    @Override
    public View onCreateView(LayoutInflater localLayoutInflater,
                             ViewGroup paramViewGroup, Bundle paramBundle)
    {
        // Reuse the already created root view if there is one
        return (this.rootView != null) ? this.rootView : super.onCreateView(localLayoutInflater, paramViewGroup, paramBundle);
    }

    @Override
    public void refreshData() {
        // Until initViews has found the swipe layout nothing is requested, because the spinner and
        // label cannot be updated yet.
        if(swipeRefresh==null)return;
        swipeRefresh.setRefreshing(true);
        setViewVisibility(noItemText, View.GONE);
        // The response arrives in onWebRequestResponse because this fragment is passed as the
        // callback.
        getWebRequestHelper().getUpcomingMatches("R",
                UpcomingMatchesFragment.this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest)
    {
        // The spinner is stopped first so that it ends on every response, including the 401/412
        // and error paths that return early.
        if(swipeRefresh!=null) swipeRefresh.setRefreshing(false);
        super.onWebRequestResponse(webRequest);
        // For codes 401 and 412 only the base class handling runs, and the current list is left as
        // it was.
        if(webRequest.getResponseCode() == 401
        ||webRequest.getResponseCode()==412)
        {
            return;
        }

        if (webRequest.getWebRequestId() == UPCOMING_MATCHES)
        {
            UpcomingMatchesResponseModel responseModel = webRequest.getResponsePojo(UpcomingMatchesResponseModel.class);
            if (responseModel != null) {

                if (!responseModel.isError())
                {
                    MyApplication.getInstance().tickCount = responseModel.getServer_date();
                    // Holding tickLock while the list is cleared and refilled keeps code that
                    // synchronizes on the same lock from seeing it half-filled.
                    synchronized (((MyApplication) BaseApplication.instance).tickLock) {

                        List<MatchModel> completedMatches = responseModel.getData();
                        ((MyApplication) BaseApplication.instance).completedMatches.clear();
                        // A null or empty data list leaves the shared list empty, which makes the
                        // no-results text appear below.
                        if (completedMatches != null && completedMatches.size() > 0) {
                            ((MyApplication) BaseApplication.instance).completedMatches.addAll(completedMatches);
                        }
                        // Returning here still leaves the list refilled, but skips the adapter
                        // refresh, the label update and startTicker.
                        if (isActivityFinishing()) return;
                        // Notify the adapter that its data changed
                        matchesAdapter.notifyDataSetChanged();

                        if (MyApplication.getInstance().completedMatches.size() > 0)
                        {
                            setViewVisibility(noItemText, View.GONE);
                        }
                        else
                        {
                            noItemText.setText("No Results available");
                            setViewVisibility(noItemText, View.VISIBLE);
                        }
                        ((MyApplication) BaseApplication.instance).startTicker();
                    }
                }
                else
                {
                    if (isActivityFinishing())
                        return;
                    showToast(responseModel.getMessage());
                }
            }
        }
    }
}
