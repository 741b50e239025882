/*
 * Robolectric tests that fill fake external storage, run the background media scan to its end and
 * then open the media browser for category 0 to check its four tabbed lists. The setup in
 * scanAndOpen keeps a fixed order: it clears the cached provider roots, grants storage and
 * notification access, writes the files, drops old sticky events, starts and polls the fetcher,
 * and only then builds the activity and drains the main looper. The tests share the controller and
 * activity fields. They reach a tab's fragment through page() and read its list length through
 * count().
 */
package app.media.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.background.GlobalFetcher;
import app.media.model.MediaFilesModel;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaFilesActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The chat media browser, filled by the media scan from the messenger's folders and the keeping folders. */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowserTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    private ActivityController<MediaFilesActivity> controller;
    private MediaFilesActivity activity;

    @Before
    public void scanAndOpen() throws Exception {
        clearFileProviderCache();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Lists this app's listener as enabled so the browser sees notification access; together
        // with the storage grant above, no permission dialog covers the lists.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.Listener");
        File media = new File(root, "Android/media/com.whatsapp/WhatsApp/Media");
        // Writes 120 images, more than the first page of 50 the image tab shows, so that paging
        // has two further loads to do.
        for (int i = 0; i < 120; i++) write(new File(media, "WhatsApp Images/IMG-" + (1000 + i) + ".jpg"));
        write(new File(media, "WhatsApp Video/VID-1.mp4"));
        // This single voice note in a keeping folder is the one row the MediaGalleryFragment list
        // is expected to show.
        write(new File(root, "Music/WhatsPreDeleted/PTT-1.ogg"));
        // Four files with different extensions go to the other keeping folder;
        // othersOpenByExtension checks that each opens in a way chosen by its extension.
        for (String n : new String[]{"a.pdf", "b.m4a", "c.zip", "d.mp4"}) write(new File(root, "Download/Whats Pre Deleted/" + n));

        // Removing sticky events first means that only what this run's scan posts can be delivered
        // when the activity registers.
        EventBus.getDefault().removeAllStickyEvents();
        GlobalFetcher.Companion.start(app);
        // Polls up to 1000 times at 10 ms, about ten seconds, until the fetcher's root job stops
        // being active; on timeout it goes on, and the count assertions then report the gap.
        for (int i = 0; i < 1000 && GlobalFetcher.Companion.getRootJob().isActive(); i++) Thread.sleep(10);

        controller = Robolectric.buildActivity(MediaFilesActivity.class, new Intent().putExtra("CATEGORY", 0)).setup();
        activity = controller.get();
        // Draining the main looper lets deliveries posted during setup reach the fragments before
        // a test reads their adapters.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FileProvider keeps the first test's storage root in a static cache; each test has its own root. */
    public static void clearFileProviderCache() throws Exception {
        // Reaches the private static field by name, so a renamed field in the library makes every
        // test fail here in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Creates missing parent folders and writes a single byte, so every seeded file exists and is
     * non-empty.
     */
    public static void write(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
    }

    /**
     * Returns the first attached fragment of the given type, or throws AssertionError naming the
     * type when that tab has none.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    /**
     * An adapter that is not yet set counts as an empty list, so an unfilled tab fails the size
     * checks rather than throwing.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void tabsShowTheListsAndTapsOpenPreviewOrPlayer() {
        TabLayout tabs = activity.findViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.media_files_tablayout);
        assertEquals(4, tabs.getTabCount());
        // The image tab holds only the first page of 50 out of the 120 images written.
        assertEquals(50, count(page(ImagesFragment.class).recyclerView));
        assertEquals(1, count(page(VideoFragment.class).recyclerView));
        assertEquals(1, count(page(MediaGalleryFragment.class).recyclerView));
        assertEquals(4, count(page(OthersFragment.class).recyclerView));

        RecyclerView images = page(ImagesFragment.class).recyclerView;
        // Clicking position 3 must start the preview with that position and the absolute path of
        // the fourth loaded image.
        images.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getIntExtra("KEY_FILE_POSITION", -1));
        assertEquals(ImagesFragment.allImages.get(3).path.getAbsolutePath(), preview.getStringExtra("KEY_FILE_PATH"));

        RecyclerView voices = page(MediaGalleryFragment.class).recyclerView;
        // The voice list gets an explicit measure and a 480 by 800 layout so that a view holder
        // exists for position 0 before it is clicked.
        voices.measure(0, 0);
        voices.layout(0, 0, 480, 800);
        voices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started intent carries the actual view intent under EXTRA_INTENT, so the player's
        // action, type and data are read from the inner one.
        Intent player = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("audio/*", player.getType());
        assertTrue(player.getData().toString().endsWith("PTT-1.ogg"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPages() {
        ImagesFragment images = page(ImagesFragment.class);
        // Scrolling to 49, the last row of the first page, triggers the next load; after the
        // looper drains, the list holds 101 items.
        images.recyclerView.scrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, images.displayedImages.size());
        assertEquals(101, count(images.recyclerView));
        // A second scroll, to 100, loads the remaining images up to all 120; the HashSet check
        // then rules out any image added twice.
        images.recyclerView.scrollToPosition(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120, images.displayedImages.size());
        assertEquals(120, new HashSet<>(images.displayedImages).size());
        assertTrue(!images.isLoading);
    }

    @Test
    public void othersOpenByExtension() {
        OthersFragment others = page(OthersFragment.class);
        for (MediaFilesModel m : others.loadedItems) {
            others.onItemClick(m);
            Intent started = shadowOf(app).getNextStartedActivity();
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            switch (m.name) {
                case "a.pdf": assertEquals("application/*", inner.getType()); break;
                case "b.m4a": assertEquals("audio/*", inner.getType()); break;
                case "c.zip": assertEquals("*/*", inner.getType()); break;
                // Covers d.mp4, the only file that opens in the in-app preview and is tagged as
                // coming from the others list.
                default:
                    assertEquals(MediaPreviewActivity.class.getName(), started.getComponent().getClassName());
                    assertEquals("FROM_MEDIA_OTHERS", started.getStringExtra("KEY_COME_FROM"));
            }
        }
    }

    /** Each return to the browser delivers the lists again; the image list keeps one paging listener. */
    @Test
    public void returningToTheBrowserKeepsOnePagingListener() {
        // Pausing and resuming makes the lists get delivered again; the RecyclerView's internal
        // listener list must still hold exactly one entry.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView images = page(ImagesFragment.class).recyclerView;
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(images, "mScrollListeners")).size());
    }

    /** With notification access but no storage permission, the browser's dialog asks for storage. */
    @Test
    public void missingStorageAloneIsWhatTheDialogAsksFor() {
        // Revokes only the storage grant from setup, while the notification-listener setting stays
        // in place.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MediaFilesActivity.class).setup();
        TextView desc = ShadowDialog.getLatestDialog().findViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.desc);
        assertEquals(app.getString(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.string.allow_storage), desc.getText().toString());
    }
}
