package com.app.ui.main.dashboard.profile.followers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

import com.app.ui.main.dashboard.profile.followers.followingcustomer.FollowingCustomerActivity;

/** The signed-in user's followers and following; following a follower back. */
public class FollowTest extends AppTest {

    @Test
    public void followingAFollowerBackChangesBothUsersListsAndCounts() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap ll_followers");
        assertEquals(FollowersActivity.class, device.activity().getClass());
        // Rahul follows the user, who does not follow him back; the user follows Priya.
        assertTrue(device.screen(), device.screen().contains("\"Rahul Mehta\"") && device.screen().contains("\"Priya Nair\""));

        device.run("tap tv_follow#1");
        assertTrue(device.screen(), device.screen().contains("You are now following Rahul Mehta") || device.lastToast().contains("Rahul Mehta"));
        device.run("tap \"FOLLOWING\"");
        assertTrue(device.screen(), device.screen().contains("You are following 2 person"));

        // Rahul's side: his followers count went from 0 to 1.
        device.run("tap iv_player#1");
        assertEquals(FollowingCustomerActivity.class, device.activity().getClass());
        assertTrue(device.screen(), device.screen().contains("tv_total_followers TextView \"1\""));
        assertTrue(device.screen(), device.screen().contains("tv_following TextView \"UNFOLLOW\""));

        // Back on the Profile tab the user's own following count is the refreshed one.
        device.run("back").run("back").run("wait");
        assertTrue(device.screen(), device.screen().contains("tv_following TextView \"2\""));
    }
}
