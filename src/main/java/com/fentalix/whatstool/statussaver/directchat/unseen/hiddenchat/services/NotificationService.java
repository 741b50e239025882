/*
 * Turns the messenger's incoming message notifications into stored chat rows and the app's own
 * alerts. A posted notification from that package is dropped when it is a group summary or lacks a
 * title or text. Otherwise its title is the sender and its text the message, stamped with the post
 * time. The row is stored on the single-lane dispatcher, the sender's large icon is stored when it
 * is a bitmap, and the app posts its own notification with that picture or a default one. onCreate
 * fills the static context read through getServiceContext and starts the media observer on a new
 * thread once per process.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.services;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.FileObserver;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.broadcast.StartWatchingRunnable;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.observer.StatusObserver;

import org.koin.java.KoinJavaComponent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chat.store.DisplayPicture;
import app.chat.store.Student;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.InsertStudentJob;
import app.media.storage.NotificationsKt;
import app.media.storage.StatusSaver;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The notification listener that notification access is granted to. Each message the messenger
 * posts is stored with its sender's picture, and the app posts its own notification for it. The
 * media observer is started here too.
 */
public class NotificationService extends NotificationListenerService {
    /**
     * Static and checked for null in onCreate, so a service recreated in the same process does not
     * start a second observer.
     */
    public static StatusObserver observer;
    /**
     * Runs StartWatchingRunnable.instance; kept static alongside the observer it belongs to.
     */
    public static Thread observerThread;
    /**
     * The application context, not the service, so it stays valid for the life of the process;
     * null until the first onCreate has run.
     */
    private static Context context;
    // One lane: each store reads the last stored message before it writes, so stores run in the order posted
    private static final CoroutineDispatcher inserts = Dispatchers.getIO().limitedParallelism(1, null);

    // Not getContext(): the framework's NotificationListenerService has an instance method of that name
    public static Context getServiceContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the observer is built, so anything reading getServiceContext from here on
        // gets a value.
        context = getApplicationContext();
        if (observer == null && StatusSaver.helpers.shouldStartObserver(this)) {
            // API 30 and later watch StatusSaver.androidMediaPath, older devices
            // StatusSaver.whatsAppMediaPath; ALL_EVENTS asks for every kind of file event under
            // that path.
            observer = new StatusObserver(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? StatusSaver.androidMediaPath : StatusSaver.whatsAppMediaPath, FileObserver.ALL_EVENTS);
            observerThread = new Thread(StartWatchingRunnable.instance);
            observerThread.start();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // Summaries of several chats carry no single message
        if (!"com.whatsapp".equals(sbn.getPackageName()) || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || text == null) {
            return;
        }
        String name = title.toString();
        String message = text.toString();
        // Built per call, since a SimpleDateFormat instance is not safe to share across threads.
        // The pattern gives day/month/year and a 12-hour clock with AM or PM, and the default
        // locale decides how the AM/PM marker is written.
        String time = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(new Date(sbn.getPostTime()));
        ChatViewModel viewModel = KoinJavaComponent.get(ChatViewModel.class);
        // Launched on the one-lane dispatcher, so two messages posted close together are stored in
        // the order they arrived.
        BuildersKt.launch(GlobalScope.INSTANCE, inserts, CoroutineStart.DEFAULT,
                new InsertStudentJob(viewModel, new Student(name, message, time, "0", 0), null));

        Bitmap picture = null;
        Icon largeIcon = notification.getLargeIcon();
        // Icons that do not load as a BitmapDrawable, such as vector drawables, or a missing icon
        // leave picture null. No picture is stored then, and the default image is used below.
        Drawable drawable = largeIcon != null ? largeIcon.loadDrawable(this) : null;
        if (drawable instanceof BitmapDrawable) {
            picture = ((BitmapDrawable) drawable).getBitmap();
            // The bytes go to storage and the bitmap itself is passed along too.
            viewModel.insertDisplayPicture(new DisplayPicture(name, StatusSaver.helpers.bitmapToBytes(picture), 0), picture);
        }
        // Decoded again on every message that has no usable icon.
        NotificationsKt.showNotification(name, message, this,
                picture != null ? picture : BitmapFactory.decodeResource(getResources(), R.drawable.default_dp));
    }
}
