/*
 * Shows the header and a three-tab pager for the match held in the application-wide currentMatch,
 * and leaves at once through onBackPressed when no match is set. initViews wires the toolbar
 * fragment and the header views first, then fills ContestPagerAdapter with the contest list,
 * my-contests and my-teams fragments, binds them to the TabLayout, and builds custom tab views
 * through updateTabs. The activity adds itself to the application's tickListeners while resumed
 * and removes itself on pause, and onComplete re-renders the title, countdown text and timer
 * colour. Tab counts come from myContestsCount and myTeamsCount, and setMyTeamsCount refreshes
 * only the tab at position 2.
 */
package com.app.ui.main.cricket.contest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.listeners.CompletionListener;
import app.ui.contest.pager.ContestPageListener;
import app.ui.contest.list.ContestListFragment;
import app.ui.contest.list.MyContestsFragment;
import app.ui.contest.list.MyTeamsFragment;

import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;

public class ContestActivity1 extends BaseActivity implements CompletionListener
{
    public ToolbarFragment toolbarFragment;

    public TextView timerText;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ContestPagerAdapter pagerAdapter;

    /**
     * Shown as "(n)" on the My Contests and My Teams tabs by updateTabs; both start at zero, so
     * those tabs read "(0)" until a count is set.
     */
    public long myContestsCount = 0;
    public long myTeamsCount = 0;


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_constest1;
    }

    @Override
    public void initViews()
    {
        super.initViews();

        // With no current match nothing below runs, so tabLayout, toolbarFragment and timerText
        // stay null while the activity closes.
        if (getMatch() != null)
        {
            /** Loads toolbar **/
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_toolbar);
            if (fragment instanceof BaseFragment)
            {
                // Must be assigned before updateHeader runs, since updateHeader reads
                // toolbarFragment.titleText without a null check.
                toolbarFragment = (ToolbarFragment) fragment;
                toolbarFragment.initToolbar();
                toolbarFragment.attachActivity(this);
            }

            /** Assigns match header **/
            TextView matchNameText = (TextView) findViewById(R.id.tv_match_name);
            timerText = (TextView) findViewById(R.id.tv_timer_time);

            // Runs once now and again on every onComplete, so the header shows the countdown
            // before the tabs are built.
            updateHeader();

            /** Loads tabs **/
            viewPager = (ViewPager) findViewById(R.id.viewpager_match);
            tabLayout = (TabLayout) findViewById(R.id.mymatches_tabs);
            pagerAdapter = new ContestPagerAdapter(getSupportFragmentManager());

            // The order of these adds fixes tab positions 0, 1 and 2, and setMyTeamsCount relies
            // on MyTeamsFragment being at index 2.
            ContestListFragment contestListFragment = new ContestListFragment();
            pagerAdapter.fragments.add(contestListFragment);
            pagerAdapter.titles.add("Contests");

            MyContestsFragment myContestsFragment = new MyContestsFragment();
            pagerAdapter.fragments.add(myContestsFragment);
            pagerAdapter.titles.add("My Contests");

            MyTeamsFragment myTeamsFragment = new MyTeamsFragment();
            pagerAdapter.fragments.add(myTeamsFragment);
            pagerAdapter.titles.add("My Teams");

            viewPager.addOnPageChangeListener(new ContestPageListener(this));

            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager creates one tab per adapter page from its titles, so updateTabs
            // must come after it or getTabAt returns null and nothing is drawn.
            tabLayout.setupWithViewPager(viewPager);

            // -1 refreshes every tab and marks the first tab's new view as activated.
            updateTabs(-1);
        }
        else
        {
            onBackPressed();
        }
    }

    /**
     * Read on every call rather than cached, so each header refresh sees whatever match the
     * application holds at that moment, including null.
     */
    public MatchModel getMatch()
    {
        return MyApplication.getInstance().currentMatch;
    }

    public final void updateHeader()
    {
        if (getMatch() != null)
        {
            toolbarFragment.titleText.setText(getMatch().getShortName());
            toolbarFragment.titleText.setText(getMatch().getShortName());
            timerText.setText(getMatch().getRemainTimeText());
            timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));

            // Checked on each header refresh, so expiry is noticed on the first tick after the
            // remaining time runs out.
            if (getMatch().isMatchTimeExpire())
                handleMatchExpired();
        }
    }

    public void setMyTeamsCount(long myTeamsCount)
    {
        this.myTeamsCount = myTeamsCount;
        // Position 2 limits the refresh to the My Teams tab; with -1 every tab would be redrawn.
        updateTabs(2);
    }

    /** Refreshes the custom view of one tab, or of all tabs when position is -1 **/
    public final void updateTabs(final int position)
    {
        // tabLayout is null when initViews left early for a missing match, which turns calls such
        // as setMyTeamsCount into no-ops.
        if (tabLayout != null)
        {
            for (int i = 0; i < pagerAdapter.getCount(); i++)
            {
                // Example: updateTabs(2) skips i = 0 and i = 1 and rebuilds only the third tab's
                // title and count.
                if (position == -1 || position == i)
                {
                    BaseFragment fragment = pagerAdapter.getItem(i);
                    final CharSequence topTabTitle = pagerAdapter.getPageTitle(i);

                    final TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null)
                    {
                        View view = tab.getCustomView();
                        // The layout is inflated only the first time and reused afterwards, so
                        // activation set earlier survives later single-tab refreshes; a newly
                        // inflated view gets an activation state only when position is -1.
                        if (view == null)
                        {
                            view = LayoutInflater.from(this).inflate(R.layout.include_create_teat_tab, null);
                            if (position == -1)
                            {
                                if (i == 0)
                                    view.setActivated(true);
                                else
                                    view.setActivated(false);
                            }
                        }

                        TextView tabTitle = (TextView) view.findViewById(R.id.tv_player_type);
                        TextView tabCount = (TextView) view.findViewById(R.id.tv_player_type_count);

                        tabTitle.setText(topTabTitle);

                        // The count is picked by fragment type, not index, so reordering the
                        // adapter keeps each count on its matching tab.
                        if (fragment instanceof MyContestsFragment)
                        {
                            tabCount.setText("(" + myContestsCount + ")");
                        }
                        else if (fragment instanceof MyTeamsFragment)
                        {
                            tabCount.setText("(" + myTeamsCount + ")");
                        }
                        else
                            tabCount.setText("");

                        LinearLayout llParent = (LinearLayout) view.findViewById(R.id.ll_tab_data_lay);

                        tab.setCustomView(view);
                    }
                }
            }
        }
    }

    @Override
    public void onComplete()
    {
        updateHeader();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Applies the fade animations in place of the default transition when this screen closes.
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MyApplication application = MyApplication.getInstance();
        // The contains checks keep at most one entry per activity in the shared list, and removal
        // on pause stops header updates while the screen is hidden.
        if (application.tickListeners.contains(this))
            application.tickListeners.remove(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        if (!application.tickListeners.contains(this))
            application.tickListeners.add(this);
    }
}
