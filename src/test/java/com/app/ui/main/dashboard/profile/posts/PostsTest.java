/*
 * Opens the user's own posts from the Profile tab, reacts to one and opens the team it shares. The
 * first test checks the post's team preview and reaction counts before and after a Clap. The
 * second adds a post with no match or team to the store before signing in and checks that the
 * reaction goes to that post and not to the team post below it.
 */
package com.app.ui.main.dashboard.profile.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonObject;

import app.test.AppTest;

/** The user's own posts, reacting to one and opening its team. */
public class PostsTest extends AppTest {

    @Test
    public void myPostShowsAndAReactionChangesItsCounts() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap ll_post");
        assertEquals(PostsActivity.class, device.activity().getClass());
        String screen = device.screen();
        // The post's team is shown with a space before its tag, "TestXI (T1)".
        assertTrue(screen, screen.contains("Podium finish in the Mega Contest") && screen.contains("\"TestXI (T1)\""));
        assertTrue(screen, screen.contains("tv_wk TextView \"WK\"") && screen.contains("tv_captain_name TextView \"D. Warner\""));
        // Before the user reacts, two people have reacted: Rahul Mehta and one more.
        assertTrue(screen, screen.contains("\"Rahul Mehta and 1 other\""));

        // The second reaction of the picker is "Clap".
        device.run("tap ll_react").run("tap iv_react_item#2");
        screen = device.screen();
        // The user's Clap makes three reactors, shown as the user and 2 others.
        assertTrue(screen, screen.contains("tv_react_name TextView \"Clap\"") && screen.contains("\"You and 2 others\""));
        // The post's reactions gain an entry under "1" with the value "2", the picker position
        // tapped.
        assertEquals("2", server.store.find("posts", "id", "3").getAsJsonObject("reactions").get("1").getAsString());

        device.run("tap ll_full");
        // The full team sheet shows the same team's name with no space, "TestXI(T1)".
        assertTrue(device.screen(), device.screen().contains("CricketTeamSheet") && device.screen().contains("\"TestXI(T1)\""));
    }

    @Test
    public void aPostWithoutATeamCanBeReactedTo() throws Exception {
        // A post shared without a team, as the server stores it: no match, no team.
        synchronized (server.store) {
            // The post uses id 4, and both match_id and team_id are 0, for no match and no team.
            JsonObject post = new JsonObject();
            post.addProperty("id", 4);
            post.addProperty("customer_id", 1);
            post.addProperty("description", "Just watching today");
            post.addProperty("post_type", "POST");
            post.addProperty("match_id", 0);
            post.addProperty("team_id", 0);
            post.addProperty("title", "");
            // The creation time is in seconds, now, so this post is newer than the existing one.
            post.addProperty("created", System.currentTimeMillis() / 1000);
            post.add("reactions", new JsonObject());
            server.store.list("posts").add(post);
        }
        // Signing in only after the store is changed lets the posts list load the new post on its
        // first request.
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap ll_post");
        assertTrue(device.screen(), device.screen().contains("Just watching today") && device.screen().contains("Podium finish in the Mega Contest"));

        // The newest post comes first; its picker reacts to it and not to the team post below.
        device.run("tap ll_react#1").run("tap iv_react_item#2");
        // The reaction is stored on post 4, the team-less one, with the same entry as in the first
        // test.
        assertEquals("2", server.store.find("posts", "id", "4").getAsJsonObject("reactions").get("1").getAsString());
        assertTrue(device.screen(), device.screen().contains("tv_react_name TextView \"Clap\""));
    }
}
