/*
 * Builds FcmService under Robolectric and calls onMessageReceived directly, then reads the result
 * from the shadow NotificationManager. The test checks the notification's channel id, that the
 * channel exists on the manager, the title and body taken from the message, and the content
 * intent's target activity. Koin is stopped after the test so a later launch can start it again.
 */
package com.telrilio.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telrilio.filetransfer.service.FcmService;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.HashMap;

/** The messaging host creates FcmService and hands it a message; a notification results. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Before
    public void giveTheDeviceExternalStorage() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
        di.KoinContext.current = null;
    }

    @Test
    public void messageBecomesNotificationThatOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the service runs, so posting is not blocked by a missing
        // POST_NOTIFICATIONS grant.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // create() runs only onCreate; the message is then delivered by a direct call rather than
        // through the messaging library.
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(new RemoteMessage(new HashMap<>(), "Hello", "World"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, so the message posts once.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("GENERAL_NOTIFICATION", notification.getChannelId());
        // The channel must exist on the manager, not only be named on the notification.
        assertNotNull(manager.getNotificationChannel("GENERAL_NOTIFICATION"));
        assertEquals("Hello", shadowOf(notification).getContentTitle().toString());
        assertEquals("World", shadowOf(notification).getContentText().toString());
        // getSavedIntent gives the intent the PendingIntent wraps, so its component shows which
        // activity a tap opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
