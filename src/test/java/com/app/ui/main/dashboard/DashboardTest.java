/*
 * Checks the dashboard after sign-in: the quotation dialog, the cricket and soccer match lists and
 * their tabs, My Matches, the banner slider, notifications and the update offer. Tests edit
 * server.store before signIn so the app loads the changed data. They build a new host.Device to
 * check what a fresh start keeps, and use Robolectric shadows to inspect downloads, dialogs and
 * started activities. The helpers eventually, tapBanner and shownPage poll the screen, tap a
 * banner by position and read the HTML a dialog shows.
 */
package com.app.ui.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contest.ContestActivity1;
import com.app.ui.splash.SplashActivity;
import com.google.gson.JsonObject;
import com.mycrick11.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.logging.ContestPagerAdapter;
import app.test.AppTest;
import app.ui.slider.SliderItemFragment;

/** The dashboard, the sport choice, the banners, the match lists, the quotation and the update offer. */
public class DashboardTest extends AppTest {

    @Test
    public void homeShowsTheCricketFixturesWithTheirCountdown() throws Exception {
        signIn();
        device.run("tap iv_close"); // the quotation
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_team1_name TextView \"ENG\"") && screen.contains("tv_team2_name TextView \"SA\""));
        assertTrue(screen, screen.contains("tv_team1_name TextView \"IND\"") && screen.contains("tv_team2_name TextView \"AUS\""));
        // These are the countdowns of the two fixtures; the one further off is shown in days and
        // hours.
        assertTrue(screen, screen.contains("tv_timer_time TextView \"4h 59m\"") && screen.contains("tv_timer_time TextView \"1d 23h\""));
        // No soccer fixture appears on the cricket home list.
        assertFalse(screen, screen.contains("RMA"));

        device.run("tap \"England\"");
        assertEquals(ContestActivity1.class, device.activity().getClass());
        // Tapping the row sets the app-wide current match, so the contest screen opens for that
        // match's id.
        assertEquals("CRK-1002", MyApplication.getInstance().currentMatch.getMatch_id());
    }

    @Test
    public void liveAndCompletedTabsListTheirMatches() throws Exception {
        signIn();
        device.run("tap iv_close");
        // The home list holds no completed match; each tab lists only matches of its own status.
        assertFalse(device.screen(), device.screen().contains("\"Completed\""));
        device.run("tap \"LIVE\"");
        assertTrue(device.screen(), device.screen().contains("tv_status TextView \"Live\""));
        device.run("tap \"COMPLETED\"");
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_status TextView \"Completed\"") && screen.contains("tv_team2_name_full TextView \"South Africa\""));
    }

    @Test
    public void choosingSoccerShowsSoccerMatches() throws Exception {
        signIn();
        // The quotation is shown again after soccer is chosen, so iv_close is tapped twice.
        device.run("tap iv_close").run("tap \"Soccer\"").run("tap iv_close");
        String screen = device.screen();
        assertTrue(MyApplication.getInstance().currentGame.isSoccer());
        assertTrue(screen, screen.contains("tv_team1_name TextView \"RMA\"") && screen.contains("tv_team2_name TextView \"FCB\""));
        assertTrue(screen, screen.contains("tv_match_name_sec TextView \"Soccer\""));
        // The trailing newline makes the check match a view whose text is exactly "Cricket", not
        // other text that contains the word.
        assertFalse(screen, screen.contains("\"IND\"") || screen.contains("\"Cricket\"\n"));
    }

    @Test
    public void soccerListsAndMyMatchesFollowTheSport() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Soccer\"").run("tap iv_close").run("tap \"COMPLETED\"");
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_team1_name TextView \"RMA\"") && screen.contains("tv_team2_name_full TextView \"Manchester City\""));
        // My Matches follows the chosen sport: the soccer live match is listed and the cricket
        // match against England is not.
        device.run("tap \"My Matches\"").run("tap \"LIVE\"");
        screen = device.screen();
        assertTrue(screen, screen.contains("tv_team2_name_full TextView \"Liverpool\"") && !screen.contains("\"England\""));
    }

    @Test
    public void soccerCompletedListShowsNoJoinedStrip() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Soccer\"").run("tap iv_close").run("tap \"COMPLETED\"");
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_status TextView \"Completed\"") && !screen.contains("\"Joined\""));
        // (?s) lets .* cross lines of the screen text; the squad line must hold a date made of a
        // day number, a month word and a four-digit year.
        assertTrue(screen, screen.matches("(?s).*tv_match_squad TextView \"\\d+ \\w+ \\d{4}\".*")); // the date is in the squad line
    }

    @Test
    public void bannerOpensItsMatchOrShowsItsContent() throws Exception {
        signIn();
        device.run("tap iv_close");
        // Banner 0 is tied to a match and opens its contests, while banner 1 shows its content in
        // a dialog.
        tapBanner(0);
        assertEquals(ContestActivity1.class, device.activity().getClass());
        assertEquals("CRK-1001", MyApplication.getInstance().currentMatch.getMatch_id());

        // Going back returns to the dashboard before the next banner is tapped.
        device.run("back");
        tapBanner(1);
        assertEquals("Refer a friend and earn a bonus", shownPage());
    }

    @Test
    public void soccerShowsNoBannerOfACricketMatch() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Soccer\"").run("tap iv_close");
        // With soccer chosen, only the content banner remains, so position 0 now opens the page.
        assertEquals(1, ((ViewPager) device.find("view_pager_slider")).getAdapter().getCount());
        tapBanner(0);
        assertEquals("Refer a friend and earn a bonus", shownPage());
    }

    @Test
    public void myMatchesListsJoinedMatchesInTheirTabs() throws Exception {
        synchronized (server.store) { // the user joins the mega contest of India vs Australia
            JsonObject entry = new JsonObject();
            // nextId keeps the new entry's id unique within contest_entries.
            entry.addProperty("id", server.store.nextId("contest_entries"));
            entry.addProperty("contest_id", 1);
            entry.addProperty("customer_id", 1);
            entry.addProperty("team_id", 1);
            entry.addProperty("old_rank", 0);
            server.store.list("contest_entries").add(entry);
        }
        signIn();
        device.run("tap iv_close").run("tap \"My Matches\"");
        String screen = device.screen();
        // The upcoming tab lists the fixture that has the joined contest, and no completed match.
        assertTrue(screen, screen.contains("\"Australia\"") && !screen.contains("\"South Africa\""));
        device.run("tap \"LIVE\"");
        assertTrue(device.screen(), device.screen().contains("tv_team2_name_full TextView \"England\""));
        device.run("tap \"COMPLETED\"");
        screen = device.screen();
        assertTrue(screen, screen.contains("tv_team2_name_full TextView \"South Africa\""));
    }

    @Test
    public void dontShowKeepsTheQuotationAwayOnTheNextStart() throws Exception {
        signIn();
        assertTrue(device.screen(), device.screen().contains("iv_quotation"));
        // tv_dont_show both closes the quotation and saves the choice for later starts.
        device.run("tap tv_dont_show");
        assertFalse(device.screen(), device.screen().contains("iv_quotation"));

        // A newly started Device is a fresh app start; it lands straight on the dashboard, so the
        // sign-in was kept.
        device = new host.Device().start();
        assertEquals(DashboardActivityNew.class, device.activity().getClass());
        assertFalse(device.screen(), device.screen().contains("iv_quotation"));
        device.run("tap \"Soccer\""); // kept away for cricket only
        assertTrue(device.screen(), device.screen().contains("iv_quotation"));
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
        // The version is stored as text, and 99 must compare as newer for the offer to appear.
        server.store.object("app_version").addProperty("version_code", "99");
        signIn();
        String screen = device.screen();
        assertTrue(screen, screen.contains("A new version (99) of the app is available. Update now?"));
        device.run("tap btn_update");
        assertTrue(device.screen(), device.screen().contains("\"Downloading update\""));

        // the phone's download service fetches the stand-in's package
        DownloadManager downloads = (DownloadManager) device.activity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's shadow keeps each enqueued request, and index 0 is the first: the update
        // package.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertTrue(shadowOf(request).getUri().toString(), shadowOf(request).getUri().toString().endsWith("/download/app.apk"));
        // Marking the request successful lets the app's download watcher see a finished download
        // on its next look.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The watcher runs on its own thread, so the test polls until the progress text is gone
        // instead of checking once.
        assertTrue(device.screen(), eventually("\"Downloading update\"", false));
        assertNull(device.lastToast(), device.lastToast()); // no "The download failed": the package is handed to the installer
    }

    /* rules */

    @Test
    public void fixtureWithoutContestsOpensNothingAndSaysSo() throws Exception {
        synchronized (server.store) {
            server.store.list("contests").forEach(c -> {
                // Every contest of match 2 becomes private, so the fixture tapped below has no
                // public contest to open.
                if (c.getAsJsonObject().get("match_id").getAsLong() == 2) {
                    c.getAsJsonObject().addProperty("is_private", "Y");
                }
            });
        }
        signIn();
        device.run("tap iv_close").run("tap \"England\"");
        assertEquals(DashboardActivityNew.class, device.activity().getClass());
        assertEquals("Contests for this match will open soon. Stay tuned!", device.lastToast());
    }

    @Test
    public void countdownTicksDownToTheStart() throws Exception {
        // match_date is in seconds, set to now plus 90. The first read allows 1m 20s to 1m 39s for
        // the time that passes, and after "wait" only 1m 00s to 1m 19s is accepted, so the
        // countdown must have moved down.
        server.store.find("matches", "id", "2").addProperty("match_date", System.currentTimeMillis() / 1000 + 90);
        signIn();
        device.run("tap iv_close");
        String text = ((android.widget.TextView) device.find("tv_timer_time")).getText().toString();
        assertTrue(text, text.matches("1m [23]\\ds"));
        device.run("wait");
        String later = ((android.widget.TextView) device.find("tv_timer_time")).getText().toString();
        assertTrue(later, later.matches("1m [01]\\ds"));
    }

    @Test
    public void whereTheVersionIsNotNewerNoUpdateIsOffered() throws Exception {
        // A version code of "1" is not newer, so no update button is shown.
        server.store.object("app_version").addProperty("version_code", "1");
        signIn();
        assertFalse(device.screen(), device.screen().contains("btn_update"));
    }

    @Test
    public void closingTheQuotationShowsItAgainOnTheNextStart() throws Exception {
        signIn();
        device.run("tap iv_close");
        assertFalse(device.screen(), device.screen().contains("iv_quotation"));
        // Closing the quotation with iv_close saves nothing, so the next start shows it again.
        device = new host.Device().start();
        assertTrue(device.screen(), device.screen().contains("iv_quotation"));
    }

    @Test
    public void theQuotationOpensItsLinkInTheBrowser() throws Exception {
        signIn();
        device.find("iv_quotation").performClick(); // looked at before the phone takes the browser's place
        // The shadow returns the intent the click fired: a view action whose link ends in the
        // how-to-play page.
        Intent browser = shadowOf(device.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/page/how_to_play"));
    }

    @Test
    public void theBellOpensTheNotificationsUnderTheirTitle() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap rl_toolbar_notification");
        assertEquals("com.app.ui.main.notifications.NotificationsActivity", device.activity().getClass().getName());
        assertTrue(device.screen(), device.screen().contains("tv_toolbar_title TextView \"NOTIFICATIONS\""));
    }

    @Test
    public void aTappedNotificationOpensTheNotificationsOnTheNextStart() throws Exception {
        signIn();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class); // as the notification builds it
        device = new host.Device();
        // The splash is launched with the title and message extras a tapped notification carries,
        // and after the wait it must have moved on to NotificationsActivity.
        device.launch(tap.putExtra("title", "Match reminder").putExtra("message", "India vs Australia starts soon"), null, -1);
        device.run("wait");
        assertEquals("com.app.ui.main.notifications.NotificationsActivity", device.activity().getClass().getName());
    }

    @Test
    public void aSportWithoutLiveMatchesSaysSo() throws Exception {
        // Changing match 3's match_progress takes it off the cricket LIVE tab, leaving that tab
        // empty.
        server.store.find("matches", "id", "3").addProperty("match_progress", "R");
        signIn();
        device.run("tap iv_close").run("tap \"LIVE\"");
        assertTrue(device.screen(), device.screen().contains("\"No Live match available\""));
    }

    @Test
    public void myMatchesWithoutAJoinedFixtureSendsTheUserHomeToJoinOne() throws Exception {
        signIn();
        // Without a joined fixture, My Matches offers tv_join_contest, which takes the user to the
        // Home tab's fixture list.
        device.run("tap iv_close").run("tap \"My Matches\"").run("tap tv_join_contest");
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_toolbar_title TextView \"Home\"") && screen.contains("\"FIXTURE\""));
    }

    /** The download is watched from its own thread (a look a second): lets the app settle until text is shown (or gone), up to 5 s. */
    boolean eventually(String text, boolean shown) throws InterruptedException {
        // Polls at most 20 times, 250 ms apart, for 5 s in all, running "show" each round so the
        // next check sees the current screen; it stops as soon as the text's presence matches
        // shown.
        for (int i = 0; i < 20 && device.screen().contains(text) != shown; i++) {
            Thread.sleep(250);
            device.run("show");
        }
        // Returns false on timeout instead of throwing, so the caller's assert message can report
        // the screen.
        return device.screen().contains(text) == shown;
    }

    /** Swipes the banners to the one at position and taps it (they also move on their own every 3 s). */
    void tapBanner(int position) throws InterruptedException {
        ViewPager pager = (ViewPager) device.find("view_pager_slider");
        // The click goes straight to the image view of the fragment at that position in the
        // adapter, so the banner tapped is chosen by index.
        pager.setCurrentItem(position);
        ((SliderItemFragment) ((ContestPagerAdapter) pager.getAdapter()).fragments.get(position)).imageView.performClick();
        device.run("show");
    }

    /** The HTML of the web view of the dialog shown, or null. */
    String shownPage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that are no longer showing are skipped, so an earlier dismissed dialog
            // cannot supply an old page.
            View webView = dialog.isShowing() ? dialog.findViewById(R.id.web_view) : null;
            if (webView != null) {
                // The data passed to loadDataWithBaseURL is the page text that the tests compare.
                return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
            }
        }
        // Returns null when no showing dialog holds a web view.
        return null;
    }
}
