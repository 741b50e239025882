/*
 * Stateless shared runnable that starts whatever observer NotificationService.observer holds at
 * the moment run() executes, so that field must be set before the thread starts.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.broadcast;

import android.util.Log;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.services.NotificationService;

public final class StartWatchingRunnable implements Runnable {
    public static final StartWatchingRunnable instance = new StartWatchingRunnable();

    @Override
    public final void run() {
        Log.i("myObserver", "ER runnable");
        NotificationService.observer.startWatching();
    }
}
