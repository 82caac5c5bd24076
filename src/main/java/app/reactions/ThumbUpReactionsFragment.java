/*
 * Shows the users who left one reaction on one post in a vertical list, and lets the viewer follow
 * or unfollow each of them or open their profile. The constructor stores the reaction and post ids
 * in the arguments, and initViews reads them back. initViews then builds the adapter over the
 * shared reactions list and sends the list request. Replies reach onWebRequestResponse, which
 * either refills the list or, after a follow tap, replaces the user of the row held in
 * selectedPosition. The click handler sets selectedPosition before its request goes out, because
 * the reply handler reads that index.
 */
package app.reactions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.reactions.adapter.ReactionsAdapter;
import app.util.StringUtils;

import com.app.model.UserModel;
import com.app.model.UsertReactionModel;
import com.app.model.webrequestmodel.FollowingfRequestModel;
import com.app.model.webrequestmodel.ReactsPostRequestModel;
import com.app.model.webresponsemodel.CustomerProfileResponseModel;
import com.app.model.webresponsemodel.CustomerReactionPostResponseModel;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class ThumbUpReactionsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ReactionsAdapter adapter;
    public TextView reactionTotalView;
    /**
     * Index of the row whose follow button was last tapped; -1 means none yet, and the follow
     * reply reads it to know which row to update.
     */
    public int selectedPosition = -1;
    /**
     * The same list instance is handed to the adapter, and replies change it in place, so
     * reassigning it would leave the adapter showing the old list.
     */
    public List<UsertReactionModel> reactions = new ArrayList<>();
    public String reactionId;
    public String postId;

    /**
     * Android recreates fragments through the no-argument constructor; the ids then come back from
     * the saved arguments bundle.
     */
    public ThumbUpReactionsFragment()
    {
    }

    public ThumbUpReactionsFragment(String reactionId
            ,String postId)
    {
        // The ids go into the arguments bundle under "DATA" and "DATA1" so they outlive
        // recreation; initViews reads them back with the same keys.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", reactionId);
        bundle.putString("DATA1", postId);
        setArguments(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reactions_thumb_up;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        setUpRecyclerView();
        reactionTotalView = rootView.findViewById(R.id.tv_reaction_total);
        setUpRecyclerView();
        ReactsPostRequestModel model=new ReactsPostRequestModel();
        // The ids are copied from the arguments into both the fields and the request, after the
        // list views are already set up to receive the reply.
        this.reactionId = getArguments().getString("DATA");
        this.postId = getArguments().getString("DATA1");
        model.reaction_id = this.reactionId;
        model.post_id = this.postId;

        getWebRequestHelper().getCustomerPostsUserReactionP(model,this);
    }

    public final void setUpRecyclerView() {
        selectedPosition = -1;
        UserModel model = getUserModel();
        // The adapter gets the current user's id so it can hide the follow button on that user's
        // own row, and it holds the reactions reference rather than a copy.
        adapter = new ReactionsAdapter(getActivity(), reactions, model.getId());
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        new ItemClickSupport(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View v) {
                try {
                    switch (v.getId()) {
                        case R.id.tv_follow: {
                            selectedPosition = position;
                            // is_follow is compared ignoring case, so "Y" or "y" sends UNFOLLOW
                            // and any other value sends FOLLOW.
                            String type = reactions.get(position).getUser_detail().getIs_follow().equalsIgnoreCase("Y") ? "UNFOLLOW" : "FOLLOW";
                            String followingId = String.valueOf(reactions.get(position).getUser_detail().getId());
                            FollowingfRequestModel requestModel = new FollowingfRequestModel();
                            requestModel.following_id = followingId;
                            requestModel.type = type;
                            // dismissProgressBar at the start of onWebRequestResponse clears this for
                            // every reply.
                            displayProgressBar(false, "");
                            getWebRequestHelper().followUnfollowCustomer(requestModel, ThumbUpReactionsFragment.this);
                            break;
                        }
                        case R.id.iv_player:
                        {
                            // Open the own profile or the other user's profile
                            long customer_id=reactions.get(position).getUser_detail().getId();
                            UserModel user=getUserModel();
                            Bundle bundle=new Bundle();
                            bundle.putString("DATA",String.valueOf(customer_id));
                            // Equal ids mean the tapped reaction is the viewer's own, so the
                            // own-profile screen opens; in both branches the id travels as a
                            // string under "DATA".
                            if (user.getId()==customer_id) {
                                ((BaseActivity) getActivity()).openMyProfile(bundle);
                            }
                            else
                            {
                                ((BaseActivity) getActivity()).openUserProfile(bundle);
                            }
                            break;
                        }
                    }
                } catch (Exception ex) {

                }
            }
        };
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // Replies with status 401 or 412 are only passed to the base class, and neither case below
        // runs for them.
        if(webRequest.getResponseCode()==401 ||
                webRequest.getResponseCode()==412) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case 64: {
                CustomerProfileResponseModel responseModel = webRequest.getResponsePojo(CustomerProfileResponseModel.class);
                if (responseModel != null) {
                    if (!responseModel.isError()) {
                        showSuccessMessage(responseModel.getMessage());
                        // The returned user replaces this row's user detail, so the follow label
                        // and state redraw from the server's data; selectedPosition must still
                        // name the tapped row here.
                        reactions.get(selectedPosition).setUser_detail(responseModel.getData());
                        if (!isActivityFinishing()) {
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    } else {
                        if (!isActivityFinishing()) {
                            showToast(responseModel.getMessage());
                        }
                    }
                }
                break;
            }
            case 70: {
                CustomerReactionPostResponseModel responseModel = webRequest.getResponsePojo(CustomerReactionPostResponseModel.class);
                if (responseModel != null) {
                    if (!responseModel.isError()) {
                        responseModel.getReactionsData();
                        List<UsertReactionModel> reactionList = responseModel.getData();
                        // Clearing first makes a repeated load replace the rows instead of
                        // appending; a null or empty reply leaves the list empty.
                        reactions.clear();
                        if (reactionList != null && reactionList.size() > 0) {
                            reactions.addAll(reactionList);
                            // The total is written only when rows exist, so an empty reply leaves
                            // whatever text the view showed before.
                            StringUtils.setReactionTotal(reactions, new StringBuilder(), " reactions", reactionTotalView);
                        }
                        if (!isActivityFinishing()) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (!isActivityFinishing()) {
                            showToast(responseModel.getMessage());
                        }
                    }
                }
                break;


            }
        }
    }
}
