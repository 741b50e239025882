package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.open_app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.KoinApp;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.SettingActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.storage.StatusSaver;
import app.open.ads.AppOpenAdCallback;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** A loaded ad that records where it was shown. */
    static final class RecordingAd extends AppOpenAd {
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    private final AppOpenManager manager = ((KoinApp) RuntimeEnvironment.getApplication()).appOpenManager;

    /** The process goes to the background and comes back, as ProcessLifecycleOwner reports it. */
    private void returnToForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecordingAd loadedAd(long ageMillis) {
        RecordingAd ad = new RecordingAd();
        manager.appOpenAd = ad;
        manager.loadTime = System.currentTimeMillis() - ageMillis;
        return ad;
    }

    @Test
    public void adShowsOnReturnToForegroundWhenEnabled() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecordingAd ad = loadedAd(0);
        StatusSaver.enabled = true;
        returnToForeground();
        assertSame(activity, ad.shownOn);
        assertTrue(ad.callback instanceof AppOpenAdCallback);

        // Shown, then dismissed: the used ad is dropped and a fresh one loaded
        ad.callback.onAdShowedFullScreenContent();
        assertTrue(manager.isShowingAd);
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(manager.isShowingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
        assertNotSame(ad, manager.appOpenAd);
    }

    @Test
    public void adDoesNotShowWhenDisabled() {
        Robolectric.buildActivity(SettingActivity.class).setup();
        RecordingAd ad = loadedAd(0);
        StatusSaver.enabled = false;
        returnToForeground();
        assertNull(ad.shownOn);
        assertSame(ad, manager.appOpenAd);
    }

    @Test
    public void staleAdIsReplacedNotShown() {
        Robolectric.buildActivity(SettingActivity.class).setup();
        RecordingAd ad = loadedAd(4 * 60 * 60 * 1000L);
        StatusSaver.enabled = true;
        returnToForeground();
        assertNull(ad.shownOn);
        assertNotSame(ad, manager.appOpenAd);
    }

    @Test
    public void failedLoadLeavesNoAd() {
        Robolectric.buildActivity(SettingActivity.class).setup();
        manager.appOpenAd = null;
        MobileAds.failNextLoad = true;
        manager.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
    }
}
