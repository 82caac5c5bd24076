/*
 * Lists who reacted to one post, split into tabs: one for all reactions and one per reaction type.
 * initViews shows the all-reactions fragment right away and requests the post's reactions with
 * reaction_id "-1". The answer supplies the reaction types, from which one tab per type is built,
 * along with the users' reactions. Selecting a tab replaces the fragment container with that
 * position's fragment. Positions 1 to 5 take their reaction id from reactionTypes at the same
 * index, so those tabs depend on the types having loaded.
 */
package com.app.ui.main.dashboard.profile.posts.reactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.logging.BaseActivity;
import app.reactions.ReactionsAllFragment;
import app.reactions.ReactionsClapFragment;
import app.reactions.ReactionsMoneyFragment;
import app.reactions.ReactionsSmileFragment;
import app.reactions.ThumbUpReactionsFragment;
import app.reactions.WowReactionsFragment;

import com.app.model.ReactionsModel;
import com.app.model.UsertReactionModel;
import com.app.model.webrequestmodel.ReactsPostRequestModel;
import com.app.model.webresponsemodel.CustomerReactionPostResponseModel;
import com.google.android.material.tabs.TabLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class ReactionsActivity extends BaseActivity {

    /**
     * Reaction types in tab order: index 0 labels the first tab by name, and indexes 1 to 5 supply
     * the ids for the per-type fragments.
     */
    public List<ReactionsModel> reactionTypes = new ArrayList<>();
    public List<UsertReactionModel> userReactions = new ArrayList<>();


    public TabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reacttions;
    }

    @Override
    public void initViews() {
        super.initViews();

        tabLayout = findViewById(R.id.mymatches_tabs);

        RelativeLayout fragmentContainer = (RelativeLayout) findViewById(R.id.rl_fragment_container);

        // The listener reads the selected position from the TabLayout, not from the tab it is
        // given. Re-selecting a tab does nothing, so the shown fragment is not rebuilt.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tab_num = tabLayout.getSelectedTabPosition();
                showReactionFragment(tab_num);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 can be shown before any tab exists, since the all-reactions fragment needs only
        // the post id and not reactionTypes.
        showReactionFragment(0);


        ReactsPostRequestModel reactsPostRequestModel = new ReactsPostRequestModel();
        // The request carries reaction_id "-1" with the post id; its answer fills both the
        // reaction types and the users' reactions.
        reactsPostRequestModel.reaction_id = "-1";
        reactsPostRequestModel.post_id = getPostId();
        getWebRequestHelper().getCustomerPostsUserReaction(reactsPostRequestModel, this);
    }

    /**
     * Reads the "DATA" extra on each call, or returns an empty string when the intent has no
     * extras; every fragment gets its post id from here.
     */
    public final String getPostId() {
        Bundle bundle = getIntent().getExtras();
        String apiId = "";
        if (bundle != null) {
            apiId = bundle.getString("DATA");
        }
        return apiId;
    }

    /**
     * Each branch builds a new fragment, replaces whatever fills rl_fragment_container and commits
     * at once. Tab n, for n from 1 to 5, passes reactionTypes.get(n).getId(), so it needs at least
     * n+1 loaded types; tab 3, for example, needs four. Numbers outside 0 to 5 change nothing.
     */
    public final void showReactionFragment(int tabNumber) {

        if (tabNumber == 0) {
            ReactionsAllFragment fragment = new ReactionsAllFragment(getPostId());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rl_fragment_container, fragment);
            transaction.commit();
        } else if (tabNumber == 1) {
            ReactionsClapFragment fragment = new ReactionsClapFragment(reactionTypes.get(1).getId(), getPostId());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rl_fragment_container, fragment);
            transaction.commit();
        } else if (tabNumber == 2) {
            ThumbUpReactionsFragment fragment = new ThumbUpReactionsFragment(reactionTypes.get(2).getId(), getPostId());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rl_fragment_container, fragment);
            transaction.commit();
        } else if (tabNumber == 3) {
            ReactionsSmileFragment fragment = new ReactionsSmileFragment(reactionTypes.get(3).getId(), getPostId());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rl_fragment_container, fragment);
            transaction.commit();
        } else if (tabNumber == 4) {
            WowReactionsFragment fragment = new WowReactionsFragment(reactionTypes.get(4).getId(), getPostId());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rl_fragment_container, fragment);
            transaction.commit();
        } else if (tabNumber == 5) {
            ReactionsMoneyFragment fragment = new ReactionsMoneyFragment(reactionTypes.get(5).getId(), getPostId());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rl_fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed first, and 401 and 412 answers stop after the base class
        // has handled them.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }


        switch (webRequest.getWebRequestId()) {

            // reactions of the users on the post
            case 69:
                CustomerReactionPostResponseModel postsResponseModel = webRequest.getResponsePojo(CustomerReactionPostResponseModel.class);
                if (postsResponseModel == null)
                    break;

                if (!postsResponseModel.isError()) {

                    List<ReactionsModel> reactionList = postsResponseModel.getReactionsData();

                    // Both lists are cleared before the answer is checked, so an answer with no
                    // types or no users leaves them empty.
                    reactionTypes.clear();
                    userReactions.clear();

                    if (reactionList != null && reactionList.size() > 0) {
                        reactionTypes.addAll(reactionList);
                        // One tab is appended per reaction type, after the existing tabs.
                        // getTabCount() == 0 holds only for the first tab added to an empty
                        // layout, so only that tab is marked selected. With three types on an
                        // empty layout, tabs go to positions 0, 1 and 2, and getTabAt(i) returns
                        // the tab just added.
                        for (int i = 0; i < reactionTypes.size(); i++) {
                            if (tabLayout == null)
                                break;
                            tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount(), tabLayout.getTabCount() == 0);
                            TabLayout.Tab tab = tabLayout.getTabAt(i);

                            // Each tab gets its own inflated custom view, marked activated, and
                            // shows text or an image depending on its position.
                            View view_layout = LayoutInflater.from(this).inflate(R.layout.include_reaction_tab, null);
                            view_layout.setActivated(true);

                            LinearLayout ll_tab = view_layout.findViewById(R.id.ll_tab);
                            TextView tv_sport_type = view_layout.findViewById(R.id.tv_sport_type);
                            ImageView iv_sport_type = view_layout.findViewById(R.id.iv_sport_type);

                            // first tab shows the name, the others the reaction image
                            if (i == 0) {
                                tv_sport_type.setText(reactionTypes.get(i).getName());
                                tv_sport_type.setTextColor(getResources().getColor(R.color.colorBlack));
                                setViewVisibility(iv_sport_type, View.GONE);
                                setViewVisibility(tv_sport_type, View.VISIBLE);
                            } else {
                                setViewVisibility(tv_sport_type, View.GONE);
                                setViewVisibility(iv_sport_type, View.VISIBLE);
                                // Every tab after the first loads its type's image, with smiling_2
                                // passed as the drawable argument.
                                loadImage(this, iv_sport_type, null, reactionTypes.get(i).getImage(), R.drawable.smiling_2);
                            }

                            tab.setCustomView(view_layout);

                        }
                    }

                    List<UsertReactionModel> usertReactionModels = postsResponseModel.getData();

                    if (usertReactionModels != null && usertReactionModels.size() > 0) {
                        userReactions.addAll(usertReactionModels);
                    }
                    if (isFinishing())
                        break;
                } else {
                    if (isFinishing())
                        break;

                    // On an error answer the message is shown as a toast, unless the activity is
                    // finishing.
                    showToast(postsResponseModel.getMessage());
                }
                break;

        }
    }


}
