/*
 * Home screen with a collapsing header that holds a slider, above a pager with three match-list
 * tabs. initViews finds the views and posts a runnable that sizes the app bar after layout. It
 * then adds the slider as a child fragment, fills the pager adapter with fragments and titles in
 * matching order, and gives each tab a custom view. Selecting a page asks that page's fragment to
 * refresh. onCreateView returns the cached root view when one exists, so the built views are
 * reused.
 */
package app.home.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.home.upcoming.UpcomingMatchesFragment;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.slider.SliderFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;

public class HomeFragment extends BaseFragment {

    /*
    viewPager object
     */
    public ViewPager viewPager;
    /**
     * Pager adapter
     */
    public ContestPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return rootView;
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_match);
        tabLayout = (TabLayout) rootView.findViewById(R.id.home_tabs);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

        // Posting delays the resize until after layout, when the app bar has a real width;
        // measured here, the width could still be zero.
        coordinatorLayout.post(new TabHeightAdjuster(this));

        SliderFragment sliderFragment = new SliderFragment();
        sliderFragment.appBarLayout = appBarLayout;
        this.childFragmentManager.beginTransaction()
                .add(R.id.container, sliderFragment)
                .commit();

        pagerAdapter = new ContestPagerAdapter(childFragmentManager);
        // Fragments and titles are parallel lists, so each fragment is added next to its title and
        // index i gives both the page and its tab text.
        pagerAdapter.fragments.add(new UpcomingMatchesFragment());
        pagerAdapter.titles.add("FIXTURE");
        pagerAdapter.fragments.add(new app.ui.home.fragment.HomeFragment());
        pagerAdapter.titles.add("LIVE");
        pagerAdapter.fragments.add(new app.ui.home.upcoming2.UpcomingMatchesFragment());
        pagerAdapter.titles.add("COMPLETED");
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager has just made one tab per page, so getTabAt(i) is expected to return
        // a tab for every index below the page count.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            CharSequence title = pagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.include_home_tab, null);
            // Only the first tab starts activated, matching the pager's initial page 0.
            if (i == 0) {
                tabView.setActivated(true);
            } else {
                tabView.setActivated(false);
            }
            ((TextView) (tabView.findViewById(R.id.tv_tab_name))).setText(title);
            LinearLayout linearLayout = (LinearLayout) tabView.findViewById(R.id.ll_tab);
            tab.setCustomView(tabView);
        }
    }
}
