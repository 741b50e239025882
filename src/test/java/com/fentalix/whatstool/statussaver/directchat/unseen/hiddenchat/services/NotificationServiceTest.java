/*
 * Checks how the notification listener turns messenger notifications into rows in the Room
 * database. post builds a notification with a title, a text and an optional large icon, and hands
 * it straight to onNotificationPosted. The service then stores the data asynchronously. dao runs a
 * raw query on a worker thread, and waitFor polls it until the expected value appears or the time
 * limit runs out. StatusSaver.pendingFlag decides whether a stored message counts as unread, and
 * teardown resets it.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.media.storage.StatusSaver;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    NotificationService service;

    @Before
    public void setUp() {
        // The service is only created, not started; the tests call onNotificationPosted on it
        // directly.
        service = Robolectric.buildService(NotificationService.class).create().get();
    }

    @After
    public void tearDown() {
        // pendingFlag is a static field, so a test that sets it would otherwise change the unread
        // counting of later tests.
        StatusSaver.pendingFlag = false;
    }

    /** A messenger message is stored with its unread count and picture, and the app's notification opens the chat. */
    @Test
    public void messengerMessageIsCaptured() throws Exception {
        // A 4×4 bitmap is enough to give Ann a large icon; Bob is posted without one.
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        post("Ann", "hi", picture);
        post("Bob", "yo", null);

        // Storing happens in the background, so each check polls rather than reading once.
        assertEquals("1", waitFor(() -> dao("SELECT count FROM students WHERE name = 'Ann'"), "1"));
        assertEquals("yo", waitFor(() -> dao("SELECT msg FROM students WHERE name = 'Bob'"), "yo"));
        assertEquals("1", waitFor(() -> dao("SELECT COUNT(*) FROM display_picture WHERE name = 'Ann'"), "1"));

        // Notification id 1 is where the app puts its own notification; after Bob's post it should
        // point to Bob's conversation.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(1);
        // The saved intent of the PendingIntent shows which screen the notification opens and with
        // which extra.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.ChatOneUser", opens.getComponent().getClassName());
        assertEquals("Bob", opens.getStringExtra("name"));
    }

    /** Posts arriving together, a repeat among them, are stored one at a time in the order posted. */
    @Test
    public void postsArrivingTogetherAreStoredInOrder() throws Exception {
        post("Ann", "hi", null);
        post("Bob", "yo", null);
        post("Ann", "hi", null);
        post("Ann", "hi", null);
        post("Ann", "again", null);

        // Rows are concatenated in id order, the order they were stored: five posts leave three
        // rows, so the repeats add no row of their own.
        String stored = "Ann hi 2, Bob yo 1, Ann again 2";
        assertEquals(stored, waitFor(() -> dao("SELECT group_concat(name || ' ' || msg || ' ' || count, ', ')"
                + " FROM (SELECT * FROM students ORDER BY id)"), stored));
    }

    /** While the conversation is open a message is stored but not counted as unread. */
    @Test
    public void openConversationDoesNotRaiseUnreadCount() throws Exception {
        // While pendingFlag is set, a message is stored with a count of 0.
        StatusSaver.pendingFlag = true;
        post("Ann", "seen", null);
        assertEquals("seen", waitFor(() -> dao("SELECT msg FROM students WHERE name = 'Ann'"), "seen"));
        // A single read is enough here, because the waitFor above has already seen the row.
        assertEquals("0", dao("SELECT count FROM students WHERE name = 'Ann'"));

        // Once the flag is cleared, a new message from the same sender counts as unread; the
        // newest row is read by taking the highest id.
        StatusSaver.pendingFlag = false;
        post("Ann", "unseen", null);
        assertEquals("1", waitFor(() -> dao("SELECT count FROM students WHERE name = 'Ann' ORDER BY id DESC"), "1"));
    }

    /** A summary of several chats carries no single message. */
    @Test
    public void summaryIsNotStored() throws Exception {
        // A group summary whose title is the app name and whose text covers several chats.
        Notification summary = new Notification.Builder(app, "m").setContentTitle("WhatsApp")
                .setContentText("3 messages from 2 chats").setGroup("g").setGroupSummary(true).build();
        // It is posted under id 2, before Ann's message; once Ann's row shows up, the absence of a
        // row titled with the app name proves the summary was skipped, not just delayed.
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 2, null, 0, 0,
                summary, Process.myUserHandle(), null, 0));
        post("Ann", "hi", null);

        waitFor(() -> dao("SELECT msg FROM students WHERE name = 'Ann'"), "hi");
        assertEquals("0", dao("SELECT COUNT(*) FROM students WHERE name = 'WhatsApp'"));
    }

    void post(String title, String text, Bitmap picture) {
        post(service, title, text, picture);
    }

    /** The messenger posts one message notification to the listener service. */
    public static void post(NotificationService service, String title, String text, Bitmap picture) {
        // Only the title and text are set, plus the large icon when a picture is given; the
        // service reads the sender and message from these fields.
        Notification.Builder builder = new Notification.Builder(service, "m").setContentTitle(title).setContentText(text);
        if (picture != null) {
            builder.setLargeIcon(picture);
        }
        // The posting package is the messenger's, so the service treats the notification as a
        // message. The current time is used as the post time.
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0,
                builder.build(), Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    /** Runs one query off the main thread, as Room requires, and returns the first column of the first row. */
    static String dao(String sql) throws Exception {
        StudentDatabase database = KoinJavaComponent.get(StudentDatabase.class);
        // A new single-thread executor for each call keeps the query off the main thread; get()
        // waits for it and passes on any failure.
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor cursor = database.query(sql, null)) {
                // Returns null when the query finds no rows, which waitFor treats as not yet
                // matching.
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }).get();
    }

    /**
     * Polls up to 50 more times at 100 ms, about 5 seconds. It returns the last value even if it
     * never matched, so the caller's assertEquals shows what was actually stored.
     */
    static String waitFor(Callable<String> query, String expected) throws Exception {
        String value = query.call();
        for (int i = 0; i < 50 && !expected.equals(value); i++) {
            Thread.sleep(100);
            value = query.call();
        }
        return value;
    }
}
