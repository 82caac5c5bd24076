/*
 * Follows More → Invite Friends through the referral screen and checks what it shows and where its
 * links lead. The first test checks the code display, the copy to the clipboard, the "how it
 * works" web page and the referred-friends list with its totals. The second adds a contest entry
 * to the store before signing in, so the app's first load of the detail screen already includes
 * it.
 */
package com.app.ui.main.dashboard.more.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.test.AppTest;

import com.mycrick11.R;

/** Refer and earn, reached from More → Invite Friends. */
public class InviteTest extends AppTest {

    @Test
    public void showsCopiesCodeAndListsReferredFriends() throws Exception {
        signIn();
        device.run("tap \"More\"").run("tap \"Invite Friends\"");
        assertEquals(InviteActivity.class, device.activity().getClass());
        // The screen dump lists each view as id, class and quoted text, so the check matches the
        // code's own view and not just any text.
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_refer_code TextView \"TEST10\""));
        assertTrue(screen, screen.contains("Earn ₹100 for every friend who registers"));

        device.run("tap tv_copy");
        assertEquals("Copied successfully.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) device.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy must put exactly the code on the clipboard, not the whole share message.
        assertEquals("TEST10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        device.run("tap tv_how_work");
        assertEquals("com.app.ui.main.webview.WebViewActivity", device.activity().getClass().getName());
        WebView webView = device.activity().findViewById(R.id.web_view);
        // Only the end of the URL is checked, so the test does not depend on the host the web view
        // is pointed at.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/page/refer_how_it_works"));
        // Returns to the invite screen, so the next tap finds the Referred Friends tab.
        device.run("back");

        device.run("tap \"Referred Friends\"");
        screen = device.screen();
        assertTrue(screen, screen.contains("\"RahulStrikers\"") && screen.contains("\"₹19.60\"") && screen.contains("\"₹100\""));
        assertTrue(screen, screen.contains("\"PriyaPower\"") && screen.contains("\"₹17.20\""));
        // The summary adds the two rows: ₹19.60 + ₹17.20 = ₹36.80 received, against ₹200, the ₹100
        // shown per friend times 2 friends.
        assertTrue(screen, screen.contains("Received ₹36.80 of ₹200 from 2 friends"));
    }

    @Test
    public void friendsEntryFeesRaiseWhatTheyBrought() throws Exception {
        // Locks the store while it is changed, as the other tests do around store access, so the
        // change can't interleave with other code holding the same lock.
        synchronized (server.store) {
            com.google.gson.JsonObject entry = new com.google.gson.JsonObject();
            entry.addProperty("id", 99);
            entry.addProperty("contest_id", 8);
            entry.addProperty("customer_id", 2);
            entry.addProperty("team_id", 2);
            // An entry by customer 2 in contest 8 is added before signIn, so the detail screen's
            // first load already counts it.
            server.store.list("contest_entries").add(entry);
        }
        signIn();
        device.run("tap \"More\"").run("tap \"Invite Friends\"").run("tap tv_refer_detail");
        assertEquals(InviteDetailActivity.class, device.activity().getClass());
        String screen = device.screen();
        // ₹22.10 appears in neither row of the first test, so it can only come from counting the
        // added entry.
        assertTrue(screen, screen.contains("\"₹22.10\""));
    }
}
