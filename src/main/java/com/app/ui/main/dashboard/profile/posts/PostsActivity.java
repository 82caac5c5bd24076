/*
 * Shows one customer's posts in a vertical list with reactions, titled with the customer's name
 * from the launching intent. initViews wires the toolbar and the empty-state views, builds the
 * adapter over the posts and reactions lists, and asks only for the available reactions. The
 * reactions answer fills reactions and then requests the posts. The posts answer fills posts and
 * shows or hides the empty state. A third answer refreshes the reactions of the post at
 * selectedPostPosition. Once the adapter is built, both lists are only cleared and refilled in
 * place, never reassigned.
 */
package com.app.ui.main.dashboard.profile.posts;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.ui.posts.PostsItemClickListener;
import app.ui.posts.PostsReactListener;
import app.ui.posts.adapter.PostsAdapter;

import com.app.model.CustomerPostModel;
import com.app.model.ReactionsModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.SharePostRequestModel;
import com.app.model.webresponsemodel.CustomerPostResponseModel;
import com.app.model.webresponsemodel.ReactionsResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class PostsActivity extends BaseActivity {


    public List<CustomerPostModel> posts = new ArrayList<>();
    public List<ReactionsModel> reactions = new ArrayList<>();
    /**
     * Index into posts of the post whose reactions the id 68 answer refreshes; -1 means none, and
     * initViews resets it to -1.
     */
    public int selectedPostPosition = -1;

    public LinearLayout emptyLayout;
    public TextView emptyText, emptyHintText, emptyActionText;
    public PostsAdapter postsAdapter;
    public RecyclerView recyclerView;
    public ToolbarFragment toolbarFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_posts;
    }

    @Override
    public void initViews() {
        super.initViews();

        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }

        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_item);
        emptyText = (TextView) findViewById(R.id.tv_no_item);
        emptyHintText = (TextView) findViewById(R.id.tv_no_item2);

        emptyActionText = (TextView) findViewById(R.id.tv_no_item3);
        emptyActionText.setOnClickListener(this);

        // The empty layout starts hidden and is shown only when a posts answer comes back with no
        // posts.
        setViewVisibility(emptyLayout, View.GONE);
        UserModel userModel = getUserModel();

        // The profile counts as the user's own when the intent's customer id equals the logged-in
        // user's numeric id as a string, e.g. id 42 matches "42" but not "042". In that case the
        // empty message greets the user and shows the hint; otherwise it names the customer.
        if (userModel != null && getCustomerId().equals(String.valueOf(userModel.getId()))) {
            setViewVisibility(emptyHintText, View.VISIBLE);
            setViewVisibility(emptyActionText, View.GONE);
            emptyText.setText("Hi," + userModel.getFullName() + "! You haven't posted anything yet");
        } else {
            setViewVisibility(emptyHintText, View.GONE);
            setViewVisibility(emptyActionText, View.GONE);
            emptyText.setText(getCustomerName() + " hasn't posted anything yet");
        }

        recyclerView = findViewById(R.id.recycler_view);
        selectedPostPosition = -1;
        // The adapter is created over the still-empty lists, and later answers fill them and then
        // call notifyDataSetChanged or notifyItemChanged.
        postsAdapter = new PostsAdapter(this, posts, reactions);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(postsAdapter);

        PostsReactListener reactListener = new PostsReactListener(this, recyclerView);
        reactListener.onItemClickListener = new PostsItemClickListener(this);

        // Posts are requested only from a successful reactions answer, so they always load after
        // the reactions.
        getWebRequestHelper().getGetReact(this);
        toolbarFragment.titleText.setText(getCustomerName());
    }

    /**
     * Reads the "DATA" extra on each call, or returns an empty string when the intent has no
     * extras.
     */
    public final String getCustomerId() {
        Bundle bundle = getIntent().getExtras();
        String apiId = "";
        if (bundle != null) {
            apiId = bundle.getString("DATA");
        }
        return apiId;
    }

    public final String getCustomerName() {
        Bundle bundle = getIntent().getExtras();
        String apiId = "";
        if (bundle != null) {
            apiId = bundle.getString("DATA1");
        }
        return apiId;
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed first, so it is hidden even for 401 and 412 answers, which
        // stop right after the base class has handled them.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }

        switch (webRequest.getWebRequestId()) {

            // posts of the customer
            case 66:
                CustomerPostResponseModel postsResponse = webRequest.getResponsePojo(CustomerPostResponseModel.class);
                if (postsResponse == null)
                    break;

                if (!postsResponse.isError()) {

                    List<CustomerPostModel> postsList = postsResponse.getData();
                    // posts is cleared before the emptiness check, so an empty or missing list
                    // both removes the old rows and shows the empty layout.
                    posts.clear();
                    if (postsList != null && postsList.size() > 0) {
                        setViewVisibility(emptyLayout, View.GONE);
                        posts.addAll(postsList);
                    } else {
                        setViewVisibility(emptyLayout, View.VISIBLE);
                    }
                    // When the activity is finishing, posts has already been changed but the
                    // adapter is not notified.
                    if (isFinishing())
                        break;

                    postsAdapter.notifyDataSetChanged();
                } else {
                    if (isFinishing())
                        break;

                    showToast(postsResponse.getMessage());
                }
                break;

            // available reactions, then the posts are requested
            case 67:
                ReactionsResponseModel reactResponse = webRequest.getResponsePojo(ReactionsResponseModel.class);
                if (reactResponse == null)
                    break;

                if (!reactResponse.isError()) {

                    List<ReactionsModel> reactionList = reactResponse.getData();

                    reactions.clear();
                    if (reactionList != null && reactionList.size() > 0) {
                        reactions.addAll(reactionList);
                    }

                    if (isFinishing())
                        break;

                    // The posts request sends an empty post_id with the intent's customer id, and
                    // the progress bar stays up until the next answer dismisses it.
                    SharePostRequestModel sharePostRequestModel = new SharePostRequestModel();
                    sharePostRequestModel.post_id = "";
                    sharePostRequestModel.customer_id = getCustomerId();
                    displayProgressBar(false, "Wait...");
                    getWebRequestHelper().getCustomerPosts(sharePostRequestModel, this);
                } else {
                    if (isFinishing())
                        break;

                    showToast(reactResponse.getMessage());
                }
                break;


            // updated reactions of the selected post
            case 68:
                CustomerPostResponseModel reactPostsResponse = webRequest.getResponsePojo(CustomerPostResponseModel.class);
                if (reactPostsResponse == null)
                    break;

                if (!reactPostsResponse.isError()) {

                    if (isFinishing())
                        break;
                    // Copies the reaction list, message and detail of the answer's first entry
                    // onto the post at selectedPostPosition. That index must be valid in posts and
                    // the answer must hold at least one entry. Only that row is rebound.
                    posts.get(selectedPostPosition).setReactions(reactPostsResponse.getData().get(0).getReactionDetailList());
                    posts.get(selectedPostPosition).setReaction_detail_message(reactPostsResponse.getData().get(0).getReaction_detail_message());
                    posts.get(selectedPostPosition).setReaction_detail(reactPostsResponse.getData().get(0).getReaction_detail());

                    postsAdapter.notifyItemChanged(selectedPostPosition);

                } else {
                    if (isFinishing())
                        break;

                    showToast(reactPostsResponse.getMessage());
                }

                break;
        }
    }
}
