/*
 * Shows three tabbed pages for the match held in the application's currentMatch: contests, the
 * user's contests and the user's teams. The tabs use custom views that show each title and, for
 * the last two, a count in parentheses, and refreshTabs redraws them. The countdown text is
 * refreshed by updateTimer, both at start-up and on each onComplete while the activity sits in the
 * application's tickListeners, from onResume to onPause. If no match is set at start-up, the
 * screen closes itself through onBackPressed.
 */
package com.app.ui.main.soccer.contest;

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
import app.core.screens.main.soccer.contest.ContestPageChangeListener;
import app.contest.results.ContestListFragment;
import app.contest.results.MatchContestFragment;
import app.contest.results.MyTeamsFragment;

import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.google.android.material.tabs.TabLayout;
import com.mycrick11.R;

/**
 * Match Contests
 */

public class ContestActivity1 extends BaseActivity implements CompletionListener {

	public ViewPager viewPager;

	public ContestPagerAdapter pagerAdapter;
	public ToolbarFragment toolbarFragment;
	/**
	 * Count shown on the My Contests tab; refreshTabs must run after it changes for the tab to
	 * show it.
	 */
	public long myContestsCount = 0;
	public long myTeamsCount = 0;
	public TabLayout tabLayout;
	public TextView timerText;

	/**
	 * Read fresh on every call from the application singleton, so it may be null and may change
	 * while the screen is open.
	 */
	public MatchModel getMatch() {
		return MyApplication.getInstance().currentMatch;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_constest1;
	}

	@Override
	public void initViews() {
		super.initViews();

		if (getMatch() != null) {
			Fragment f = fragmentManager.findFragmentById(R.id.fragment_toolbar);
			if (f instanceof BaseFragment) {
				toolbarFragment = (ToolbarFragment) f;
				toolbarFragment.initToolbar();
				toolbarFragment.attachActivity(this);
				toolbarFragment.titleText.setText(getMatch().getShortName());
			}

			TextView matchNameTv = findViewById(R.id.tv_match_name);
			// timerText must be set before updateTimer runs, because updateTimer writes into it.
			timerText = (TextView) findViewById(R.id.tv_timer_time);
			updateTimer();

			viewPager = findViewById(R.id.viewpager_match);
			tabLayout = (TabLayout) findViewById(R.id.mymatches_tabs);

			// The order of these adds fixes the tab indexes (0 contests, 1 my contests, 2 my
			// teams) that refreshTabs and setMyTeamsCount rely on.
			pagerAdapter = new ContestPagerAdapter(fragmentManager);
			pagerAdapter.fragments.add(new ContestListFragment());
			pagerAdapter.titles.add("Contests");
			pagerAdapter.fragments.add(new MatchContestFragment());
			pagerAdapter.titles.add("My Contests");
			pagerAdapter.fragments.add(new MyTeamsFragment());
			pagerAdapter.titles.add("My Teams");
			viewPager.addOnPageChangeListener(new ContestPageChangeListener(this));
			viewPager.setAdapter(pagerAdapter);
			tabLayout.setupWithViewPager(viewPager);
			// setupWithViewPager makes plain tabs from the pager titles, and this call then gives
			// every tab its custom view.
			refreshTabs(-1);
		} else {
			onBackPressed();
		}
	}

	public final void updateTimer() {
		if (null != getMatch()) {
			timerText.setText(getMatch().getRemainTimeText());
			timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));
			// handleMatchExpired runs on every update once the time has passed, not only the first
			// time.
			if (getMatch().isMatchTimeExpire()) {
				handleMatchExpired();
			}
		}
	}

	public void setMyTeamsCount(long count) {
		myTeamsCount = count;
		// Index 2 is the My Teams tab, so only that tab is redrawn.
		refreshTabs(2);
	}

	public final void refreshTabs(int selectedTab) {
		// tabLayout stays null when no match was set, so the count setters do nothing then.
		if (tabLayout == null) {
			return;
		}

		// refresh the custom view of the given tab, or of every tab for -1
		for (int j = 0; j < pagerAdapter.getCount(); j++) {
			// For example, selectedTab 2 skips j = 0 and j = 1 and redraws only the third tab.
			if (selectedTab != -1 && selectedTab != j) {
				continue;
			}
			BaseFragment fragment = pagerAdapter.getItem(j);
			CharSequence pageTitle = pagerAdapter.getPageTitle(j);
			TabLayout.Tab tab = tabLayout.getTabAt(j);
			if (tab != null) {
				// set custom view to tab
				View tabView = tab.getCustomView();
				// An existing custom view is reused so that repeated refreshes update it in place;
				// the layout is only inflated the first time.
				if (tabView == null) {
					tabView = LayoutInflater.from(this).inflate(R.layout.include_create_teat_tab, null);
					tabView.setActivated(true);
				}
				TextView tvPlayerType = (TextView) tabView.findViewById(R.id.tv_player_type);
				TextView tvPlayerTypeCount = (TextView) tabView.findViewById(R.id.tv_player_type_count);
				tvPlayerType.setText(pageTitle);
				if (fragment instanceof MatchContestFragment) {
					tvPlayerTypeCount.setText("(" + myContestsCount + ")");
				} else if (fragment instanceof MyTeamsFragment) {
					tvPlayerTypeCount.setText("(" + myTeamsCount + ")");
				} else {
					tvPlayerTypeCount.setText("");
				}
				LinearLayout ll_tab_data_lay = (LinearLayout) tabView.findViewById(R.id.ll_tab_data_lay);
				// The background follows the position: left, center, then right; any tab past
				// index 2 keeps the inflated default.
				if (j == 0) {
					ll_tab_data_lay.setBackground(getResources().getDrawable(R.drawable.left_tb));
				} else if (j == 1) {
					ll_tab_data_lay.setBackground(getResources().getDrawable(R.drawable.center_tb));
				} else if (j == 2) {
					ll_tab_data_lay.setBackground(getResources().getDrawable(R.drawable.right_tb));
				}

				// set view to tab
				tab.setCustomView(tabView);
			}
		}
	}

	@Override
	public void onComplete() {
		// Called on each tick while this activity is registered, which keeps the countdown
		// current.
		updateTimer();
	}

	@Override
	public void onBackPressed() {
		getOnBackPressedDispatcher().onBackPressed();
		overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
	}

	// stop receiving timer updates while not visible
	@Override
	public void onPause() {
		super.onPause();
		if (MyApplication.getInstance().tickListeners.contains(this)) {
			MyApplication.getInstance().tickListeners.remove(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The contains check stops a second registration, which would make each tick update the
		// timer twice.
		if (!MyApplication.getInstance().tickListeners.contains(this)) {
			MyApplication.getInstance().tickListeners.add(this);
		}
	}

}
