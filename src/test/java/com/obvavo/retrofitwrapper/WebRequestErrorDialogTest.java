/*
 * Builds a bare activity with Robolectric, shows the wrapper's error dialog on it, and idles the
 * main looper so showing completes. It then checks that the dialog renders its HTML message as
 * plain text and that its dismiss button closes it.
 */
package com.obvavo.retrofitwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The wrapper's error dialog inflates its layout through the fixed ids and closes on its button. */
@RunWith(RobolectricTestRunner.class)
public class WebRequestErrorDialogTest {

    @Test
    public void showsMessageAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebRequestErrorDialog dialog = new WebRequestErrorDialog(activity, "No <b>internet</b>");
        dialog.show();
        ShadowLooper.idleMainLooper();

        // The wrapper's R and the app's R must give tv_message the same id value.
        assertEquals(com.mycrick11.R.id.tv_message, R.id.tv_message);
        // The <b> tags are gone from the text shown, so the message is rendered from HTML.
        assertEquals("No internet", dialog.tv_message.getText().toString());
        assertTrue(dialog.isShowing());
        dialog.tv_dismiss_btn.performClick();
        assertFalse(dialog.isShowing());
    }
}
