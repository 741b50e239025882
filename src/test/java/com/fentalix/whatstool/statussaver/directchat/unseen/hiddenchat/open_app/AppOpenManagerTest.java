/*
 * Checks when the app-open ad is loaded, shown and replaced. openMain makes a returning user's
 * launch: terms and intro already accepted, access granted and a persisted tree permission held.
 * It walks launcher, Splash and then the main screen, by following each started intent.
 * leaveAndReturn moves the process to the background and back, which is when AppOpenManager
 * decides whether to show or reload its ad. The tests read the manager's appOpenAd and loadTime
 * fields directly.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.open_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.externalstorage.ExternalStorageDocuments;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.KoinApp;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.Splash;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.observer.StatusObserver;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.observer.StatusObserverTest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.media.storage.StatusSaver;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The manager is the instance the application object holds, so the tests see the same state
     * the lifecycle callbacks change.
     */
    private final AppOpenManager manager = ((KoinApp) app).appOpenManager;

    @Before
    public void setUp() {
        ExternalStorageDocuments.install();
    }

    /**
     * The process-wide lifecycle state that ProcessLifecycleOwner derives from all activities
     * together.
     */
    private static Lifecycle.State process() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
    }

    /** Starts the screen that the given one opened, which stops under it, or goes if it has finished. */
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from) throws Exception {
        // The started intent is read from the activity's own shadow, so only the screen that this
        // activity launched is followed.
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        // The next screen is set up before the old one pauses and stops, matching the platform's
        // order, so at least one activity stays started during the change.
        ActivityController<? extends Activity> to = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        from.pause().stop();
        // Only a screen that called finish() is destroyed; a screen that stays in the back stack
        // is left stopped.
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return to;
    }

    /** A later run with access held: the launcher, then Splash, then the main screen. */
    private ActivityController<? extends Activity> openMain() throws Exception {
        // Marks terms and intro as already accepted, so the launch skips the first-run screens;
        // commit() writes synchronously before the launch reads the values.
        app.getSharedPreferences("TERMS_PREFS", 0).edit().putBoolean("TERMS_PREFS", true).putBoolean("KEY_INTRO_PREFS", true).commit();
        StatusObserverTest.grantAccess(app);
        // The persisted tree permission is part of the "access held" state the launch path checks.
        app.getContentResolver().takePersistableUriPermission(StatusObserver.treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // Once the launcher is set up, the process counts as started, which is the trigger for the
        // first ad load.
        assertTrue(process().isAtLeast(Lifecycle.State.STARTED));
        // Drains the main looper so the ad load completes before it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
        ActivityController<? extends Activity> splash = follow(launcher);
        // Advances the clock by Splash's delay so that Splash starts the main screen, which the
        // next follow picks up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.DELAY_MILLIS));
        return follow(splash);
    }

    /** The app goes to the background and comes back to the foreground. */
    private static void leaveAndReturn(ActivityController<? extends Activity> screen) {
        screen.pause().stop();
        // ProcessLifecycleOwner reports the stop only after a short delay, so one second is idled
        // before checking that the process has dropped to CREATED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, process());
        // Restarting and resuming the screen brings the process back to STARTED, which is the
        // moment the manager reacts to.
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loaded as the process starts, shown on each return and loaded anew once dismissed; a failed load is retried on the next return. */
    @Test
    public void appOpenAdLoadsAtTheStartAndShowsOnEachReturn() throws Exception {
        ActivityController<? extends Activity> main = openMain();
        AppOpenAd loadedAtStart = manager.appOpenAd;

        // The first return shows the start-up ad and, once dismissed, loads a fresh one, so the
        // instance differs from the one loaded at start.
        leaveAndReturn(main);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loadedAtStart, manager.appOpenAd);

        // The second return shows the ad, but its reload fails, leaving no ad.
        MobileAds.failNextLoad = true;
        leaveAndReturn(main);
        assertNull(manager.appOpenAd);
        // The third return finds no ad to show and retries the load, which now succeeds.
        leaveAndReturn(main);
        assertNotNull(manager.appOpenAd);
    }

    /** A screen that left for another app clears the flag: on the return the ad is kept, not shown. */
    @Test
    public void adIsKeptWhenTheFlagIsCleared() throws Exception {
        ActivityController<? extends Activity> main = openMain();
        AppOpenAd loaded = manager.appOpenAd;
        // With StatusSaver.enabled cleared, the return neither shows nor reloads, so the same
        // instance is still held.
        StatusSaver.enabled = false;
        leaveAndReturn(main);
        assertSame(loaded, manager.appOpenAd);
    }

    /** An ad four hours old is not shown but replaced. */
    @Test
    public void staleAdIsReplacedNotShown() throws Exception {
        ActivityController<? extends Activity> main = openMain();
        AppOpenAd stale = manager.appOpenAd;
        // Moves the load time back by 4 × 60 × 60 × 1000 = 14,400,000 ms, so the ad counts as four
        // hours old on the next return.
        manager.loadTime -= 4 * 60 * 60 * 1000L;
        leaveAndReturn(main);
        assertNotNull(manager.appOpenAd);
        assertNotSame(stale, manager.appOpenAd);
    }
}
