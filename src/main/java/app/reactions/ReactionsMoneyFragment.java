/*
 * Displays the users who gave one post a given reaction, with taps that open a user's profile or
 * toggle following them. initViews reads the reaction id and post id from the arguments, sets up
 * the list and sends the request. The reply refills the shared reactions list, writes the total
 * and notifies the adapter. selectedPosition carries the row of a follow tap until the profile
 * reply arrives and rewrites that row's user details.
 */
package app.reactions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseFragment;
import app.reactions.adapter.ReactionsAdapter;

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

import app.util.StringUtils;

public class ReactionsMoneyFragment extends BaseFragment {

    /**
     * Holds the row of the latest follow tap; it is -1 initially and is reset to -1 whenever
     * setupRecyclerView runs.
     */
    public int selectedPosition = -1;
    public ReactionsAdapter adapter;
    /**
     * The rows the adapter displays; each list reply clears and refills this same object instead
     * of assigning a new one.
     */
    public List<UsertReactionModel> reactions = new ArrayList<>();
    public TextView totalText;
    public String postId, reactionId;
    public RecyclerView recyclerView;

    public ReactionsMoneyFragment() {
    }

    /**
     * The arguments Bundle holds the reaction id under "DATA" and the post id under "DATA1";
     * Android preserves arguments across fragment recreation through the no-argument constructor.
     */
    public ReactionsMoneyFragment(String reactionId, String postId) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", reactionId);
        bundle.putString("DATA1", postId);
        setArguments(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reactions_money;
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        setupRecyclerView();
        // Looked up before the request is sent, because the reply handler writes the reaction
        // total into this view.
        totalText = (TextView) rootView.findViewById(R.id.tv_reaction_total);
        setupRecyclerView();

        ReactsPostRequestModel requestModel = new ReactsPostRequestModel();
        // Both ids are taken from arguments rather than constructor fields, so the values survive
        // recreation.
        reactionId = getArguments().getString("DATA");
        postId = getArguments().getString("DATA1");
        requestModel.reaction_id = reactionId;
        requestModel.post_id = postId;

        // No total is written at this point; the text first changes when a reply with entries
        // comes back.
        getWebRequestHelper().getCustomerPostsUserReactionP(requestModel, this);
    }


    /**
     * Builds a new adapter over the reactions list with the signed-in user's id, and registers a
     * click listener keyed on the id of the tapped child view.
     */
    public final void setupRecyclerView() {
        selectedPosition = -1;
        UserModel model = getUserModel();

        adapter = new ReactionsAdapter(getHostActivity(), reactions, model.getId());

        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);

        new ItemClickSupport(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {

                try {

                    // Example: tapping the player image on a row whose user id is 15, while signed
                    // in as 15, opens the own profile; signed in as 20, it opens profile 15. In
                    // both cases "15" is passed under "DATA".
                    int id = v.getId();
                    if (id == R.id.iv_player) {
                        long userId = reactions.get(position).getUser_detail().getId();

                        UserModel myModel = getUserModel();
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", String.valueOf(userId));
                        if (myModel.getId() == userId) {
                            getHostActivity().openMyProfile(bundle);
                        } else {
                            getHostActivity().openUserProfile(bundle);
                        }
                    } else if (id == R.id.tv_follow) {
                        // Stored so that the profile reply updates this row later.
                        selectedPosition = position;

                        String mode = reactions.get(position).getUser_detail().getIs_follow();

                        // Case-insensitive: "Y" or "y" maps to UNFOLLOW, and anything else maps to
                        // FOLLOW.
                        if (mode.equalsIgnoreCase("Y")) {
                            mode = "UNFOLLOW";
                        } else {
                            mode = "FOLLOW";
                        }
                        FollowingfRequestModel followRequest = new FollowingfRequestModel();
                        followRequest.following_id = String.valueOf(reactions.get(position).getUser_detail().getId());
                        followRequest.type = mode;
                        // The bar shown here is dismissed at the top of onWebRequestResponse.
                        displayProgressBar(false, "");
                        getWebRequestHelper().followUnfollowCustomer(followRequest, ReactionsMoneyFragment.this);
                    }

                } catch (Exception e) {

                }
            }
        };
    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Every reply hides the bar first, including replies filtered out just below.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        // With code 401 or 412 the method returns after the base handler, so no list or row is
        // touched.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }

        // Selects the parse by request id: 70 gives a reaction-list reply and 64 a customer
        // profile reply; other ids do nothing here.
        switch (webRequest.getWebRequestId()) {

            case 70:
                CustomerReactionPostResponseModel responseModel = webRequest.getResponsePojo(CustomerReactionPostResponseModel.class);
                if (responseModel != null) {
                    if (!responseModel.isError()) {

                        responseModel.getReactionsData();


                        List<UsertReactionModel> temp = responseModel.getData();

                        // Clearing before adding stops duplicates when replies repeat; an empty or
                        // null data list leaves no rows and does not touch the total text.
                        reactions.clear();
                        if (temp != null && temp.size() > 0) {
                            reactions.addAll(temp);
                            StringBuilder builder = new StringBuilder();
                            StringUtils.setReactionTotal(reactions, builder, " reactions", totalText);
                        }

                        // No adapter refresh or toast happens while the activity is finishing.
                        if (!isActivityFinishing())

                        {
                            adapter.notifyDataSetChanged();

                        }

                    } else {
                        // Show Error, and Message
                        if (!isActivityFinishing())
                            showToast(responseModel.getMessage());
                    }
                }
                break;


            case 64:
                CustomerProfileResponseModel homeResponse = webRequest.getResponsePojo(CustomerProfileResponseModel.class);
                if (homeResponse != null) {
                    if (!homeResponse.isError()) {

                        showSuccessMessage(homeResponse.getMessage());

                        // Updates only the user details of the row saved at the last follow tap,
                        // then redraws that single row.
                        reactions.get(selectedPosition).setUser_detail(homeResponse.getData());
                        if (!isActivityFinishing()) {
                            adapter.notifyItemChanged(selectedPosition);
                        }


                    } else {
                        // Show Error, and Message
                        if (!isActivityFinishing())
                            showToast(homeResponse.getMessage());
                    }
                }
                break;


        }
    }


}
