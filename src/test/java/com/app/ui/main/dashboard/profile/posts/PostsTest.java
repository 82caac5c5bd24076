package com.app.ui.main.dashboard.profile.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** The user's own posts, reacting to one and opening its team. */
public class PostsTest extends AppTest {

    @Test
    public void myPostShowsAndAReactionChangesItsCounts() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap ll_post");
        assertEquals(PostsActivity.class, device.activity().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("Podium finish in the Mega Contest") && screen.contains("\"TestXI (T1)\""));
        assertTrue(screen, screen.contains("tv_wk TextView \"WK\"") && screen.contains("tv_captain_name TextView \"D. Warner\""));
        assertTrue(screen, screen.contains("\"Rahul Mehta and 1 other\""));

        // The second reaction of the picker is "Clap".
        device.run("tap ll_react").run("tap iv_react_item#2");
        screen = device.screen();
        assertTrue(screen, screen.contains("tv_react_name TextView \"Clap\"") && screen.contains("\"You and 2 others\""));
        assertEquals("2", server.store.find("posts", "id", "3").getAsJsonObject("reactions").get("1").getAsString());

        device.run("tap ll_full");
        assertTrue(device.screen(), device.screen().contains("CricketTeamSheet") && device.screen().contains("\"TestXI(T1)\""));
    }
}
