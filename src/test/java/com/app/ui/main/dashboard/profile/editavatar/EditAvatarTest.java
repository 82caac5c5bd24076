/*
 * Picks an avatar from the list on the edit-avatar screen, saves it, and checks the stored user's
 * image.
 */
package com.app.ui.main.dashboard.profile.editavatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.test.AppTest;

/** An avatar of the server's list becomes the profile picture. */
public class EditAvatarTest extends AppTest {

    @Test
    public void tappedAvatarIsSaved() throws Exception {
        signIn();
        device.run("tap iv_close").run("tap \"Profile\"").run("tap iv_change_avatar");
        assertEquals(EditAvatarActivity.class, device.activity().getClass());
        // The "#3" suffix picks the third cv_data view on the screen, counting from 1.
        device.run("tap cv_data#3").run("tap tv_save");
        assertTrue(device.lastToast(), device.lastToast().contains("Your avatar has been changed."));
        synchronized (server.store) {
            // The user's image in the store must end with avatars/3.png, the file of the third
            // avatar tapped.
            assertTrue(server.store.find("users", "id", "1").get("image").getAsString().endsWith("avatars/3.png"));
        }
    }
}
