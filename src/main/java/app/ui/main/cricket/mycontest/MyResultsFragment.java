/*
 * Shows a match list held in the application's pendingMatches and reloads it from the server.
 * initViews wires the views, builds the adapter over that list, attaches the row-click and swipe
 * listeners and then starts the first refresh. refreshData turns on the spinner and sends the
 * request. onWebRequestResponse turns the spinner off, refills the shared list under tickLock and
 * switches the empty-state layout. A view built once is returned again on later onCreateView
 * calls.
 */
package app.ui.main.cricket.mycontest;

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
import app.ui.main.cricket.mycontest.adapter.CompletedMatchAdapter;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

public class MyResultsFragment extends BaseFragment implements CompletionListener
{
    /**
     * Built once in initViews; each successful response refreshes it with notifyDataSetChanged
     * instead of replacing it.
     */
    public CompletedMatchAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayout noItemLayout;
    public TextView joinContestButton;

    @Override
    public void setUserVisibleHint(boolean value)
    {
        super.setUserVisibleHint(value);
    }

    @Override
    public void initViews()
    {
        super.initViews();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);

        swipeLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeLayout.setOnRefreshListener(new RefreshListener(this));

        noItemLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_item);
        // The empty-state layout starts hidden and appears only when a successful response leaves
        // the list empty.
        setViewVisibility(noItemLayout, View.GONE);

        // The adapter keeps the list reference it is given, so its rows follow whatever that list
        // holds when it is notified.
        adapter = new MyContestAdapter(this, MyResultsFragment.this.getActivity(), MyApplication.getInstance().pendingMatches);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        // Taps go to ContestClickListener, which looks up the match by position in the same
        // application list.
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new ContestClickListener(this);

        // This must run after swipeLayout is assigned, since refreshData returns early while it is
        // null.
        refreshData();

        joinContestButton = (TextView) rootView.findViewById(R.id.tv_join_contest);
        // The fragment itself handles this click; onClick tells views apart by id.
        joinContestButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returning the cached view keeps the views and listeners already wired, instead of
        // building a second set.
        if(rootView != null)
        {
            return rootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void refreshData()
    {
        // Before initViews has run there is no spinner to drive, so no request is sent.
        if(swipeLayout == null)
        {
            return;
        }

        swipeLayout.setRefreshing(true);
        // The fragment is passed to the request helper, and the spinner stays on until
        // onWebRequestResponse turns it off.
        getWebRequestHelper().getCustomerPastMatches(this);
    }

    @Override
    public void onClick(View v)
    {
        int clickId = v.getId();
        if(clickId == R.id.tv_join_contest)
        {
            // The join-contest button leaves this screen through the activity's normal back
            // handling.
            MyResultsFragment.this.getActivity().onBackPressed();
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest objWebRequest)
    {
        if(swipeLayout != null)
        {
            // The spinner stops for every reply, including the early-returned codes and request
            // ids not handled below.
            swipeLayout.setRefreshing(false);
        }

        // Base handling runs before the 401/412 exit, so those codes still reach it.
        super.onWebRequestResponse(objWebRequest);

        // 401 and 412 responses are ignored here
        if (objWebRequest.getResponseCode() == 401
                || objWebRequest.getResponseCode() == 412)
        {
            return;
        }

        switch (objWebRequest.getWebRequestId())
        {
            // Only request id 25 is processed here; any other id passes through with no effect.
            case 25:
            {
                UpcomingMatchesResponseModel responseModel = objWebRequest.getResponsePojo(UpcomingMatchesResponseModel.class);
                if (responseModel != null)
                {
                    if (! responseModel.isError())
                    {
                        // Clearing, refilling and reading the size all happen while tickLock is
                        // held, so any code that also synchronizes on tickLock never sees a
                        // half-built list.
                        synchronized (MyApplication.getInstance().tickLock)
                        {
                            List<MatchModel> matches = responseModel.getData();

                            ((MyApplication) BaseApplication.instance).pendingMatches.clear();
                            // The list is cleared before this check, so a null or empty data array
                            // leaves it empty. For example, a reply with zero matches ends with
                            // the empty-state layout shown.
                            if(matches != null && matches.size() > 0)
                            {
                                ((MyApplication) BaseApplication.instance).pendingMatches.addAll(matches);
                            }

                            // If the activity is finishing, the list is still updated but the
                            // views are left alone.
                            if(! isActivityFinishing())
                            {
                                adapter.notifyDataSetChanged();

                                // For example, three matches hide the empty-state layout, and zero
                                // matches show it.
                                if(MyApplication.getInstance().pendingMatches.size() > 0)
                                {
                                    setViewVisibility(noItemLayout, View.GONE);
                                }
                                else
                                {
                                    setViewVisibility(noItemLayout, View.VISIBLE);
                                }
                            }
                        }
                    }
                    else
                    {
                        if(! isActivityFinishing())
                        {
                            // An error flagged by the server shows the server's message and leaves
                            // the current list as it was.
                            showToast(responseModel.getMessage());
                        }
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onComplete()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fargment_my_result;
    }
}
