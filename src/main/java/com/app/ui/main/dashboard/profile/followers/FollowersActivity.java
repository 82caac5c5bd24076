/*
 * Shows another user's followers and following lists as two swipeable tabs under a header with
 * that user's name, team name and picture. initViews wires the toolbar fragment and builds a pager
 * adapter with the followers tab at index 0 and the following tab at index 1. It then links the
 * adapter to the tab strip, fills the header from the launching intent's extras and selects the
 * starting tab. All data comes from string extras: DATA is the customer id, DATA1 the full name,
 * DATA2 the team name, DATA3 the image and DATA4 the starting tab index.
 */
package com.app.ui.main.dashboard.profile.followers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.followers.FollowersPageChangeListener;
import app.ui.followers.list.FollowersFragment;
import app.ui.dashboard.following.FollowingFragment;

import com.app.ui.main.ToolbarFragment;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;

public class FollowersActivity extends BaseActivity {
    public ToolbarFragment toolbarFragment;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ContestPagerAdapter tabAdapter;
    public ImageView playerImage;
    public TextView userNameText, teamNameText;
    public LinearLayout phoneLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_followers;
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
        viewPager = findViewById(R.id.viewpager_match);
        tabLayout = findViewById(R.id.mymatches_tabs);

        playerImage = findViewById(R.id.iv_player_image);
        userNameText = findViewById(R.id.tv_user_name);
        teamNameText = findViewById(R.id.tv_team_name);
        phoneLayout = findViewById(R.id.ll_phone);
        // The phone row from the header layout is hidden, because this screen shows no phone
        // number.
        setViewVisibility(phoneLayout, View.GONE);
        tabAdapter = new ContestPagerAdapter(fragmentManager);

        // Fragments and titles are added in matching order, so titles.get(i) labels
        // fragments.get(i), and this order fixes the tab indices that DATA4 selects.
        tabAdapter.fragments.add(new FollowersFragment());
        tabAdapter.titles.add("FOLLOWERS");
        tabAdapter.fragments.add(new FollowingFragment());
        tabAdapter.titles.add("FOLLOWING");

        viewPager.addOnPageChangeListener(new FollowersPageChangeListener(this));
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);

        toolbarFragment.titleText.setText(getUserFullName());
        // The image comes from the DATA3 extra, with no_image as the fallback drawable.
        loadImage(this, playerImage, null, getIntent().getExtras() != null ? getIntent().getExtras().getString("DATA3") : "", R.drawable.no_image);
        userNameText.setText(getUserFullName());
        teamNameText.setText(getIntent().getExtras() != null ? getIntent().getExtras().getString("DATA2") : "");

        // DATA4 holds the index of the tab to open first
        viewPager.setCurrentItem(Integer.parseInt(getIntent().getExtras() != null ? getIntent().getExtras().getString("DATA4") : ""));
    }

    /**
     * Returns the DATA extra, or an empty string when the intent has no extras; when extras exist
     * but lack the DATA key, getString returns null.
     */
    public String getCustomerId() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            return b.getString("DATA");
        } else {
            return "";
        }
    }

    public String getUserFullName() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            return b.getString("DATA1");
        } else {
            return "";
        }
    }
}
