/*
 * Checks the boot broadcast path. When notification-listener access and storage permission are
 * held, the boot broadcast starts the hidden chat service and NotificationService's background
 * thread sets up the media observer. Without access, neither of them starts. The observer is held
 * in NotificationService static fields, so teardown stops it and clears it after every test.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.observer.StatusObserverTest;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.services.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.media.storage.StatusSaver;
import app.service.notify.HiddenChatService;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {
    Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Stops the file watchers before clearing the static field; otherwise they would keep
        // watching across tests and the null check in the second test could see a stale observer.
        if (NotificationService.observer != null) {
            NotificationService.observer.stopWatching();
        }
        NotificationService.observer = null;
    }

    /** After boot, with access held, the ongoing service and the media observer start. */
    @Test
    public void bootWithAccessStartsServiceAndObserver() throws Exception {
        // Grants the same access the observer tests use: a notification-listener entry for
        // NotificationService plus the storage-read permission.
        StatusObserverTest.grantAccess(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so it is drained before looking for the
        // started service.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HiddenChatService.class.getName(), started.getComponent().getClassName());
        // The service is created from the exact intent the receiver sent, so onStartCommand sees
        // what the receiver put in it.
        HiddenChatService service = Robolectric.buildService(HiddenChatService.class, started).create().get();
        // START_STICKY asks the system to restart the service if it is killed. The ongoing
        // notification's title confirms that the service went to the foreground.
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
        assertEquals("Hidden Chat Service", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());

        // The observer is built on its own thread; joining it guarantees that the observer field
        // is set before its root is read.
        NotificationService.observerThread.join();
        // The observer root is the external storage directory joined with
        // StatusSaver.androidMediaPath.
        assertEquals(new File(Environment.getExternalStorageDirectory(), StatusSaver.androidMediaPath),
                NotificationService.observer.root);
    }

    @Test
    public void bootWithoutAccessStartsNothing() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // With no listener entry and no permission, the receiver starts no service and the
        // observer stays null.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(NotificationService.observer);
    }
}
