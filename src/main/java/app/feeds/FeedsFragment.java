/*
 * Shows a paged feed of posts in a swipe-to-refresh list and keeps it in step with three web
 * responses. On start it asks for the list of reaction types. When that list arrives, it resets to
 * page 1 and requests posts, and each posts response either replaces the list (page 1) or appends
 * to it. The refresh, scroll, click and reaction listeners in this package read and write the
 * public fields directly, so page, totalPages, loading, reactionPosition, posts and reactions are
 * state shared with them.
 */
package app.feeds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.BaseFragment;
import app.ui.posts.adapter.PostsAdapter;

import com.app.model.CustomerPostModel;
import com.app.model.ReactionsModel;
import com.app.model.UserModel;
import com.app.model.webresponsemodel.CustomerPostResponseModel;
import com.app.model.webresponsemodel.ReactionsResponseModel;
import com.app.ui.main.dashboard.DashboardActivityNew;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class FeedsFragment extends BaseFragment {

    public SwipeRefreshLayout swipeLayout;
    public RecyclerView recyclerView;
    public PostsAdapter adapter;
    /**
     * Filled only by the posts response handler. The adapter is notified after each change so the
     * rows match this list.
     */
    public List<CustomerPostModel> posts = new ArrayList<>();
    public List<ReactionsModel> reactions = new ArrayList<>();
    /**
     * Index in posts of the post a reaction was last sent for. ReactionClickListener sets it and
     * the reaction response handler reads it; -1 means none yet.
     */
    public int reactionPosition = -1;
    public LinearLayout noItemLayout;
    public TextView noItemText;
    /**
     * A page of 0 means nothing is loaded yet or a restart was asked for. totalPages starts as a
     * high cap and drops to the number of the page that came back empty.
     */
    public int totalPages = 1000, page = 0;
    /**
     * True from a posts request until any response arrives. The scroll listener sends no further
     * page request while it is set.
     */
    public boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feeds;
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = rootView.findViewById(R.id.recycler_view);

        noItemLayout = rootView.findViewById(R.id.ll_no_item);
        noItemText = rootView.findViewById(R.id.tv_no_item3);
        noItemText.setOnClickListener(this);
        setViewVisibility(noItemLayout, View.GONE);

        // Clears any post index left over, so no reaction response targets a stale row.
        reactionPosition = -1;
        adapter = new PostsAdapter(getActivity(), posts, reactions);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);

        // Its onItemHover sends reactions, and the listener set on the next line handles item
        // clicks.
        ReactionClickListener reactionClickListener = new ReactionClickListener(this, recyclerView);
        reactionClickListener.onItemClickListener = new FeedsItemClickListener(this);


        swipeLayout = rootView.findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        swipeLayout.setOnRefreshListener(new FeedsRefreshListener(this));

        recyclerView.addOnScrollListener(new FeedsScrollListener(this));

        // Posts are first requested from the reactions response handler, once the reaction types
        // have been stored.
        getWebRequestHelper().getGetReact(this);
    }


    /**
     * Sends a request only when a user is logged in. With no user nothing is sent and loading is
     * not set.
     */
    public final void loadFeeds() {

        UserModel logged_in_user = getUserModel();
        if (logged_in_user != null) {
            setViewVisibility(noItemLayout, View.GONE);
            loading = true;
            if (swipeLayout.isRefreshing())
                swipeLayout.setRefreshing(true);
            // The result comes back as id 78 in onWebRequestResponse.
            getWebRequestHelper().getCustomerFeeds(page, this);
        }
    }

    /**
     * From page 0 it restarts at page 1 with the cap restored; otherwise it advances only while
     * below totalPages. For example, if page 3 came back empty, totalPages is 3, so 3 > 3 fails
     * and nothing more is requested until a refresh resets page to 0.
     */
    public void loadNextPage() {
        if (page == 0) {
            page = 1;
            totalPages = 1000;
            loadFeeds();
        } else if (totalPages > page) {
            page++;
            loadFeeds();
        }


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_no_item3: {

                // getActivity() is null once the fragment is detached, and the cast below also
                // needs the host to be DashboardActivityNew.
                if (getActivity() == null) return;

                ((DashboardActivityNew) this.getActivity()).openHome();
                break;
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webreq) {
        // Id 68 is the reaction post response, whose progress bar was shown by
        // ReactionClickListener.
        if (webreq.getWebRequestId() == 68) {
            dismissProgressBar();
        }
        // Cleared for every response, including the reaction ones, so scrolling can ask for a page
        // again.
        loading = false;
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);

        // The base handler runs first; for the two codes below, nothing more is done here.
        super.onWebRequestResponse(webreq);

        if (webreq.getResponseCode() == 401) {
            return;
        }
        if (webreq.getResponseCode() == 412) {
            return;
        }


        switch (webreq.getWebRequestId()) {
            case 67: {
                ReactionsResponseModel groupsResponse = webreq.getResponsePojo(ReactionsResponseModel.class);
                if (groupsResponse == null) return;
                if (groupsResponse.isError()) {
                    if (isActivityFinishing()) return;
                    showToast(groupsResponse.getMessage());
                } else {
                    List<ReactionsModel> data = groupsResponse.getData();

                    // Cleared first, so a repeat response replaces the reaction types instead of
                    // doubling them; a null or empty list leaves it empty.
                    reactions.clear();
                    if (data != null && data.size() > 0)
                        reactions.addAll(data);

                    if (isActivityFinishing()) return;
                    // Shows the spinner and restarts paging at page 1, the same steps as a
                    // pull-to-refresh.
                    swipeLayout.setRefreshing(true);
                    page = 0;
                    loadNextPage();
                }


                break;
            }
            case 68: {
                CustomerPostResponseModel groupsResponse = webreq.getResponsePojo(CustomerPostResponseModel.class);
                if (groupsResponse == null) return;
                if (groupsResponse.isError()) {
                    if (isActivityFinishing()) return;
                    showToast(groupsResponse.getMessage());
                } else {
                    if (isActivityFinishing()) return;
                    // Only the first returned post is used. Its reaction fields are copied into
                    // the stored post at reactionPosition, and just that row is redrawn.
                    posts.get(reactionPosition).setReactions(groupsResponse.getData().get(0).getReactionDetailList());
                    posts.get(reactionPosition).setReaction_detail_message(groupsResponse.getData().get(0).getReaction_detail_message());
                    posts.get(reactionPosition).setReaction_detail(groupsResponse.getData().get(0).getReaction_detail());
                    adapter.notifyItemChanged(reactionPosition);
                }


                break;
            }
            case 78: {
                CustomerPostResponseModel groupsResponse = webreq.getResponsePojo(CustomerPostResponseModel.class);
                if (groupsResponse == null) return;
                if (!groupsResponse.isError()) {

                    List<CustomerPostModel> data = groupsResponse.getData();
                    // An empty page marks the last page
                    if (data.size() == 0) {
                        // With this cap, loadNextPage makes no request past this page.
                        totalPages = page;
                    }
                    // Page 1 replaces the list; later pages append and announce only the new
                    // range. For example, 20 posts plus 10 new ones gives
                    // notifyItemRangeInserted(20, 10).
                    if (page == 1) {
                        posts.clear();
                        posts.addAll(data);

                        if (!isActivityFinishing()) {
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                    } else {
                        int curSize = posts.size();
                        posts.addAll(data);
                        int sizeJ = posts.size();
                        if (!isActivityFinishing()) {
                            if (adapter != null) {
                                // Skips the notification when the page added nothing.
                                if (curSize < sizeJ) {
                                    int count = data.size();
                                    adapter.notifyItemRangeInserted(curSize, count);
                                }

                            }
                        }
                    }


                } else {
                    if (isActivityFinishing()) return;
                    showToast(groupsResponse.getMessage());
                }
                // Runs after both success and a shown error, so the empty view follows the list's
                // contents.
                if (posts.size() > 0) {
                    setViewVisibility(noItemLayout, View.GONE);
                } else {
                    setViewVisibility(noItemLayout, View.VISIBLE);
                }

                break;
            }


        }
    }


}
