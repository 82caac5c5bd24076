/*
 * Shows a paged list of the people following one customer, whose id comes from the hosting
 * FollowersActivity, and lets the user open a follower's profile or follow and unfollow them.
 * initViews builds the list and calls refreshData, which resets paging. loadNextPage then asks for
 * page 1 or the next page, and FollowersScrollListener calls it again near the end of the list.
 * Each reply arrives in onWebRequestResponse, which clears the loading footer, then replaces or
 * extends followers and swaps between the list and the empty layout. A follow tap records its row
 * in selectedPosition so the reply can update that row alone.
 */
package app.ui.followers.list;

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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class FollowersFragment extends BaseFragment {
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    public RecyclerView recyclerView;
    /**
     * Rows behind the list; a page-1 reply replaces its contents and later pages append to it.
     */
    public List<FollowersCustomerModel> followers = new ArrayList<>();
    /**
     * True while a followers page is in flight; FollowersScrollListener checks it so scrolling
     * does not send a second request.
     */
    public boolean loading;
    /**
     * Last page requested, counting from 1; 0 means nothing has been asked for yet and sends
     * loadNextPage back to page 1.
     */
    public int pageNo;
    /**
     * Upper bound for paging: 1000 until a page comes back empty, after which it equals that page
     * number and loadNextPage stops asking.
     */
    public int totalPages = 1000;
    /**
     * Row whose follow button was tapped last, read when the follow reply arrives; reset to -1
     * whenever the adapter is rebuilt.
     */
    public int selectedPosition = -1;
    public TextView totalUserText, noItemText, noItem2Text;
    public FollowersAdapter adapter;
    public LinearLayout emptyLayout;

    public FollowersFragment()
   {
       pageNo = 0;
       loading = false;
   }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        setupRecyclerView();
        emptyLayout =rootView.findViewById(R.id.ll_no_item);
        noItemText =rootView.findViewById(R.id.tv_no_item);
        noItem2Text =rootView.findViewById(R.id.tv_no_item2);
        setViewVisibility(emptyLayout, View.GONE);
        UserModel user=getUserModel();
        // The empty-state text depends on whether the list belongs to the signed-in user; a null
        // user always takes the other-person branch.
        if (user!=null && getCustomerId().equals(String.valueOf(user.getId()))){
            setViewVisibility(noItem2Text, View.VISIBLE);
            noItemText.setText("No one is following you yet");
        }else {
            setViewVisibility(noItem2Text, View.GONE);
            noItemText.setText((getActivity() == null ? "0" : ((FollowersActivity) getActivity()).getUserFullName()) + " has no followers");
        }
        totalUserText = rootView.findViewById(R.id.tv_total_user);
        setupRecyclerView();
        // Paging starts here: the scroll listener asks for later pages and refreshData requests
        // the first.
        recyclerView.addOnScrollListener(new FollowersScrollListener(this));
        refreshData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view built the first time instead of asking the base class for another, so
        // the page keeps its views when it is shown again.
        if (rootView != null) {
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_followers;
    }



    @Override
    public void refreshData() {
        // Setting pageNo to 0 sends loadNextPage down its first-page branch, which also resets
        // totalPages, and the page-1 reply then replaces the list rather than appending.
        pageNo = 0;
        loadNextPage();
    }

    /**
     * Requests the page in pageNo with type "FL" for the current customer and turns on the loading
     * footer; the reply is handled in onWebRequestResponse.
     */
    public final void loadFollowers() {
       CustomerRequestModel model=new CustomerRequestModel();
       model.customer_id=getCustomerId();
       model.page_no=pageNo;
       model.type="FL";
       setLoading(true);
       getWebRequestHelper().get_customers(model,this);
    }

    public final String getCustomerId()
    {
        // Falls back to "0" when getActivity() returns null.
        return getActivity()==null?"0":((FollowersActivity)getActivity()).getCustomerId();
    }

    public final void setupRecyclerView() {
        selectedPosition = -1;
        UserModel user = getUserModel();
        adapter = new FollowersAdapter(getActivity(), followers, user == null ? 0 : user.getId());
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);


        // Clicks are dispatched on the id of the tapped view, so the avatar and the follow button
        // in one row do different things.
        new ItemClickSupport(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                try {
                    switch (v.getId()) {
                        case R.id.iv_player:
                            long customerId = followers.get(position).getId();
                            UserModel user = getUserModel();
                            Bundle bundle = new Bundle();
                            bundle.putString("DATA", String.valueOf(customerId));
                            // Opens the user's own profile when the follower is the signed-in
                            // user, and the other person's profile otherwise.
                            if (user.getId() == customerId) {
                                ((BaseActivity) getActivity()).openMyProfile(bundle);
                            } else {
                                ((BaseActivity) getActivity()).openUserProfile(bundle);
                            }
                            break;
                        case R.id.tv_follow:
                            selectedPosition = position;
                            String follow_string = "FOLLOW";
                            // The request asks for the opposite of the row's state: is_follow "Y"
                            // sends UNFOLLOW, anything else sends FOLLOW.
                            if (followers.get(position).getIs_follow().equalsIgnoreCase("Y")) {
                                follow_string = "UNFOLLOW";
                            }
                           followUnfollowCustomer(String.valueOf(followers.get(position).getId()), follow_string);
                            break;
                    }
                } catch (Exception e) {
                    // Any failure while handling the tap, such as a position outside followers, is
                    // logged and the tap is dropped.
                    Log.e("FollowersFragment", "Row tap failed at position " + position, e);
                }
            }
        };
    }

  /**
   * Example: from pageNo 0 it asks for page 1; from page 3 with totalPages 1000 it asks for page
   * 4; once page 5 comes back empty, totalPages becomes 5 and further calls do nothing.
   */
  public void loadNextPage() {
        if (pageNo == 0) {
            pageNo = 1;
            totalPages = 1000;
            this.loadFollowers();
            return;
        }
        if (totalPages > pageNo) {
            pageNo ++;
            this.loadFollowers();
            return;
        }
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        // The footer is reported only when its state actually changes, so repeated calls with the
        // same value send no adapter notification.
        boolean wasShown = adapter.showLoadMore;
        adapter.showLoadMore = loading;
        List<FollowersCustomerModel> items = adapter.followers;
        if (items != null && wasShown != loading) {
            // The load-more footer sits just after the last row, at position items.size(); with 20
            // rows it is inserted or removed at 20.
            if (loading) {
                adapter.notifyItemInserted(items.size());
            } else {
                adapter.notifyItemRemoved(items.size());
            }
        }
    }

    @Override
    public void onWebRequestResponse(final WebRequest webRequest) {
        // Clearing the footer first removes it at the old list size before any rows are added, so
        // the later range insert starts at the right position.
        setLoading(false);
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // After the base handler has run, 401 and 412 replies stop here and leave the list
        // unchanged.
        if (webRequest.getResponseCode() ==HttpURLConnection.HTTP_UNAUTHORIZED) {
            return;
        }
        if (webRequest.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case 64: // follow / unfollow
                CustomerProfileResponseModel followerFolloeingResponseModel = webRequest.getResponsePojo(CustomerProfileResponseModel.class);

                if (followerFolloeingResponseModel!=null){
                    if (!followerFolloeingResponseModel.isError()){
                     showToast(followerFolloeingResponseModel.getMessage());
                    // selectedPosition must still be the tapped row. Only that row's is_follow is
                    // replaced, and only that position is passed to adapter.notifyItemChanged.
                    followers.get(selectedPosition).setIs_follow(followerFolloeingResponseModel.getData().getIs_follow());
                    adapter.notifyItemChanged(selectedPosition);
                    if (!isActivityFinishing())
                        return;
                }else if (!isActivityFinishing()){
                    // On an error reply only the message is shown, and the row keeps its follow
                    // state.
                    showToast(followerFolloeingResponseModel.getMessage());
                }
            }
            break;
            case 63: // followers page
                FollowersResponseModel responseModel = webRequest.getResponsePojo(FollowersResponseModel.class);
                if (responseModel != null) {
                    if (!responseModel.isError()) {
                        List<FollowersCustomerModel> dataList = responseModel.getData();
                        if (dataList.size() == 0) {
                            // An empty page marks the end: totalPages drops to the current page,
                            // so loadNextPage asks for nothing more.
                            totalPages = pageNo;
                        }
                        // Page 1 replaces the list. Later pages append and report only the new
                        // range. For example, 20 rows plus 10 new gives notifyItemRangeInserted(20, 10).
                        if (pageNo == 1) {
                            followers.clear();
                            followers.addAll(dataList);
                            if (!isActivityFinishing()) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();

                                }
                            }
                        } else {
                            int prevSize = followers.size();
                            followers.addAll(dataList);
                            int afterSize = followers.size();
                            if (!isActivityFinishing()) {
                                // Nothing is reported when the page added no rows.
                                if (adapter != null && prevSize < afterSize) {
                                    int count = dataList.size();
                                    adapter.notifyItemRangeInserted(prevSize, count);
                                }
                            }
                        }
                    } else{
                        if (isActivityFinishing())
                            return;
                          showToast(responseModel.getMessage());
                    }
                    responseModel.getMessage();
                    // Whether rows are shown is decided from the whole list, not the last page, so
                    // an empty later page keeps the list visible.
                    if (followers.size() > 0) {
                        totalUserText.setText("You are following " + followers.size() + " person");
                        setViewVisibility(recyclerView, View.VISIBLE);
                        setViewVisibility(emptyLayout, View.GONE);
                    } else {
                        setViewVisibility(recyclerView, View.GONE);
                        setViewVisibility(emptyLayout, View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Shows a progress bar that onWebRequestResponse dismisses when the reply arrives; the row to
     * update is already held in selectedPosition.
     */
    private void followUnfollowCustomer(String followerId, String type) {
          FollowingfRequestModel followingfRequestModel=new FollowingfRequestModel();
          followingfRequestModel.following_id=followerId;
          followingfRequestModel.type=type;
          displayProgressBar(false,"");
          getWebRequestHelper().followUnfollowCustomer(followingfRequestModel,this);
    }

}
