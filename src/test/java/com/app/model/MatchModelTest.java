/*
 * Pins MyApplication.tickCount to a fixed server time before each test and builds matches relative
 * to it. Remaining time is match_date minus the tick, shown as the two largest units with leftover
 * seconds dropped. When the tick is 0, the device clock is used instead. A match_progress value
 * replaces the countdown with a state text, and a started match does not expire. Timer colours and
 * name texts are checked too.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.ui.MyApplication;
import com.mycrick11.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The countdown and state texts every match row and match toolbar shows, counted from the server
 * time the app keeps (MyApplication.tickCount, set from server_date).
 */
@RunWith(RobolectricTestRunner.class)
public class MatchModelTest {

    private static final long NOW = 1_800_000_000L;

    @Before
    public void serverTime() {
        MyApplication.getInstance().tickCount = NOW;
    }

    /**
     * match_date is set the given number of seconds after the pinned tick, so a negative value
     * gives a match already past its start.
     */
    private static MatchModel fixtureIn(long seconds) {
        MatchModel match = new MatchModel();
        match.match_date = NOW + seconds;
        return match;
    }

    @Test
    public void remainingTimeTextCountsFromTheServerTick() {
        // One second short of two days shows as 1d 23h, because the leftover 59 minutes 59 seconds
        // are dropped rather than rounded.
        assertEquals("1d 23h", fixtureIn(2 * 86400 - 1).getRemainTimeText());
        // 4h 05m 59s shows as 4h 05m, and minutes or seconds under ten get a leading zero.
        assertEquals("4h 05m", fixtureIn(4 * 3600 + 5 * 60 + 59).getRemainTimeText());
        assertEquals("1m 09s", fixtureIn(69).getRemainTimeText());
        MatchModel match = fixtureIn(61);
        MyApplication.getInstance().tickCount += 2; // two ticks later
        // Raising the tick by 2 leaves 59 of the 61 seconds, so the countdown follows the tick
        // rather than the device clock.
        assertEquals("0m 59s", match.getRemainTimeText());
        assertFalse(match.isMatchTimeExpire());
    }

    @Test
    public void aFixtureExpiresWhenItsStartComesButAStartedMatchDoesNot() {
        MatchModel due = fixtureIn(0);
        assertTrue(due.isMatchTimeExpire());
        // Zero seconds left already counts as expired, and setting match_progress to L clears the
        // expiry.
        assertEquals("Time's up", due.getRemainTimeText());
        due.match_progress = "L";
        assertFalse(due.isMatchTimeExpire());
    }

    @Test
    public void withoutAServerTickTheDeviceClockCounts() {
        MyApplication.getInstance().tickCount = 0;
        MatchModel match = new MatchModel();
        // The target is 3h 30m 30s from the device clock, and the spare 30 seconds keep the text
        // at 3h 30m even if the clock moves on a little.
        match.match_date = System.currentTimeMillis() / 1000L + 3 * 3600 + 1800 + 30;
        assertEquals("3h 30m", match.getRemainTimeText());
    }

    @Test
    public void startedMatchesShowTheirStateAndColour() {
        MatchModel match = fixtureIn(-100);
        String[][] states = {{"L", "Live"}, {"IR", "In Review"}, {"R", "Completed"}, {"AB", "Abandoned"}};
        for (String[] state : states) {
            match.match_progress = state[0];
            assertEquals(state[1], match.getRemainTimeText());
        }
        match.match_progress = "IR";
        assertTrue(match.isInProgressMatch());
        // In Review counts as in progress and takes the green timer colour.
        assertEquals(R.color.colorActivateGreen, match.getTimerColor());
        // a fixture turns orange only in its last hour
        assertEquals(R.color.colorAppBlack, fixtureIn(3601).getTimerColor2());
        // 3601 seconds away stays black and exactly 3600 is orange, so the boundary second belongs
        // to the last hour.
        assertEquals(R.color.colorOrange, fixtureIn(3600).getTimerColor2());
    }

    @Test
    public void namesAndStartTimeText() {
        MatchModel match = fixtureIn(0);
        match.name = "India vs Australia";
        assertEquals("India vs Australia", match.getShortName());
        TeamModel ind = new TeamModel();
        ind.name = "India";
        ind.sort_name = "IND";
        TeamModel aus = new TeamModel();
        aus.name = "Australia";
        match.team1 = ind;
        match.team2 = aus;
        // Each side shows its sort_name when one is set and its name otherwise, and without teams
        // the match name is shown.
        assertEquals("IND vs Australia", match.getShortName());
        match.match_date = 1_800_000_000L; // 2027-01-15 08:00 UTC = 01:30 PM IST
        assertEquals("01:30 PM", match.getMatchTimeText());
    }
}
