/*
 * Shows the refer-and-earn screen: a banner, an optional line with the registration reward, and a
 * tab strip over two fixed pages. initViews builds the pager and sends the refer-earn and
 * referral-settings requests. Their answers arrive in any order and are handled separately. The
 * refer-earn data goes into the application for the pages to read. The settings only fill and
 * reveal the reward line.
 */
package com.app.ui.main.dashboard.more.invite;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.invite.ui.InviteBannerResizer;
import app.invite.ui.InviteTabListener;
import app.logging.BaseActivity;
import app.logging.ContestPagerAdapter;
import app.share.ui.ShareFragment;
import app.share.ui.ShareListFragment;

import com.app.model.ReferralSettingsModel;
import com.app.model.webresponsemodel.ReferEarnResponseModel;
import com.app.model.webresponsemodel.ReferSettingResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Refer and earn: a banner with what a friend's registration earns, then two pages: the
 * referral code with its share buttons, and the friends who joined with it. The share text comes
 * from the refer-earn request and is kept by the application for the share page.
 */
public class InviteActivity extends BaseActivity {

    public ToolbarFragment toolbarFragment;
    public ImageView bannerView;
    public TextView referAmountText;
    public TextView referDetailText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ContestPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarFragment = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null) {
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("Invite Friends");
        }
        bannerView = findViewById(R.id.iv_banner);
        referAmountText = findViewById(R.id.tv_refer_amount);
        referDetailText = findViewById(R.id.tv_refer_detail);
        tabLayout = findViewById(R.id.invite_tabs);
        viewPager = findViewById(R.id.view_pager);
        referDetailText.setOnClickListener(this);
        // Posting lets the resizer run after the banner has been laid out.
        bannerView.post(new InviteBannerResizer(this));

        // The page order here, Invite then Referred Friends, matches the titles added with each
        // page.
        pagerAdapter = new ContestPagerAdapter(fragmentManager);
        pagerAdapter.fragments.add(new ShareFragment());
        pagerAdapter.titles.add("Invite");
        pagerAdapter.fragments.add(new ShareListFragment());
        pagerAdapter.titles.add("Referred Friends");
        viewPager.setAdapter(pagerAdapter);
        // The tab labels come from the adapter's page titles, so each title must be added beside
        // its fragment.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new InviteTabListener(this));

        // The pages are built before these answers arrive. They read the refer-earn data from the
        // application once it has been stored.
        getWebRequestHelper().getReferEarn(this);
        getWebRequestHelper().getReferralSettings(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_refer_detail) {
            startActivity(new Intent(this, InviteDetailActivity.class));
            // The detail screen opens with a fade instead of the default transition.
            overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // HTTP 401 and 412 answers, and any answer that arrives while finishing, stop after the
        // base class has handled them.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412 || isFinishing()) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_REFER_EARN: {
                ReferEarnResponseModel response = webRequest.getResponsePojo(ReferEarnResponseModel.class);
                if (response != null && !response.isError() && response.getData() != null) {
                    // Only a successful answer with data replaces the stored model. An error shows
                    // the server's message, and a missing body does nothing.
                    getMyApplication().referEarnModel = response.getData();
                } else if (response != null) {
                    showToast(response.getMessage());
                }
                break;
            }
            case WebRequestConstants.ID_REFERRAL_SETTINGS: {
                ReferSettingResponseModel response = webRequest.getResponsePojo(ReferSettingResponseModel.class);
                ReferralSettingsModel settings = response == null || response.isError() ? null : response.getData();
                // The reward line is only filled and shown for a non-blank NEW_REGISTRATION. With
                // "50" it reads "Earn " plus the currency symbol plus "50 for every friend who
                // registers with your code". Otherwise it keeps the layout's visibility.
                if (settings != null && isNotBlank(settings.getNEW_REGISTRATION())) {
                    referAmountText.setText("Earn " + currencySymbol + settings.getNEW_REGISTRATION()
                            + " for every friend who registers with your code");
                    setViewVisibility(referAmountText, View.VISIBLE);
                }
                break;
            }
        }
    }
}
