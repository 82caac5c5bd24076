/*
 * Shows upcoming matches in a swipe-to-refresh list. initViews wires the list to an adapter over
 * MyApplication's shared completedMatches, attaches the refresh and click listeners, and calls
 * refreshData, which sends a getUpcomingMatches request with this fragment as callback.
 * onWebRequestResponse stops the spinner. On success it refills the shared list in place under
 * tickLock, notifies the adapter, toggles the empty message and starts the application ticker. An
 * error response shows its message as a toast.
 */
package app.ui.home.upcoming2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.UpcomingMatchesResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.List;

import app.datepicker.ItemClickSupport;
import app.logging.BaseFragment;
import app.ui.base.BaseApplication;
import app.ui.home.upcoming.adapter.MatchListAdapter;

public class UpcomingMatchesFragment extends BaseFragment
{

    public  TextView emptyText;
    public RecyclerView matchRecycler;
    public  MatchListAdapter matchAdapter;
    public SwipeRefreshLayout refreshLayout;



    public UpcomingMatchesFragment()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fargment_home;
    }


    @Override
    public void onVisibilityChanged(boolean isVisibleToUser)
    {
        super.onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void initViews()
    {
        super.initViews();


        matchRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view);


        refreshLayout=(SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);

        refreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);

        refreshLayout.setOnRefreshListener(new UpcomingRefreshListener(UpcomingMatchesFragment.this));


        emptyText=(TextView) rootView.findViewById(R.id.tv_no_item);
        setViewVisibility(emptyText,View.GONE);


        // The adapter is given the shared list itself, so a later refill only needs
        // notifyDataSetChanged. getActivity supplies the context that row binding casts to
        // BaseActivity.
        matchAdapter=new UpcomingMatchesAdapter(UpcomingMatchesFragment.this,getActivity(), MyApplication.getInstance().completedMatches);
        matchRecycler.setNestedScrollingEnabled(true);
        matchRecycler.setLayoutManager(createVerticalLayoutManager());
        matchRecycler.setAdapter(matchAdapter);

        // The click listener reads the same shared list by position, so a tap maps to the row
        // shown there.
        ItemClickSupport.addTo(matchRecycler).onItemClickListener=new UpcomingMatchClickListener(UpcomingMatchesFragment.this);

        // refreshData runs last because it needs refreshLayout and emptyText, which are set above.
        this.refreshData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuse the already inflated view when the fragment is shown again
        if(rootView!=null) {
            return rootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Loads match list
     */
    @Override
    public void refreshData()
    {

        // Until initViews has run there is no refreshLayout, and the request is not sent at all.
        if(refreshLayout==null)
        {
            return;
        }

        // The spinner is turned on here and turned off at the start of onWebRequestResponse,
        // whatever the response holds.
        refreshLayout.setRefreshing(true);

        this.setViewVisibility(emptyText,View.GONE);
        this.getWebRequestHelper().getUpcomingMatches("R", this);

    }





    @Override
    public void onWebRequestResponse(WebRequest webRequest)
    {

        if (refreshLayout!=null)
        {
         refreshLayout.setRefreshing(false);
        }

        // The base class handles every response first. Codes 401 and 412 then end handling here,
        // with the list left as it was.
        super.onWebRequestResponse(webRequest);
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }

        // Only responses with request id 8 update this list; any other id does nothing further
        // here.
        if (webRequest.getWebRequestId() == 8)

        {
            UpcomingMatchesResponseModel webResponse = webRequest.getResponsePojo(UpcomingMatchesResponseModel.class);

            if (webResponse != null) {
                if (!webResponse.isError())
                {
                    // The server date is stored as tickCount before startTicker runs below.
                    MyApplication.getInstance().tickCount=webResponse.getServer_date();

                    synchronized(((MyApplication) BaseApplication.instance).tickLock)
                    {
                        List<MatchModel> list = webResponse.getData();

                        List<MatchModel> currentList = ((MyApplication) BaseApplication.instance).completedMatches;
                        // The list is cleared before the null or empty check, so a success with no
                        // data empties it and shows the No Results message. For example, zero
                        // returned matches give count 0, and the message becomes visible.
                        currentList.clear();

                        if ((list != null) && (list.size() > 0))
                        {
                            currentList.addAll(list);
                        }

                        // The list is refilled even while the activity is finishing; only the view
                        // updates and startTicker are skipped.
                        if (!isActivityFinishing())
                        {


                            matchAdapter.notifyDataSetChanged();

                            int count=MyApplication.getInstance().completedMatches.size();
                            if (count > 0)
                            {
                                this.setViewVisibility(emptyText,View.GONE);
                            }
                            else
                            {
                                emptyText.setText("No Results available");
                                this.setViewVisibility(emptyText,View.VISIBLE);
                            }

                            ((MyApplication) BaseApplication.instance).startTicker();

                        }



                    }
                }
                else
                {

                    if (!isActivityFinishing())
                    {
                        showToast(webResponse.getMessage());
                    }

                }


            }
        }


    }




}
