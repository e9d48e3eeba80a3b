/*
 * Drives X5CorePreLoadService through create, start and destroy, and checks what each step leaves
 * behind. Creating the service must already post foreground notification 2 on a channel named
 * after the package plus ".service", and that channel must be silenced at IMPORTANCE_NONE. A start
 * command must start the X5 init, seen as a live thread named TbsHandlerThread, and make the
 * service stop itself. Destroying the service must take notification 2 away.
 */
package com.renribex.game.zwzrh5.game277.service;

import static com.renribex.sdkproxy.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class X5CorePreLoadServiceTest {

    @Test
    public void postsItsForegroundNotificationInitsX5AndStopsItself() throws Exception {
        ServiceController<X5CorePreLoadService> controller = Robolectric.buildService(X5CorePreLoadService.class).create();
        X5CorePreLoadService service = controller.get();
        String channel = service.getPackageName() + ".service";
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(channel, notification.getChannelId());
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_NONE, manager.getNotificationChannel(channel).getImportance());

        // Flags 0 and start id 1, as for the first start the service receives.
        controller.startCommand(0, 1);
        // The service stops itself on its own schedule, so this idles the main looper for up to
        // about five seconds until the stop is seen.
        await(() -> shadowOf(service).isStoppedBySelf());
        // getAllStackTraces lists only live threads, so this also requires the X5 handler thread
        // to outlive the service's stop.
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("TbsHandlerThread")));

        controller.destroy();
        assertNull(shadowOf(manager).getNotification(2));
    }
}
