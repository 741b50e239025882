/*
 * Drives MainActivity under different grants and stored promotion records. Storage permission and
 * the notification-listener setting decide whether the permission dialog appears. The promoted
 * document stored through FirebaseFirestore.putDocument fills the four ad slots. After each test
 * the document is cleared, so one test's record does not show up in the next.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.media.storage.StatusSaver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void grantStorage() {
        // Only READ_EXTERNAL_STORAGE is granted here, which is enough for MainActivity's check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void grantNotificationAccess() {
        // The secure setting holds the listener component as package/class, the form produced by
        // flattenToString.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app.getPackageName(), app.getPackageName() + ".services.NotificationService").flattenToString());
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup runs work the activity posted, so the dialog and slot states can be
        // asserted right away.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void clearRecord() {
        // Storing null under the promoted collection and document removes the record that
        // storedRecordFillsTheFourSlots puts there.
        FirebaseFirestore.putDocument(MainActivity.PROMOTED_COLLECTION, MainActivity.PROMOTED_DOCUMENT, null);
    }

    @Test
    public void mainShowsPagesWaysInAndPrivacyText() throws InterruptedException {
        grantStorage();
        grantNotificationAccess();
        MainActivity activity = start();

        ViewPager pager = activity.findViewById(R.id.mainPager);
        TabLayout tabs = activity.findViewById(R.id.mainTabs);
        // The adapter, the tabs and pageClasses must all have the same count, so adding a page
        // class without a tab shows up here.
        assertEquals(activity.pageClasses.size(), pager.getAdapter().getCount());
        assertEquals(activity.pageClasses.size(), tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertEquals(activity.getString(activity.pageTitles.get(i)), tabs.getTabAt(i).getText().toString());
        }
        assertTrue(activity.pageClasses.get(0).isInstance(activity.getSupportFragmentManager().getFragments().get(0)));
        // With both storage and notification access granted, no permission dialog appears.
        assertFalse(activity.alertPermissionDialog.isShowing());

        TextView privacy = activity.findViewById(R.id.privacyText);
        // The privacy text arrives after setup, so this polls up to 500 times at 10 ms while it is
        // empty.
        for (int i = 0; i < 500 && privacy.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(privacy.getText().toString().startsWith("Privacy Policy"));

        // No stored record: the slots keep their empty names and open nothing
        assertEquals("", activity.firstAdName.getText().toString());
        activity.findViewById(R.id.adOneSlot).performClick();
        // An empty slot has no link, so the click starts nothing and the started-activity queue
        // stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());

        LinearLayout buttons = activity.findViewById(R.id.mainButtons);
        // The first child of the button row is expected to open SettingActivity.
        buttons.getChildAt(0).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedRecordFillsTheFourSlots() {
        grantStorage();
        grantNotificationAccess();
        Map<String, Object> record = new HashMap<>();
        // These prefixes build the record keys, such as firstAdName, firstAdLink and
        // firstAdIconUrl; the spellings sec and forth must match what MainActivity reads.
        String[] slots = {"first", "sec", "third", "forth"};
        for (String slot : slots) {
            record.put(slot + "AdName", slot + " app");
            record.put(slot + "AdLink", "https://example.com/" + slot);
            record.put(slot + "AdIconUrl", "file:///none/" + slot + ".png");
        }
        FirebaseFirestore.putDocument(MainActivity.PROMOTED_COLLECTION, MainActivity.PROMOTED_DOCUMENT, record);
        MainActivity activity = start();

        // Each shown name is the stored name with " (AD)" appended.
        assertEquals("first app (AD)", activity.firstAdName.getText().toString());
        assertEquals("sec app (AD)", activity.secAdName.getText().toString());
        assertEquals("third app (AD)", activity.thirdAdName.getText().toString());
        assertEquals("forth app (AD)", activity.forthAdName.getText().toString());
        int[] slotIds = {R.id.adOneSlot, R.id.adTwoSlot, R.id.adThirdSlot, R.id.adForthSlot};
        for (int i = 0; i < 4; i++) {
            activity.findViewById(slotIds[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each round sees only its
            // own click's intent.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://example.com/" + slots[i], opened.getDataString());
        }
    }

    @Test
    public void missingAccessShowsDialogWhoseCloseEndsMain() {
        // Storage alone does not satisfy the check, so the dialog shows.
        grantStorage(); // notification access still missing
        MainActivity activity = start();
        assertTrue(activity.alertPermissionDialog.isShowing());

        activity.alertPermissionDialog.findViewById(R.id.permissionCancel).performClick();
        assertFalse(activity.alertPermissionDialog.isShowing());
        // Cancel closes the dialog and finishes MainActivity without opening anything else.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void permissionDialogAllowOpensPermissionScreen() {
        // With notification access but no storage permission, the dialog still shows.
        grantNotificationAccess(); // storage still missing
        MainActivity activity = start();
        assertTrue(activity.alertPermissionDialog.isShowing());

        activity.alertPermissionDialog.findViewById(R.id.permissionAllow).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroScreen.class.getName(), next.getComponent().getClassName());
        // The permission screen gets StatusSaver.permissionKey set to true. OnboardingTest shows
        // that this extra sends it back to MainActivity rather than Splash.
        assertTrue(next.getBooleanExtra(StatusSaver.permissionKey, false));
        assertFalse(activity.alertPermissionDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
