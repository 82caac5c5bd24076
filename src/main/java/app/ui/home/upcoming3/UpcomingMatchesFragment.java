package app.ui.home.upcoming3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.AppConfig;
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
 * redraws on onComplete while registered: j0 adds it, f0 removes it.
 */
public class UpcomingMatchesFragment extends BaseFragment implements CompletionListener {

    public UpcomingMatchAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;

    @Override
    public void D0(boolean menuVisible) {
        super.D0(menuVisible);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fargment_home;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        recyclerView = X.findViewById(R.id.recycler_view);
        swipeRefresh = X.findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);

        swipeRefresh.setOnRefreshListener(new UpcomingRefreshListener(this));

        emptyText = X.findViewById(R.id.tv_no_item);
        // 8 is View.GONE and 0 is View.VISIBLE; the empty message starts hidden.
        updateViewVisibility(emptyText, 8);

        // Built on the same upcomingMatches list the click listener indexes by position.
        adapter = new UpcomingMatchesAdapter(this, o(), MyApplication.getInstance().upcomingMatches);

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(createLayoutManager());

        recyclerView.setAdapter(adapter);

        ItemClickSupport.get2(recyclerView).onItemClickListener = new UpcomingMatchClickListener(this);

        // Must come after swipeRefresh is assigned, since loadMatches returns early while it is
        // null.
        loadMatches();
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (X != null) {
            return X;
        }

        return super.W(inflater, container, savedInstanceState);
    }

    @Override
    public void f0() {
        E = true;
        MyApplication application = MyApplication.getInstance();
        if (application.completionListeners.contains(this)) {
            application.completionListeners.remove(this);
        }
    }

    @Override
    public void j0() {
        E = true;
        MyApplication application = MyApplication.getInstance();
        // The contains check keeps this fragment registered at most once.
        if (!application.completionListeners.contains(this)) {
            application.completionListeners.add(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest request) {

        if (swipeRefresh != null) {
            // The spinner stops for every response, whatever its id or outcome.
            swipeRefresh.setRefreshing(false);
        }

        super.onWebRequestResponse(request);

        // For 401 and 412, only the base handling above runs.
        if (request.getResponseCode() != 401 && request.getResponseCode() != 412) {

            int id = request.getWebRequestId();

            switch (id) {
                // Case 8 is parsed as an upcoming matches response.
                case 8:

                    UpcomingMatchesResponseModel response = request.getResponsePojo(UpcomingMatchesResponseModel.class);
                    if (response != null) {
                        if (response.isError()) {
                            if (!isFinishing()) {
                                showErrorMessage(response.getMessage());
                            }
                        } else {

                            MyApplication.getInstance().tickCount = response.getServer_date();

                            // The list is cleared and refilled under tickLock, so code holding the
                            // same lock never sees it half replaced.
                            synchronized (((MyApplication) AppConfig.application).tickLock) {

                                List<MatchModel> dl = response.getData();

                                ((MyApplication) AppConfig.application).upcomingMatches.clear();
                                // Null or empty data leaves the list empty, which shows the empty
                                // message below.
                                if (dl != null && dl.size() > 0) {
                                    ((MyApplication) AppConfig.application).upcomingMatches.addAll(dl);
                                }

                                // When finishing, the list is still replaced, but views are not
                                // touched and the ticker is not started.
                                if (!isFinishing()) {
                                    adapter.b_4.b();

                                    if (MyApplication.getInstance().upcomingMatches.size() > 0) {
                                        updateViewVisibility(emptyText, 8);
                                    } else {
                                        emptyText.setText("No Upcoming match available");
                                        updateViewVisibility(emptyText, 0);
                                    }

                                    ((MyApplication) AppConfig.application).startTicker();
                                }
                            }
                        }
                    }
            }

        }
    }


    @Override
    public void loadMatches() {

        // Page selection can call this before onViewCreated has run; then nothing is fetched.
        if (swipeRefresh == null) return;

        swipeRefresh.setRefreshing(true);
        updateViewVisibility(emptyText, 8);
        getWebRequestHelper().getUpcomingMatches("F", this);
    }

    @Override
    public void onComplete() {
        // Only redraws the current list; no new request is made.
        if(isFinishing()) return;
        if (adapter != null)
            adapter.b_4.b();
    }
}
