/*
 * Checks that media the messenger writes under its Android/media folder is copied into the app's
 * keeping folders. The test grants access and creates NotificationService, whose background thread
 * builds a StatusObserver with one FileObserver per watched folder. Robolectric's FileObserver
 * does not raise CLOSE_WRITE or MOVED_TO by itself, so the tests find the watcher for a folder by
 * reflection and deliver the event by hand. They then poll the destination file until it appears.
 * The tree-search helpers in StatusSaver.helpers are also checked for files below the first folder
 * level.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.Settings;

import androidx.documentfile.provider.DocumentFile;

import com.android.externalstorage.ExternalStorageDocuments;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.services.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Map;

import app.media.storage.StatusSaver;

@RunWith(RobolectricTestRunner.class)
public class StatusObserverTest {
    /**
     * The messenger's media root, relative to external storage; every watched path in these tests
     * starts with it.
     */
    static final String MEDIA = "Android/media/com.whatsapp/WhatsApp/Media/";
    Application app;

    /**
     * Resolves a path relative to the emulated external storage root.
     */
    static File file(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installed before each test, ahead of folder creation and any document-tree lookup
        // through StatusObserver.treeUri.
        ExternalStorageDocuments.install();
        file(MEDIA + "WhatsApp Documents").mkdirs();
        // The folders must exist before the observer starts, so that it has something to watch;
        // the dated subfolder is one level deep, as voice notes are.
        file(MEDIA + "WhatsApp Voice Notes/202405").mkdirs();
    }

    @After
    public void tearDown() {
        // Same cleanup as the boot test: the static observer would otherwise keep watching and
        // leak into the next test.
        if (NotificationService.observer != null) {
            NotificationService.observer.stopWatching();
        }
        NotificationService.observer = null;
    }

    /** Access granted, the listener service starts the observer. */
    void startObserver() throws InterruptedException {
        // Access must be granted before the service is created, since creation is what starts the
        // observer.
        grantAccess(app);
        Robolectric.buildService(NotificationService.class).create();
        // Joining the observer thread ensures the watchers for the existing folders are registered
        // before events are delivered.
        NotificationService.observerThread.join();
    }

    /**
     * Shared with other tests. It registers NotificationService as an enabled notification
     * listener in secure settings and grants storage read. These are the two conditions under
     * which the observer starts.
     */
    public static void grantAccess(Application app) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The listener service starts the observer; what the messenger writes lands in the keeping folders. */
    @Test
    public void mediaTheMessengerWritesIsKept() throws Exception {
        // Both files arrive by atomic move, as a finished download would, so only MOVED_TO is
        // delivered.
        startObserver();

        arrive(MEDIA + "WhatsApp Documents/report.pdf", "pdf");
        arrive(MEDIA + "WhatsApp Voice Notes/202405/PTT-1.opus", "voice");

        // A document goes to a downloads subfolder under its own name, unchanged.
        assertEquals("pdf", waitFor("Download/Whats Pre Deleted/report.pdf"));
        // saved into the voice folder the media browser lists, then renamed to .ogg
        assertEquals("voice", waitFor("Music/WhatsPreDeleted/PTT-1.ogg"));
    }

    /** A file still being written is kept once it is closed, whole and once, also in a folder made after the start. */
    @Test
    public void fileIsKeptWholeOnceClosed() throws Exception {
        startObserver();
        File folder = file(MEDIA + "WhatsApp Voice Notes/202406");
        folder.mkdirs();
        // This folder is made after the observer started, so observerOf may have to poll until the
        // observer picks it up and adds a watcher for it.
        FileObserver folderObserver = observerOf(folder);

        try (FileOutputStream out = new FileOutputStream(new File(folder, "PTT-2.opus"))) {
            out.write("first half ".getBytes(StandardCharsets.UTF_8));
            out.flush();
            // The pause between the two halves means a copy taken before the file is closed would
            // hold only the first half; the assertion below expects both halves.
            Thread.sleep(1500);
            out.write("second half".getBytes(StandardCharsets.UTF_8));
        }
        // CLOSE_WRITE is delivered only after the stream is closed, as the kernel would do at that
        // moment.
        folderObserver.onEvent(FileObserver.CLOSE_WRITE, "PTT-2.opus");

        assertEquals("first half second half", waitFor("Music/WhatsPreDeleted/PTT-2.ogg"));
        // Exactly one entry in the voice folder shows that the file was kept once, not once per
        // write.
        assertEquals(1, file("Music/WhatsPreDeleted").list().length);
    }

    /** The tree searches hand back a file found below the first level. */
    @Test
    public void nestedFilesAreFound() throws Exception {
        // These files are written directly, with no event delivered, so only the tree searches can
        // find them.
        Files.write(file(MEDIA + "WhatsApp Documents/a.txt").toPath(), new byte[]{1});
        Files.write(file(MEDIA + "WhatsApp Voice Notes/202405/v.opus").toPath(), new byte[]{1});

        // findFileInFolder has to descend past the folder named "WhatsApp Documents" to return
        // a.txt. The returned URI is turned back into a DocumentFile to read the name.
        assertEquals("a.txt", DocumentFile.fromSingleUri(app, assertFound(StatusSaver.helpers.findFileInFolder(
                app, StatusObserver.treeUri, "a.txt", "WhatsApp Documents"))).getName());
        assertEquals("v.opus", DocumentFile.fromSingleUri(app, assertFound(StatusSaver.helpers.findVoiceFile(
                0, app, StatusObserver.treeUri, "v.opus"))).getName());
    }

    /**
     * Fails the test with a clear null assertion before a null URI reaches DocumentFile.
     */
    static android.net.Uri assertFound(android.net.Uri uri) {
        assertNotNull(uri);
        return uri;
    }

    /** The messenger's file appears whole, as a finished download does. */
    static void arrive(String path, String content) throws Exception {
        // The temporary copy sits at the storage root under the same name, so the move puts a
        // complete file into the watched folder in one step.
        File temp = file(new File(path).getName());
        Files.write(temp.toPath(), content.getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), file(path).toPath(), StandardCopyOption.ATOMIC_MOVE);
        // Delivers MOVED_TO to whichever watcher holds the destination folder, which is what a
        // real kernel move would raise.
        observerOf(file(path).getParentFile()).onEvent(FileObserver.MOVED_TO, new File(path).getName());
    }

    /**
     * The observer watching a folder. Robolectric's FileObserver reports only CREATE, MODIFY and
     * DELETE: a test delivers the kernel's CLOSE_WRITE and MOVED_TO through it.
     */
    static FileObserver observerOf(File folder) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 seconds, for a watcher to be added for the
        // folder; it throws an AssertionError if none appears.
        for (int i = 0; i < 100; i++) {
            // Iterates over a copy, because watchers for newly made folders may still be added
            // while this loop runs.
            for (FileObserver folderObserver : new ArrayList<>(NotificationService.observer.folderObservers)) {
                // Reads Robolectric's private map of watched paths from each watcher's shadow,
                // keyed by the folder path string.
                Map<String, ?> folders = ReflectionHelpers.getField(Shadow.extract(folderObserver), "watchedDirectories");
                if (folders.containsKey(folder.getPath())) {
                    return folderObserver;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not watched: " + folder);
    }

    static String waitFor(String path) throws Exception {
        File file = file(path);
        // Polls up to 100 times at 100 ms, about 10 seconds, until the file exists and is
        // non-empty. An empty file counts as not yet written, because a copy may create the file
        // before filling it.
        for (int i = 0; i < 100 && !(file.exists() && file.length() > 0); i++) {
            Thread.sleep(100);
        }
        // Returns null when the file never appeared, so the assertEquals shows a missing file
        // rather than throwing an IO error.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }
}
