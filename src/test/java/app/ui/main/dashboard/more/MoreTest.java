/*
 * Checks that the More tab follows the backend's custom_icons. Seeded rows appear along with the
 * version line. An information row opens WebViewActivity with the row's name as the toolbar title
 * and a URL ending in the page's slug. When a row's icon entry is removed, that row is not
 * rendered, and a renamed entry shows its new name.
 */
package app.ui.main.dashboard.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import app.test.AppTest;

import com.mycrick11.R;

/** The More tab's rows come from the custom icons; an information row opens its page in the web view. */
public class MoreTest extends AppTest {

    @Test
    public void informationRowOpensItsPageWithItsTitle() throws Exception {
        signIn();
        device.run("tap \"More\"");
        String screen = device.screen();
        assertTrue(screen, screen.contains("\"Fantasy Point System\"") && screen.contains("\"Invite Friends\"") && screen.contains("\"Version "));

        device.run("tap \"About Us\"");
        assertEquals("com.app.ui.main.webview.WebViewActivity", device.activity().getClass().getName());
        assertEquals("About Us", ((TextView) device.activity().findViewById(R.id.tv_toolbar_title)).getText().toString());
        WebView webView = device.activity().findViewById(R.id.web_view);
        // The URL is matched with endsWith, so the check does not depend on the backend's host or
        // port.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().endsWith("/page/about_us"));
    }

    @Test
    public void rowWithoutCustomIconIsHidden() throws Exception {
        // The edits are made while holding the store's monitor and before signIn, so the app reads
        // the changed icons when it builds the rows.
        synchronized (server.store) {
            server.store.object("custom_icons").remove("more_faq");
            server.store.object("custom_icons").getAsJsonObject("more_legality").addProperty("name", "Is it legal?");
        }
        signIn();
        device.run("tap \"More\"");
        String screen = device.screen();
        // Removing the icon entry hides the whole row, so not even the view id rl_faq appears in
        // the dumped screen.
        assertFalse(screen, screen.contains("rl_faq"));
        assertTrue(screen, screen.contains("\"Is it legal?\""));
    }
}
