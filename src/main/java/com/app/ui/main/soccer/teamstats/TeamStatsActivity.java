package com.app.ui.main.soccer.teamstats;

import app.teamstats2.SelectTabRunnable;

/**
 * The soccer team's player-by-player points: the cricket screen, opening its page with the soccer runnable.
 */
public class TeamStatsActivity extends com.app.ui.main.cricket.teamstats.TeamStatsActivity {

    @Override
    public Runnable startPage(int start) {
        return new SelectTabRunnable(this, start);
    }
}
