/*
 * Opens the notifications list from the toolbar bell and checks its rows, its unread counter and
 * its paging. The first test sees the counter at 5, opens the list and finds it at 0 on the user
 * model and gone from the toolbar after back. The second adds 20 notifications and scrolls until
 * paging stops, then checks that the page fields and the loading flag settle.
 */
package com.app.ui.main.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import app.test.AppTest;

/** The notifications list, opened from the toolbar's bell. */
public class NotificationsTest extends AppTest {

    @Test
    public void bellOpensTheListAndPageOneClearsTheCounter() throws Exception {
        signIn();
        device.run("tap iv_close");
        assertTrue(device.screen(), device.screen().contains("tv_toolbar_notification_count TextView \"5\""));
        device.run("tap rl_toolbar_notification");
        NotificationsActivity activity = (NotificationsActivity) device.activity();
        String screen = device.screen();
        assertTrue(screen, screen.contains("\"Match starting soon\"") && screen.contains("\"Welcome!\""));
        // Loading the first page sets the user model's counter to 0.
        assertEquals(0, activity.getUserModel().getNotification_counter());
        device.run("back");
        // Back on the dashboard the counter view is no longer in the dump.
        assertFalse(device.screen(), device.screen().contains("tv_toolbar_notification_count"));
    }

    @Test
    public void pagingStopsAfterTheFirstEmptyPage() throws Exception {
        // 20 more for the user: 25 in all, pages of 10, 10 and 5, then an empty page 4.
        synchronized (server.store) {
            for (int i = 0; i < 20; i++) {
                JsonObject note = new JsonObject();
                // nextId gives each added note an id of its own, so the added notes don't share
                // ids with the existing ones.
                note.addProperty("id", server.store.nextId("notifications"));
                note.addProperty("customer_id", 1);
                note.addProperty("title", "Note " + i);
                note.addProperty("notification", "Text " + i);
                // The created times 1000 to 1019 are older than the existing notes' times.
                note.addProperty("created", 1000 + i);
                server.store.list("notifications").add(note);
            }
        }
        signIn();
        device.run("tap iv_close").run("tap rl_toolbar_notification");
        NotificationsActivity activity = (NotificationsActivity) device.activity();
        // Only the first page of 10 is loaded when the list opens.
        assertEquals(10, activity.notifications.size());
        // Five scrolls, each far past the end, are more than the three further page loads, 2, 3
        // and the empty 4, need.
        for (int i = 0; i < 5; i++) {
            activity.recyclerView.scrollBy(0, 100000);
            device.run("wait");
        }
        // 5 existing + 20 added = 25, so every note is loaded once and none twice.
        assertEquals(25, activity.notifications.size());
        assertEquals(4, activity.maxPage);
        // The empty page 4 sets maxPage to 4, which equals currentPage, and so paging stops.
        assertEquals(4, activity.currentPage);
        activity.loadNotifications();
        // A further load call at the last page returns without setting loading.
        assertFalse(activity.loading);
    }
}
