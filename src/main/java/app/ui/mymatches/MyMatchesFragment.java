/*
 * Hosts three match tabs in a view pager. initViews fills a ContestPagerAdapter with fixture, live
 * and completed fragments and titles. It then links the tab strip to the pager and gives each tab
 * a custom view with its title and a left, centre or right background. While resumed, the fragment
 * sits in MyApplication's tickListeners, and onComplete then refreshes the fixture tab's adapter
 * when that tab is showing. MyMatchesPageListener refreshes each page as it is selected.
 */
package app.ui.mymatches;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.fixture.live.LiveFragment;
import app.ui.fixture.upcoming.UpcomingFragment;
import app.ui.listeners.CompletionListener;
import app.ui.main.cricket.mycontest.MyResultsFragment;

import com.app.ui.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;

public class MyMatchesFragment extends BaseFragment implements CompletionListener {
    public ViewPager viewPager;
    public ContestPagerAdapter pagerAdapter;
    public TabLayout tabLayout;


    @Override
    public int getLayoutId() {
        return R.layout.fargment_mymatches;
    }


    @Override
    public void initViews()
    {
        super.initViews();

        viewPager=(ViewPager)rootView.findViewById(R.id.viewpager_match);
        tabLayout=(TabLayout) rootView.findViewById(R.id.mymatches_tabs);

        // The fragments and titles lists are filled in the same order, one title per fragment, so
        // index i pairs a page with its tab text.
        this.pagerAdapter = new ContestPagerAdapter(getChildFragmentManager());
        this.pagerAdapter.fragments.add(new UpcomingFragment());
        this.pagerAdapter.titles.add("FIXTURE");
       this.pagerAdapter.fragments.add(new LiveFragment());
       this.pagerAdapter.titles.add("LIVE");
        this.pagerAdapter.fragments.add(new MyResultsFragment());
        this.pagerAdapter.titles.add("COMPLETED");

        viewPager.addOnPageChangeListener(new MyMatchesPageListener(MyMatchesFragment.this));
        viewPager.setAdapter(pagerAdapter);


        // setupWithViewPager creates one tab per adapter page, so it has to run before the loop
        // that fetches tabs by index.
        tabLayout.setupWithViewPager(viewPager);



        for (int i = 0; i < pagerAdapter.getCount(); i++)
        {
            CharSequence title = pagerAdapter.getPageTitle(i);

            TabLayout.Tab tab = tabLayout.getTabAt(i);

            View view =LayoutInflater.from(getActivity()).inflate(R.layout.include_home_tab, null);
            // Only the first tab starts activated, matching the pager's starting page 0.
            if(i==0)
            {
                view.setActivated(true);
            }
            else
            {
                view.setActivated(false);
            }

            TextView text =(TextView) view.findViewById(R.id.tv_tab_name);
            LinearLayout l=(LinearLayout) view.findViewById(R.id.ll_tab);


            text.setText(title);



            // Backgrounds are chosen by index for the three tabs; a tab at any further index would
            // keep the layout's own background.
            if(i==0)
            {
                 l.setBackground(getResources().getDrawable(R.drawable.left_tb));
            }
             else if(i==1)
            {

                l.setBackground(getResources().getDrawable(R.drawable.center_tb));
            }
             else if(i==2)
            {

                l.setBackground(getResources().getDrawable(R.drawable.right_tb));
            }

            tab.setCustomView(view);

        }

    }



    @Override
    public void onResume() {
        super.onResume();

        MyApplication application=MyApplication.getInstance();

        // The contains check keeps this fragment registered at most once, even when onResume runs
        // repeatedly.
        if (!application.tickListeners.contains(this))
        {
            application.tickListeners.add(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        MyApplication application=MyApplication.getInstance();

        // Removes the registration made in onResume.
        if (application.tickListeners.contains(this))
        {
            application.tickListeners.remove(this);
        }

    }

    @Override
    public void onComplete()
    {
        // onComplete can arrive after the activity starts finishing, and then it returns without
        // touching any views.
        if(isActivityFinishing())
        {
            return;
        }

        // Only the fixture page is refreshed on a completion callback; the live and completed
        // pages are left as they are.
        if(viewPager.getCurrentItem()==0)
        {
            // The cast relies on index 0 holding the UpcomingFragment added in initViews.
            UpcomingFragment upcoming=(UpcomingFragment) pagerAdapter.getItem(0);
            if(upcoming.isActivityFinishing())
            {
                return;
            }

            RecyclerView.Adapter adapter=upcoming.adapter;
            if(adapter==null)
            {
                return;
            }

            adapter.notifyDataSetChanged();

        }

    }
}
