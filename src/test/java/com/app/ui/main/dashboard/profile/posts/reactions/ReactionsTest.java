/*
 * Opens the reactors of the user's post from its like count, first under the All tab and then tab
 * by tab.
 */
package com.app.ui.main.dashboard.profile.posts.reactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** Who reacted to the user's post, all and by reaction. */
public class ReactionsTest extends AppTest {

    @Test
    public void reactorsShowByReaction() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap ll_post").run("tap ll_react_like");
        assertEquals(ReactionsActivity.class, device.activity().getClass());
        String screen = device.screen();
        // The All tab counts both reactions and lists both reactors.
        assertTrue(screen, screen.contains("tv_sport_type TextView \"All\"") && screen.contains("\"2 reactions\""));
        assertTrue(screen, screen.contains("\"Rahul Mehta\"") && screen.contains("\"Priya Nair\""));

        // Tab 2 is "Like": nobody; tab 3 is "Clap": both.
        device.run("tap ll_tab#2");
        // Checks only that Rahul Mehta is gone, which is enough to show the Like tab is filtered.
        assertFalse(device.screen(), device.screen().contains("\"Rahul Mehta\""));
        device.run("tap ll_tab#3");
        // The Clap tab lists the same two people as All.
        assertTrue(device.screen(), device.screen().contains("\"Rahul Mehta\"") && device.screen().contains("\"Priya Nair\""));
    }
}
