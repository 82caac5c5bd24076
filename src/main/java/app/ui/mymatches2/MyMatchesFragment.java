/*
 * Hosts three tabbed pages (fixture, live and completed) in a ViewPager backed by
 * ContestPagerAdapter, and gives each tab a custom view with its own label and a left, centre or
 * right background. While resumed, the fragment is registered in MyApplication.tickListeners, and
 * it is removed on pause. Each onComplete callback refreshes the fixture page's adapter if that
 * page is showing. Page selection is reported to MyMatchesPageListener.
 */
package app.ui.mymatches2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.listeners.CompletionListener;
import app.ui.main.soccer.fixture.UpcomingFragment;
import app.ui.main.soccer.live.LiveFragment;
import app.ui.myresult.MyResultFragment;

import com.app.ui.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;

public class MyMatchesFragment extends BaseFragment implements CompletionListener
{

    public ContestPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fargment_mymatches;
    }

    @Override
    public void initViews()
    {
        super.initViews();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_match);
        tabLayout = (TabLayout) rootView.findViewById(R.id.mymatches_tabs);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        pagerAdapter = new ContestPagerAdapter(getChildFragmentManager());
        // Fragments and titles are appended in step, so index i of each list describes the same
        // page; the tab loop below and onComplete rely on these indexes.
        pagerAdapter.fragments.add(new UpcomingFragment());
        pagerAdapter.titles.add("FIXTURE");
        pagerAdapter.fragments.add(new LiveFragment());
        pagerAdapter.titles.add("LIVE");
        pagerAdapter.fragments.add(new MyResultFragment());
        pagerAdapter.titles.add("COMPLETED");
        viewPager.addOnPageChangeListener(new MyMatchesPageListener(this));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page from the adapter, so it must run before
        // getTabAt is used in the loop below.
        tabLayout.setupWithViewPager(viewPager);


        for (int i = 0; i < pagerAdapter.getCount(); i++) {

            CharSequence title = pagerAdapter.getPageTitle(i);
            TabLayout.Tab mTab = tabLayout.getTabAt(i);
            View mCustomTab = LayoutInflater.from(getActivity())
                    .inflate(R.layout.include_home_tab, null);
            // Only the first tab starts activated, matching index 0, which is the page the pager
            // shows first.
            if (i == 0) {
                mCustomTab.setActivated(true);
            }// unselect other tabs
            else {
                mCustomTab.setActivated(false);
            }
            ((TextView) mCustomTab.findViewById(R.id.tv_tab_name)).setText(title);
            LinearLayout ll_tab = (LinearLayout) mCustomTab.findViewById(R.id.ll_tab);


            // Backgrounds are picked by index: 0 gets left, 1 gets centre and 2 gets right, so a
            // fourth page would keep the layout's default background.
            if (i == 0) {
                ll_tab.setBackground(getResources().getDrawable(R.drawable.left_tb));

            } else if (i == 1) {

                ll_tab.setBackground(getResources().getDrawable(R.drawable.center_tb));


            } else if (i == 2) {
                ll_tab.setBackground(getResources().getDrawable(R.drawable.right_tb));

            }
            // Attach the custom view to the tab and refresh it
            mTab.setCustomView(mCustomTab);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MyApplication application = MyApplication.getInstance();
        // Registration stays balanced: removed here and added in onResume, with contains checks so this
        // fragment is never listed twice.
        if (application.tickListeners.contains(this)) {
            application.tickListeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        if (!application.tickListeners.contains(this)) {
            application.tickListeners.add(this);
        }
    }

    @Override
    public void onComplete() {
        if (isActivityFinishing()) return;
        // Only the fixture page at index 0 is refreshed on a tick; the live and completed pages
        // are left untouched.
        if (viewPager.getCurrentItem() == 0) {


            // The cast relies on index 0 holding the UpcomingFragment added in initViews.
            UpcomingFragment fragment2 = (UpcomingFragment) pagerAdapter.getItem(0);

            if (!fragment2.isActivityFinishing()) {
                if (fragment2.adapter != null)
                    fragment2.adapter.notifyDataSetChanged();
            }

        }
    }

}
