/*
 * Builds the home screen: an app bar sized after layout, a slider fragment in the container, and a
 * three-page view pager linked to a tab strip with custom tab views. initViews wires these in
 * order. The pager's page change listener reaches back into pagerAdapter to refresh whichever page
 * is selected. onCreateView returns an existing rootView, so views built earlier are kept when the
 * fragment's view is recreated.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.home.upcoming.fragment.UpcomingFragment;
import app.ui.home.upcoming3.UpcomingMatchesFragment;
import app.ui.slider.SliderFragment;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;

public class HomeFragment extends BaseFragment{

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public ContestPagerAdapter pagerAdapter;

    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initViews() {
        super.initViews();

        viewPager = rootView.findViewById(R.id.viewpager_match);
        tabLayout = rootView.findViewById(R.id.home_tabs);


        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);


        // Posting defers the resize until after layout; before that, appBarLayout.getWidth()
        // returns zero and the bar would get height zero.
        coordinatorLayout.post(new AppBarHeightRunnable(this));

        SliderFragment fragment = new SliderFragment();
        fragment.appBarLayout = appBarLayout;
        // place the slider into the container above the tabs
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment);
        // commitAllowingStateLoss lets the commit go through even after the fragment's state is
        // saved, at the risk of the transaction being lost if that state is later restored.
        transaction.commitAllowingStateLoss();

        pagerAdapter = new ContestPagerAdapter(childFragmentManager);

        // fragments and titles are parallel lists, so each add must be paired with its title:
        // index 0 FIXTURE, 1 LIVE, 2 COMPLETED.
        pagerAdapter.fragments.add(new UpcomingMatchesFragment());
        pagerAdapter.titles.add("FIXTURE");

        pagerAdapter.fragments.add(new UpcomingFragment());
        pagerAdapter.titles.add("LIVE");
        pagerAdapter.fragments.add(new app.ui.matches.UpcomingMatchesFragment());
        pagerAdapter.titles.add("COMPLETED");


        // The listener reads fragment.pagerAdapter, which has already been assigned by this point.
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);


        // setupWithViewPager creates one tab per adapter page, which the loop below relies on when
        // it calls getTabAt(i).
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            CharSequence pageTitle =pagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_home_tab,null);
            // Only the first tab starts activated, matching the pager's initial page 0.
            if(i == 0)
                view.setActivated(true);
            else
                view.setActivated(false);
            ((TextView)view.findViewById(R.id.tv_tab_name)).setText(pageTitle);
            LinearLayout linearLayout = view.findViewById(R.id.ll_tab);
            // Backgrounds go by position: left, center and right. A page at index 3 or higher
            // would keep the inflated default background.
            if(i == 0){
                linearLayout.setBackground(getResources().getDrawable(R.drawable.left_tb));
            }else if(i == 1){
                linearLayout.setBackground(getResources().getDrawable(R.drawable.center_tb));
            }else if(i == 2){
                linearLayout.setBackground(getResources().getDrawable(R.drawable.right_tb));
            }
            tab.setCustomView(view);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns rootView when it is non-null and asks super for a view only otherwise.
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }else{
            return rootView;
        }
    }

}
