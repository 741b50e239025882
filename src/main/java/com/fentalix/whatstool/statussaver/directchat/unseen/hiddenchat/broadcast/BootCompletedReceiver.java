/*
 * Restarts watching of the status media folder after the device boots, but only when StatusSaver's
 * helpers say an observer should run. On Android 8.0 and later it also starts HiddenChatService as
 * a foreground service. It then builds a StatusObserver on a media path chosen by platform level,
 * stores it in the static NotificationService.observer, and starts a new thread that begins
 * watching through StartWatchingRunnable. Any exception, including the one thrown for a null
 * intent, is caught and logged.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.FileObserver;
import android.util.Log;

import app.service.notify.HiddenChatService;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.observer.StatusObserver;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.services.NotificationService;
import app.media.storage.StatusSaver;

import kotlin.jvm.internal.Intrinsics;

public final class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intrinsics.checkNotNull(intent);
            // Other actions are ignored, so only the boot broadcast triggers any work.
            if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
                Log.i("boot_broad", "boot completed");
                if (context == null) {
                    return;
                }
                StatusSaver.Helpers helpers = StatusSaver.helpers;
                if (helpers.shouldStartObserver(context)) {
                    // startForegroundService exists only from API 26, so below that level the
                    // service is not started here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, HiddenChatService.class));
                    }
                    Log.i("boot_broad", "starting thread");
                    // Uses the context NotificationService exposes when it is non-null, and
                    // otherwise the application context.
                    Context observerContext = NotificationService.getServiceContext() != null ? NotificationService.getServiceContext() : context.getApplicationContext();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        NotificationService.observer = new StatusObserver(observerContext,
                                StatusSaver.androidMediaPath, FileObserver.ALL_EVENTS);
                    } else {
                        NotificationService.observer = new StatusObserver(observerContext,
                                StatusSaver.whatsAppMediaPath, FileObserver.ALL_EVENTS);
                    }
                    // The observer must be assigned before this line, because the runnable reads
                    // NotificationService.observer only when the thread runs.
                    NotificationService.observerThread = new Thread(StartWatchingRunnable.instance);
                    NotificationService.observerThread.start();
                } else {
                    Log.i("boot_broad", " thread not started");
                }
            }
        } catch (Exception ex) {
            Log.e("ex", "Exception:" + ex);
        }
    }
}
