/*
 * Shows a paged list of the customers that a given customer follows, and lets the user open a
 * profile or follow or unfollow from a row. initViews builds the list, picks the empty-state text
 * and starts page 1 through refreshData, loadNextPage and loadFollowing; FollowingScrollListener
 * calls loadNextPage for later pages. Responses arrive in onWebRequestResponse and are told apart
 * by web request id: 63 carries a page of customers, 64 the result of a follow toggle. The
 * fragment owns followingList and shares it with a FollowersAdapter by reference. It shows or
 * hides the adapter's load-more row through showLoading, which also sets the isLoading flag that
 * the scroll listener checks.
 */
package app.ui.dashboard.following;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.ui.dashboard.followers.adapter.FollowersAdapter;

import com.app.model.FollowersCustomerModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.CustomerRequestModel;
import com.app.model.webrequestmodel.FollowingfRequestModel;
import com.app.model.webresponsemodel.CustomerProfileResponseModel;
import com.app.model.webresponsemodel.FollowersResponseModel;
import com.app.ui.main.dashboard.profile.followers.FollowersActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class FollowingFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public LinearLayout noItemLayout;
    public TextView noItemText, totalUserText, noItemText2;
    /**
     * Shared by reference with the adapter, so every change here must be followed by the matching
     * adapter notification.
     */
    public List<FollowersCustomerModel> followingList = new ArrayList<>();
    public FollowersAdapter adapter;

    /**
     * pageNo 0 means nothing has been loaded yet. maxPage starts as a high ceiling and is lowered
     * to the current page once a page comes back empty.
     */
    public int maxPage = 1000, pageNo = 0;
    /**
     * True while a page request is in flight, set through showLoading; the scroll listener
     * requests nothing while it is set.
     */
    public boolean isLoading = false;
    /**
     * Row of the last follow-button tap, read when the follow response arrives; setupRecyclerView
     * sets it back to -1.
     */
    public int clickedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_following;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        setupRecyclerView();
        noItemLayout = rootView.findViewById(R.id.ll_no_item);
        noItemText = rootView.findViewById(R.id.tv_no_item);
        noItemText2 = rootView.findViewById(R.id.tv_no_item2);
        setViewVisibility(noItemLayout, View.GONE);

        UserModel userModel = getUserModel();
        // The list of another customer, or any list when no user is signed in, gets a message
        // naming that customer and hides the second line. The signed-in user's own list gets the
        // invitation text instead. The name comes from the host cast to FollowersActivity, or "0"
        // when the fragment is detached.
        if (userModel == null ||!getCustomerId().equals(String.valueOf(userModel.getId()))){
            setViewVisibility(noItemText2, View.GONE);
            StringBuilder stringBuilder = new StringBuilder();
            String customerName = "0";
            if(getActivity() == null){
                customerName = "0";
            }else {
                customerName=((FollowersActivity) getActivity()).getUserFullName();
            }
            stringBuilder.append(customerName);
            stringBuilder.append(" is not following anyone");
            noItemText.setText(stringBuilder.toString());

        }else {
            setViewVisibility(noItemText2, View.VISIBLE);
            noItemText.setText("Not following anyone? Follow the top performers and up your game!");
        }
        totalUserText = rootView.findViewById(R.id.tv_total_user);

        setupRecyclerView();

        // Scrolling near the end requests further pages; refreshData then starts the first one.
        recyclerView.addOnScrollListener(new FollowingScrollListener(this));
        refreshData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the view already built keeps the existing list and its views instead of
        // inflating a new layout.
        if (rootView != null) {
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void refreshData() {

        // Setting pageNo back to 0 makes loadNextPage restart at page 1 and restore maxPage; the
        // page-1 response then replaces the whole list.
        pageNo = 0;
        loadNextPage();
    }

    public final void loadFollowing() {

        // The request carries the customer id, the current page and the fixed type "FI".
        // showLoading(true) adds the load-more row and sets isLoading before the call, and this
        // fragment is passed as the receiver of the response.
        CustomerRequestModel requestModel = new CustomerRequestModel();
        requestModel.customer_id = getCustomerId();
        requestModel.page_no = pageNo;
        requestModel.type = "FI";
        showLoading(true);
        getWebRequestHelper().get_customers(requestModel, this);
    }


    public final String getCustomerId(){
        // Returns "0" when the fragment is detached; otherwise the id comes from the host, which
        // is cast to FollowersActivity.
        if(getActivity() == null){
            return "0";
        }else{
            return ((FollowersActivity)getActivity()).getCustomerId();
        }
    }

    public final void setupRecyclerView() {

        // A fresh adapter is built here, and any stored tap position is cleared with it.
        clickedPosition = -1;
        UserModel userModel = getUserModel();
        // The signed-in user's id lets the adapter hide the follow button on that user's own row;
        // 0 is passed when there is no user model.
        adapter = new FollowersAdapter(getActivity(), followingList, userModel == null ? 0 : userModel.getId());
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);


        // The listener switches on the id of the tapped view: the avatar opens a profile and the
        // follow button sends a follow or unfollow request.
        new ItemClickSupport(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int pos, View v) {

                try {
                    switch (v.getId()) {
                        case R.id.iv_player:
                            long followingID = followingList.get(pos).getId();
                            UserModel userModel = getUserModel();
                            Bundle bundle = new Bundle();
                            bundle.putString("DATA", String.valueOf(followingID));

                            // Tapping your own avatar opens the own-profile screen, and any other
                            // id opens that customer's profile. Both receive the id as the "DATA"
                            // string.
                            if (userModel.getId() == followingID) {
                                ((BaseActivity) getActivity()).openMyProfile(bundle);
                            } else {
                                ((BaseActivity) getActivity()).openUserProfile(bundle);
                            }

                            break;
                        case R.id.tv_follow:
                            // Stored so the response with request id 64 knows which row to update.
                            clickedPosition = pos;
                            String type = "";
                            // The request asks for the opposite of the row's current state: "Y"
                            // sends UNFOLLOW and any other value sends FOLLOW.
                            if (followingList.get(pos).getIs_follow().equalsIgnoreCase("Y")) {
                                type = "UNFOLLOW";
                            } else {
                                type = "FOLLOW";
                            }
                            String customerId = String.valueOf(followingList.get(pos).getId());
                            FollowingfRequestModel requestModel = new FollowingfRequestModel();
                            requestModel.following_id = customerId;
                            requestModel.type = type;
                            displayProgressBar(false, "");
                            getWebRequestHelper().followUnfollowCustomer(requestModel, FollowingFragment.this);

                            break;

                    }
                } catch (Exception e) {
                    // Any failure while handling a tap is logged with its position and goes no
                    // further.
                    Log.e("FollowingFragment", "Row tap failed at position " + pos, e);
                }
            }
        };

    }

    public void loadNextPage() {
        // Example: after refreshData pageNo is 0, so page 1 loads with maxPage at 1000. Later
        // calls load pages 2, 3 and so on until an empty page sets maxPage equal to pageNo, after
        // which calls request nothing.
        if (pageNo == 0) {
            pageNo = 1;
            maxPage = 1000;
            loadFollowing();
        } else if (maxPage > pageNo) {
            pageNo++;
            loadFollowing();
        }

    }


    public final void showLoading(boolean isShown) {
        isLoading = isShown;
        // The old flag is kept so that an insert or remove is sent only when the flag actually
        // changes, which keeps the adapter's count in step with what RecyclerView was told.
        boolean wasShown = adapter.showLoadMore;
        adapter.showLoadMore = isShown;

        if (adapter.followers != null && wasShown != isShown) {
            if (isShown) {
                // The load-more row sits at index followers.size(): with 10 rows it is inserted
                // at, or removed from, position 10.
                adapter.notifyItemInserted(adapter.followers.size());

            } else {
                adapter.notifyItemRemoved(adapter.followers.size());
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The load-more row is removed before the list changes below, so the removal is reported
        // at the old list size, where that row really was.
        showLoading(false);
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        // For response codes 401 and 412, nothing more is done once the base handler has run.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }
        int responseCode = webRequest.getWebRequestId();
        switch (responseCode) {
            case 63:
                FollowersResponseModel followersResponseModel = webRequest.getResponsePojo(FollowersResponseModel.class);
                if (followersResponseModel != null) {
                    if (!followersResponseModel.isError()) {
                        List<FollowersCustomerModel> customerModels = followersResponseModel.getData();
                        // An empty page caps maxPage at the current page, so further loadNextPage
                        // calls stop sending requests.
                        if (customerModels.size() == 0) {
                            maxPage = pageNo;
                        }
                        // Page 1 replaces the list wholesale. Later pages append and notify only
                        // the inserted range: 20 existing rows plus 10 new ones notifies positions
                        // 20 to 29.
                        if (pageNo == 1) {
                            followingList.clear();
                            followingList.addAll(customerModels);
                            if (!isActivityFinishing()) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            int currentCount = followingList.size();
                            followingList.addAll(customerModels);
                            int totalCount = followingList.size();
                            if (!isActivityFinishing()) {
                                if (adapter != null && currentCount < totalCount) {
                                    adapter.notifyItemRangeInserted(currentCount, customerModels.size());
                                }
                            }
                        }
                    } else {
                        if (!isActivityFinishing()) {
                            showToast(followersResponseModel.getMessage());
                        } else {
                            return;
                        }
                    }
                    followersResponseModel.getMessage();
                    // The count label and the choice between list and empty state are refreshed
                    // after every list response, including an error response that left the list
                    // unchanged.
                    if (followingList.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder("You are following ");
                        stringBuilder.append(followingList.size());
                        stringBuilder.append(" person");
                        totalUserText.setText(stringBuilder.toString());
                        setViewVisibility(recyclerView, View.VISIBLE);
                        setViewVisibility(noItemLayout, View.GONE);

                    } else {
                        setViewVisibility(recyclerView, View.GONE);
                        setViewVisibility(noItemLayout, View.VISIBLE);
                    }

                }

                break;

            case 64:

                CustomerProfileResponseModel customerProfileResponseModel = webRequest.getResponsePojo(CustomerProfileResponseModel.class);

                if (customerProfileResponseModel != null) {

                    if (!customerProfileResponseModel.isError()) {
                        showToast(customerProfileResponseModel.getMessage());

                        // The is_follow value from the server replaces the tapped row's local
                        // value, and only that row is rebound, which flips its button label.
                        followingList.get(clickedPosition).setIs_follow(customerProfileResponseModel.getData().getIs_follow());

                        adapter.notifyItemChanged(clickedPosition);

                        isActivityFinishing();
                    } else {

                        if (!isActivityFinishing()) {
                            showToast(customerProfileResponseModel.getMessage());
                        }
                    }
                }

                break;

        }
    }
}
