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
import app.ui.base.AppContextHolder;
import app.ui.matches.adapter.MatchListAdapter;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

/**
 * Shows the application-wide completedMatches list and refreshes it from the server when the views
 * are set up and on every pull.
 */
public class UpcomingMatchesFragment extends BaseFragment
{
    /**
     * Request id checked in onWebRequestResponse to pick out the upcoming-matches reply.
     */
    private final int UPCOMING_MATCHES = 8;

    @Override
    public void D0(boolean visible) {
        super.D0(visible);

    }

    public RecyclerView recyclerView;
    public TextView noItemText;
    public SwipeRefreshLayout swipeRefresh;
    public MatchListAdapter matchesAdapter;

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = X.findViewById(R.id.recycler_view);
        swipeRefresh = X.findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange,
                R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new MatchesRefreshListener(this));
        noItemText = (TextView) X.findViewById(R.id.tv_no_item);
        updateViewVisibility(noItemText, View.GONE);
        // The adapter shares MyApplication's completedMatches list. The response handler clears
        // and refills that list in place, then notifies, so the list must not be swapped for a new
        // one.
        matchesAdapter = new UpcomingMatchesAdapter(this, o(), MyApplication.getInstance().completedMatches);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(matchesAdapter);
        // Row taps look up the same shared list by position.
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new MatchClickListener(this);
        // Runs after swipeRefresh is set, since loadUpcomingMatches does nothing while it is null.
        loadUpcomingMatches();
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
        return (this.X != null) ? this.X : super.onCreateView(localLayoutInflater, paramViewGroup, paramBundle);
    }

    @Override
    public void loadUpcomingMatches() {
        // May be called before initViews has run; then no request is sent.
        if(swipeRefresh==null)return;
        swipeRefresh.setRefreshing(true);
        updateViewVisibility(noItemText, View.GONE);
        getWebRequestHelper().getUpcomingMatches("R",
                UpcomingMatchesFragment.this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest)
    {
        // The spinner stops for every reply, error codes included.
        if(swipeRefresh!=null) swipeRefresh.setRefreshing(false);
        super.onWebRequestResponse(webRequest);
        // 401 and 412 stop here after the base handler has run; the list keeps its current
        // contents.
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
                    MyApplication.getInstance().serverDate = responseModel.getServer_date();
                    // Clearing and refilling under tickLock keeps code that locks the same object
                    // from seeing the list half-filled.
                    synchronized (((MyApplication) AppContextHolder.appInstance).tickLock) {

                        List<MatchModel> completedMatches = responseModel.getData();
                        ((MyApplication) AppContextHolder.appInstance).completedMatches.clear();
                        if (completedMatches != null && completedMatches.size() > 0) {
                            ((MyApplication) AppContextHolder.appInstance).completedMatches.addAll(completedMatches);
                        }
                        // The shared list is already updated, but views are left alone once the
                        // fragment is finishing. Returning here also skips startTicker.
                        if (isFinishing()) return;
                        // Notify the adapter that its data changed
                        matchesAdapter.b_4.b();

                        if (MyApplication.getInstance().completedMatches.size() > 0)
                        {
                            updateViewVisibility(noItemText, View.GONE);
                        }
                        else
                        {
                            noItemText.setText("No Results available");
                            updateViewVisibility(noItemText, View.VISIBLE);
                        }
                        ((MyApplication) AppContextHolder.appInstance).startTicker();
                    }
                }
                else
                {
                    // Error text is shown only while the fragment is still active.
                    if (isFinishing())
                        return;
                    showErrorMsg(responseModel.getMessage());
                }
            }
        }
    }
}
