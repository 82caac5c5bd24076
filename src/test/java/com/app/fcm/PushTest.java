/*
 * Covers the push path. Sign-in stores a device token on the backend's user record. A Firebase
 * message handed to AppNotificationMessagingService ends in a posted notification, and that
 * notification's content intent starts SplashActivity with the message as an extra. The
 * notification is built off the main thread and posted on the main looper, so each test polls,
 * idling the looper and sleeping, until the notification count changes. The two-message test
 * checks that each notification keeps its own message.
 */
package com.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.test.AppTest;

import com.app.ui.splash.SplashActivity;

/** The push token after sign-in, and a push message that shows a notification. */
public class PushTest extends AppTest {

    @Test
    public void signInSendsThePushToken() throws Exception {
        signIn();
        // Only the prefix of the token is fixed, so the test checks that some token reached user 1
        // without knowing its full value.
        assertTrue(server.store.find("users", "id", "1").get("device_token").getAsString().startsWith("local-"));
    }

    @Test
    public void pushMessageShowsANotificationWhoseTapOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Firebase hands a message to the service that answers the messaging event.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the intent through the package manager proves the manifest routes the
        // messaging event to this service, not merely that the class exists.
        assertEquals(AppNotificationMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        AppNotificationMessagingService service = Robolectric.setupService(AppNotificationMessagingService.class);
        Bundle data = new Bundle();
        data.putString("title", "Toss done");
        data.putString("message", "India bat first");
        // The RemoteMessage is built from a plain Bundle, so title and message arrive as data
        // keys.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The image task runs off the main thread, then posts the notification on it.
        for (int i = 0; i < 300 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Polling gives up after 300 rounds of at least ten milliseconds each, and exactly one
        // notification must have been posted by then.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Toss done", shadowOf(notification).getContentTitle().toString());
        assertEquals("India bat first", shadowOf(notification).getContentText().toString());

        // Sending the PendingIntent records the started activity on the shadow application instead
        // of launching it.
        notification.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("India bat first", started.getStringExtra("message"));
    }

    @Test
    public void eachOfTwoNotificationsOpensItsOwnMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppNotificationMessagingService service = Robolectric.setupService(AppNotificationMessagingService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (String message : new String[]{"India bat first", "Rain stops play"}) {
            Bundle data = new Bundle();
            data.putString("title", "Match update");
            data.putString("message", message);
            // The count taken before each message lets the wait loop end as soon as that message's
            // notification appears, so each message is awaited on its own.
            int shown = shadowOf(manager).getAllNotifications().size();
            service.onMessageReceived(new RemoteMessage(data));
            for (int i = 0; i < 300 && shadowOf(manager).getAllNotifications().size() == shown; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        // Two posted notifications show that the second did not replace the first.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());

        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            notification.contentIntent.send();
            Intent started = shadowOf(app).getNextStartedActivity();
            // Matching each extra to its notification's own text shows that the two content
            // intents were not merged into one.
            assertEquals(shadowOf(notification).getContentText().toString(), started.getStringExtra("message"));
        }
    }
}
