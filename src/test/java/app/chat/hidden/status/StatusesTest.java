/*
 * Robolectric tests of the main screen's statuses page. They cover the folder gate and grant, the
 * grid of available statuses with refresh, preview and interstitials, and saving and managing
 * downloaded statuses. setUp waits out any running media scan before resetting the static status
 * lists in StatusRepository, since a running scan replaces those lists. It also replaces the
 * default EventBus and writes five status files. Helpers drive the page: open shows it, grant goes
 * through the dialog and folder picker, downloaded seeds saved files and runs the app's scan, and
 * until polls while idling the main looper.
 */
package app.chat.hidden.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.background.GlobalFetcher;
import app.chat.hidden.StatusDownloadFragment;
import app.media.gallery.MediaBrowserTest;
import app.media.model.FileModel;
import app.media.model.StatusFragment;
import app.media.storage.InterstitialAdHolder;
import app.media.storage.InterstitialLoadCallback;
import app.media.storage.StatusRepository;

import com.android.externalstorage.ExternalStorageDocuments;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The statuses page of the main screen: folder grant, available statuses, save, downloaded statuses. */
@RunWith(RobolectricTestRunner.class)
public class StatusesTest {
    /**
     * The folder tree returned by the faked picker in grant and given a persisted read grant in
     * downloaded.
     */
    static final Uri TREE = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp");
    final Application app = RuntimeEnvironment.getApplication();
    final File root = Environment.getExternalStorageDirectory();
    /**
     * Five files are written here in setUp, so a granted grid shows five cells.
     */
    final File statuses = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    /**
     * Where saved statuses are copied and where downloaded seeds files.
     */
    final File saved = new File(root, "DCIM/HiddenChatStatuses");
    ActivityController<MainActivity> controller;
    StatusMainFragment page;

    @Before
    public void setUp() throws Exception {
        // Must come before the lists are reset below, or a still-running scan could replace them
        // with its own.
        awaitMediaScan();
        MediaBrowserTest.clearFileProviderCache();
        ExternalStorageDocuments.install();
        // Pages of earlier tests' screens are still subscribed to the default bus: a fresh one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Fresh list instances, so nothing from an earlier test's scan remains.
        StatusRepository.globalStatusList = new ArrayList<>();
        StatusRepository.globalStatusDownList = new ArrayList<>();
        // No ad held at the start; the interstitial test loads one itself.
        InterstitialAdHolder.interstitialAd = null;
        for (String name : new String[]{"a.jpg", "b.mp4", "c.jpg", "d.jpg", "e.jpg"}) MediaBrowserTest.write(new File(statuses, name));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the main screen on its statuses page. */
    void open() {
        // Set before the activity is built: read permission, and a secure setting that lists a
        // component of this package among enabled notification listeners.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.Listener");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((ViewPager) controller.get().findViewById(R.id.mainPager)).setCurrentItem(controller.get().pageClasses.indexOf(StatusMainFragment.class));
        idle();
        // Looked up after idling, once the pager has created the page.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) if (f instanceof StatusMainFragment) page = (StatusMainFragment) f;
    }

    /** A media scan started earlier (by the app's start, or a test) replaces the shared lists while it runs. */
    static void awaitMediaScan() throws InterruptedException {
        // Waits at most 1000 rounds of 10 ms, about ten seconds, while the scan's root job is
        // active.
        for (int i = 0; i < 1000 && GlobalFetcher.Companion.getRootJob() != null && GlobalFetcher.Companion.getRootJob().isActive(); i++) Thread.sleep(10);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets work on the IO dispatcher finish and its result reach the main thread. */
    static void until(BooleanSupplier done) throws Exception {
        // At most 500 rounds of 10 ms with an idle after each. The final assertTrue turns a
        // timeout into a test failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    <T extends Fragment> T child(Class<T> type) {
        // Searches the page's own child fragments, not the activity's.
        for (Fragment f : page.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    static int count(RecyclerView rv) {
        // Zero while the list has no adapter yet.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View cell(RecyclerView rv, int position, int id) {
        // A fixed 480 by 1600 layout so the tapped cell has a view holder; the few cells used here
        // fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Grants the folder through the page's dialog and the picker, and waits for the grid. */
    AvailableStatusFragment2 grant() throws Exception {
        open();
        // The gate dialog's button starts the system folder picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_turn_on).performClick();
        Intent picker = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Answers the picker with the tree URI, as if the user had chosen the folder.
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TREE));
        idle();
        // Clears started activities, so the next one read by tap is the preview and not something
        // left from the grant.
        shadowOf(app).clearNextStartedActivities();
        AvailableStatusFragment2 available = child(AvailableStatusFragment2.class);
        // All five files written in setUp must appear before the grid is used.
        until(() -> count(available.statusAvailableRec) == 5);
        return available;
    }

    int positionOf(String name) {
        // Positions are looked up by name, because the scan decides the order.
        for (int i = 0; i < StatusRepository.globalStatusList.size(); i++) if (StatusRepository.globalStatusList.get(i).name.equals(name)) return i;
        throw new AssertionError(name);
    }

    Intent tap(AvailableStatusFragment2 available, int position) {
        cell(available.statusAvailableRec, position, R.id.availableSquareImg).performClick();
        // Null when the tap started no activity, as when an interstitial is shown first.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void folderGrantShowsTheTabsAndTheStatuses() throws Exception {
        open();
        // Before a grant, the permission view shows and the tabs are hidden, with the gate dialog
        // already up.
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.permission).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.tabs).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        // Tapping the permission view shows the gate again; grant then uses that latest dialog.
        page.requireView().findViewById(R.id.permission).performClick();
        grant();
        assertEquals(View.GONE, page.requireView().findViewById(R.id.permission).getVisibility());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.tabs).getVisibility());
        assertEquals(2, page.statusTabLayout.getTabCount());
        // The loading indicator is hidden once statuses are listed.
        assertEquals(View.GONE, child(AvailableStatusFragment2.class).progressLayout.getVisibility());
    }

    @Test
    public void pullToRefreshFindsANewStatusAndATapOpensThePreview() throws Exception {
        AvailableStatusFragment2 available = grant();
        MediaBrowserTest.write(new File(statuses, "f.jpg"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(available.swipeRefreshLayout, "mListener")).onRefresh();
        until(() -> count(available.statusAvailableRec) == 6);
        // The refresh indicator is turned off once the rescan is done.
        assertFalse(available.swipeRefreshLayout.isRefreshing());

        Intent preview = tap(available, positionOf("f.jpg"));
        assertEquals(MediaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("FROM_AVAILABLE_STATUS", preview.getStringExtra("KEY_COME_FROM"));
        // The position passed along is the new file's place in the shared list.
        assertEquals(positionOf("f.jpg"), preview.getIntExtra("KEY_FILE_POSITION", -1));

        available.requireView().findViewById(R.id.help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The help button opens a dialog whose message starts with "Sometimes".
        assertTrue(((TextView) help.findViewById(android.R.id.message)).getText().toString().startsWith("Sometimes"));
    }

    @Test
    public void anInterstitialComesFirstAtTheFirstAndEveryFourthStatus() throws Exception {
        AvailableStatusFragment2 available = grant();
        // Loads an ad into the holder through InterstitialLoadCallback before any tap.
        InterstitialAd.load(app, "id", new AdRequest.Builder().build(), new InterstitialLoadCallback());
        idle();
        // Position 0 shows the ad instead of starting the preview.
        assertNull(tap(available, 0));
        idle();
        // After idling, the preview for position 0 starts.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("KEY_FILE_POSITION", -1));
        // The holder holds an ad again after the first one was used.
        assertNotNull(InterstitialAdHolder.interstitialAd);
        // Taps on positions 1 to 3 open the preview directly.
        for (int position = 1; position < 4; position++) assertEquals(position, tap(available, position).getIntExtra("KEY_FILE_POSITION", -1));
        // Position 4 brings the ad back first, so the ad comes at the first tap and every fourth
        // position after it.
        assertNull(tap(available, 4));
        idle();
        assertEquals(4, shadowOf(app).getNextStartedActivity().getIntExtra("KEY_FILE_POSITION", -1));
    }

    @Test
    public void saveInThePreviewCopiesTheStatusAndListsItUnderDownloaded() throws Exception {
        AvailableStatusFragment2 available = grant();
        Intent intent = tap(available, positionOf("c.jpg"));
        // The main screen goes to the background while the preview runs in front, as on a device.
        controller.pause().stop();
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.btn_save).performClick();
        // Resuming the main screen lets the page pick up the new download.
        controller.start().resume();
        assertTrue(new File(saved, "c.jpg").exists());
        // The copy is one byte long, the same as the written status file.
        assertEquals(1, new File(saved, "c.jpg").length());
        assertEquals("Status Saved Successfully :)", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        RecyclerView downloaded = child(StatusDownloadFragment.class).downloadedStatusRecycler;
        assertEquals(1, count(downloaded));
        // The saved copy is the only entry, so it is first in the downloaded list.
        assertEquals(new File(saved, "c.jpg").getAbsolutePath(), StatusRepository.globalStatusDownList.get(0).absolutePath);
    }

    /** The saved statuses as the app's media scan lists them, with the folder already granted. */
    StatusDownloadFragment downloaded(String... names) throws Exception {
        // The saved files exist before the scan runs, so the scan lists them.
        for (String name : names) MediaBrowserTest.write(new File(saved, name));
        // A persisted grant on the tree means open finds the folder already granted and skips the
        // gate.
        app.getContentResolver().takePersistableUriPermission(TREE, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Runs the app's own scan and waits for it, so the page opens on lists the scan filled.
        GlobalFetcher.Companion.start(app);
        awaitMediaScan();
        open();
        StatusDownloadFragment fragment = child(StatusDownloadFragment.class);
        // One downloaded cell per name given.
        assertEquals(names.length, count(fragment.downloadedStatusRecycler));
        return fragment;
    }

    /** Once the scan has posted its lists, a remade main screen shows both grids again. */
    @Test
    public void bothGridsComeBackWhenTheMainScreenIsRemade() throws Exception {
        downloaded("s1.jpg", "s2.jpg");
        until(() -> count(child(AvailableStatusFragment2.class).statusAvailableRec) == 5);
        // Recreating the activity builds new fragments that must fill from lists the scan already
        // posted.
        controller.recreate();
        idle();
        // The page is found again, because recreate replaced the old instance.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) if (f instanceof StatusMainFragment) page = (StatusMainFragment) f;
        until(() -> count(child(AvailableStatusFragment2.class).statusAvailableRec) == 5);
        assertEquals(2, count(child(StatusDownloadFragment.class).downloadedStatusRecycler));
    }

    /** A saved status deleted from its preview leaves the disk and the grid, and only it. */
    @Test
    public void savedStatusDeletedFromItsPreviewLeavesTheOthers() throws Exception {
        StatusDownloadFragment fragment = downloaded("s1.jpg", "s2.jpg", "s3.jpg", "s4.jpg");
        int position = 0;
        while (!StatusRepository.globalStatusDownList.get(position).name.equals("s3.jpg")) position++;
        cell(fragment.downloadedStatusRecycler, position, R.id.downloadedImg).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The main screen is paused while the preview runs and resumed afterwards, so it
        // refreshes.
        controller.pause().stop();
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        controller.start().resume();

        assertFalse(new File(saved, "s3.jpg").exists());
        ArrayList<String> shown = new ArrayList<>();
        for (FileModel status : StatusRepository.globalStatusDownList) shown.add(status.name);
        // Sorted so the check does not depend on list order.
        shown.sort(null);
        assertEquals("[s1.jpg, s2.jpg, s4.jpg]", shown.toString());
        assertEquals(3, count(fragment.downloadedStatusRecycler));
    }

    void press(StatusDownloadFragment fragment, int position) {
        cell(fragment.downloadedStatusRecycler, position, R.id.downloadedImg).performLongClick();
    }

    @Test
    public void downloadedStatusesAreSelectedDeletedAndShared() throws Exception {
        StatusDownloadFragment fragment = downloaded("s1.jpg", "s2.jpg", "s3.jpg");
        // A long press selects one status and shows the delete bar.
        press(fragment, 0);
        assertEquals(View.VISIBLE, fragment.deleteLayout.getVisibility());
        assertEquals(1, fragment.getSelectedStatusDownList().size());
        // Select all fills the selection in the background, and its label switches to unselect
        // all.
        fragment.selectAllView.performClick();
        until(() -> fragment.getSelectedStatusDownList().size() == 3);
        assertEquals(app.getString(R.string.unselect_all), fragment.selectAllView.getText().toString());

        fragment.requireView().findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // One stream per selected status.
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // The second click clears the selection and hides the bar.
        fragment.selectAllView.performClick();
        until(() -> fragment.getSelectedStatusDownList().isEmpty());
        assertEquals(View.GONE, fragment.deleteLayout.getVisibility());
        press(fragment, 0);
        press(fragment, 2);
        // Positions 0 and 2 are selected, so the status at position 1 is the one that should
        // survive.
        String kept = StatusRepository.globalStatusDownList.get(1).absolutePath;
        fragment.requireView().findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_yes).performClick();
        until(() -> StatusRepository.globalStatusDownList.size() == 1);
        assertEquals(kept, StatusRepository.globalStatusDownList.get(0).absolutePath);
        // Only one file is left on disk.
        assertEquals(1, saved.list().length);
        assertEquals(View.GONE, fragment.deleteLayout.getVisibility());
    }

    @Test
    public void selectAllAfterADeleteSelectsAndDeletesNothing() throws Exception {
        StatusDownloadFragment fragment = downloaded("s1.jpg", "s2.jpg", "s3.jpg");
        press(fragment, 0);
        fragment.requireView().findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // One of three deleted leaves two.
        until(() -> StatusRepository.globalStatusDownList.size() == 2);

        fragment.selectAllView.performClick();
        // Select all picks exactly the two that remain, never the deleted one.
        until(() -> fragment.getSelectedStatusDownList().size() == 2);
        // The select all deletes nothing on its own; both files stay on disk.
        assertEquals(2, saved.list().length);
        assertEquals(View.VISIBLE, fragment.deleteLayout.getVisibility());
        // Long-pressing a selected status unselects it, so after both presses nothing is selected
        // and the label returns to select all.
        press(fragment, 0);
        press(fragment, 1);
        assertTrue(fragment.getSelectedStatusDownList().isEmpty());
        assertEquals(View.GONE, fragment.deleteLayout.getVisibility());
        assertEquals(app.getString(R.string.select_all), fragment.selectAllView.getText().toString());
    }

    /** A first scan with no statuses shows the empty page and its help; a refresh that finds one shows the grid alone. */
    @Test
    public void aRefreshThatFindsAStatusHidesTheEmptyPageAndItsHelp() throws Exception {
        // An empty statuses folder, so the first scan finds nothing.
        for (File status : statuses.listFiles()) status.delete();
        // No saved files either; the scan runs with both folders empty.
        downloaded();
        AvailableStatusFragment2 available = child(AvailableStatusFragment2.class);
        until(() -> available.helpLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, available.emptyLayout.getVisibility());

        MediaBrowserTest.write(new File(statuses, "f.jpg"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(available.swipeRefreshLayout, "mListener")).onRefresh();
        // The rescan finds the new file, and the grid replaces the empty page and its help.
        until(() -> count(available.statusAvailableRec) == 1);
        assertEquals(View.GONE, available.emptyLayout.getVisibility());
        assertEquals(View.GONE, available.helpLayout.getVisibility());
    }

    /** Below API 30, the page follows the scan's events, an empty result first and then a status. */
    @Test
    public void olderDevicesPageShowsTheGridAfterAnEmptyScan() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        awaitMediaScan();
        // The older page, added by hand because the main screen shows the newer one.
        AvailableStatusFragment older = new AvailableStatusFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, older).commitNow();
        // Both flags are set to "end" before the event is posted.
        StatusRepository.flagStatus = StatusRepository.flagStatusDown = "end";
        StatusRepository.globalStatusList = new ArrayList<>();
        // A sticky event carrying the empty list, so the page shows its empty state.
        EventBus.getDefault().postSticky(new StatusFragment(true, StatusRepository.globalStatusList, StatusRepository.globalStatusDownList));
        idle();
        assertEquals(View.VISIBLE, older.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, older.helpLayout.getVisibility());

        File status = new File(statuses, "a.jpg");
        // The status goes into the same list instance, and a second sticky event makes the page
        // show it.
        StatusRepository.globalStatusList.add(new FileModel(status.getName(), status.getAbsolutePath(), null, status.lastModified(), false));
        EventBus.getDefault().postSticky(new StatusFragment(true, StatusRepository.globalStatusList, StatusRepository.globalStatusDownList));
        idle();
        assertEquals(1, count(older.statusAvailableRec));
        assertEquals(View.GONE, older.emptyLayout.getVisibility());
        assertEquals(View.GONE, older.helpLayout.getVisibility());
    }

    /** Marked visible before its view exists, as a pager may do, the page shows the folder gate once the view is there. */
    @Test
    public void markedVisibleBeforeItsViewThePageShowsTheGateWithIt() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        StatusMainFragment early = new StatusMainFragment();
        // The hint comes before the fragment has a view, the order a pager may use.
        early.setUserVisibleHint(true);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
        idle();
        // The gate is applied once the view exists, and its dialog is shown too.
        assertEquals(View.VISIBLE, early.requireView().findViewById(R.id.permission).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
