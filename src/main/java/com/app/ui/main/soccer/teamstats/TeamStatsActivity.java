package com.app.ui.main.soccer.teamstats;

import app.logging.BaseFragment;
import app.teamstats2.PlayerStatsFragment;
import app.teamstats2.SelectTabRunnable;

import com.app.model.PlayerStatsModel;

/**
 * The soccer team's player-by-player points: the cricket screen with the soccer pages (no credits),
 * opening its page with the soccer runnable.
 */
public class TeamStatsActivity extends com.app.ui.main.cricket.teamstats.TeamStatsActivity {

    @Override
    public BaseFragment playerPage(PlayerStatsModel stats) {
        PlayerStatsFragment page = new PlayerStatsFragment();
        page.playerStats = stats;
        return page;
    }

    @Override
    public Runnable startPage(int start) {
        return new SelectTabRunnable(this, start);
    }
}
