/*
 * Walks the onboarding chain of terms, intro, permission screen, splash and main. Each step reads
 * flags from the "TERMS_PREFS" preferences file together with the grants that are present. The
 * helpers grant storage, the notification listener and the messenger-folder tree one at a time.
 * The next helper reads what an activity started, so each check sees where that step routes.
 * Splash is driven by advancing the main looper clock and by the interstitial stored in
 * MainInterstitialHolder.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import app.media.storage.MainInterstitialHolder;
import app.media.storage.MainInterstitialLoadCallback;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.app_intro.AppIntroduction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void prefs(boolean terms, boolean intro) {
        // Both flags go into the same file under these keys. commit writes synchronously, so the
        // activity built right after reads them.
        app.getSharedPreferences("TERMS_PREFS", 0).edit().putBoolean("TERMS_PREFS", terms).putBoolean("KEY_INTRO_PREFS", intro).commit();
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void grantListener() {
        String pkg = app.getPackageName();
        // Same package/class form that flattenToString gives, built here by hand.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", pkg + "/" + pkg + ".services.NotificationService");
    }

    private void grantFolder() {
        // A persisted read grant on the tree URI of the messenger folder in the external-storage
        // documents provider.
        app.getContentResolver().takePersistableUriPermission(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp"), Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives the class name for an explicit intent and the action for an implicit one, or null
        // when nothing was started. Reading takes the intent off the queue.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static String routeFrom(Class<? extends Activity> type) {
        // Builds and sets up the activity, then reports where it sent the user.
        return next(Robolectric.buildActivity(type).setup().get());
    }

    @Test
    public void firstRunShowsTermsAndAcceptOpensIntro() {
        TermsAndConditions terms = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        Button accept = terms.findViewById(R.id.btn_accept);
        assertNotNull(accept);
        accept.performClick();
        // Accepting stores the terms flag as true.
        assertTrue(app.getSharedPreferences("TERMS_PREFS", 0).getBoolean("TERMS_PREFS", false));
        assertEquals(AppIntroduction.class.getName(), next(terms));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void privacyLinkOpensOnlyWhenOnline() {
        TermsAndConditions terms = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        terms.findViewById(R.id.txt_privacy_policy).performClick();
        Intent view = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(terms.getString(R.string.privacy_link), view.getDataString());

        // With no active network, the privacy link shows "No internet" and starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        terms.findViewById(R.id.txt_privacy_policy).performClick();
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(terms));
    }

    @Test
    public void laterRunsRouteByWhatIsGranted() {
        prefs(true, false);
        // The routing table: terms accepted but intro not seen leads to AppIntroduction; both set
        // but nothing granted leads to IntroScreen.
        assertEquals(AppIntroduction.class.getName(), routeFrom(TermsAndConditions.class));
        prefs(true, true);
        assertEquals(IntroScreen.class.getName(), routeFrom(TermsAndConditions.class));
        grantStorage();
        grantListener();
        // API 30+: the messenger's folder grant is needed too
        assertEquals(IntroScreen.class.getName(), routeFrom(TermsAndConditions.class));
        grantFolder();
        // Only with storage, the listener and the folder grant all present does the route go to
        // Splash.
        assertEquals(Splash.class.getName(), routeFrom(TermsAndConditions.class));
    }

    @Test
    public void introDoneWaitsForAccessAndSkipRoutes() {
        ActivityController<AppIntroduction> controller = Robolectric.buildActivity(AppIntroduction.class).setup();
        AppIntroduction intro = controller.get();
        // Opening the intro already sets KEY_INTRO_PREFS.
        assertTrue(app.getSharedPreferences("TERMS_PREFS", 0).getBoolean("KEY_INTRO_PREFS", false));
        intro.onDonePressed(null);
        // Done without access only shows a toast and keeps the intro open.
        assertEquals("Please give permissions to continue", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());

        intro.onSkipPressed(null);
        // Skip goes to the permission screen whatever has been granted.
        assertEquals(IntroScreen.class.getName(), next(intro));

        grantStorage();
        grantListener();
        AppIntroduction again = Robolectric.buildActivity(AppIntroduction.class).setup().get();
        again.onDonePressed(null);
        // With storage and the listener granted, done goes to Splash and records
        // KEY_PERMISSION_PREFS.
        assertEquals(Splash.class.getName(), next(again));
        assertTrue(app.getSharedPreferences("TERMS_PREFS", 0).getBoolean("KEY_PERMISSION_PREFS", false));
    }

    @Test
    public void permissionScreenLeavesForSplashOnceGranted() {
        grantStorage();
        IntroScreen screen = Robolectric.buildActivity(IntroScreen.class).setup().get();
        // With storage already granted, the storage button shows the allowed text.
        assertEquals(screen.getString(R.string.allowed), ((Button) screen.findViewById(R.id.storage_)).getText().toString());
        screen.findViewById(R.id.Notification_).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());
        grantListener();
        // The listener is granted before the settings result comes back, so the result handler
        // finds everything granted and moves on to Splash.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(Splash.class.getName(), next(screen));
    }

    @Test
    public void permissionScreenOpenedWithTheExtraGoesToMain() {
        grantStorage();
        grantListener();
        Intent intent = new Intent(app, IntroScreen.class).putExtra("KEY_PERM", true);
        IntroScreen screen = Robolectric.buildActivity(IntroScreen.class, intent).setup().get();
        // The result is delivered directly; with the KEY_PERM extra the screen goes to
        // MainActivity instead of Splash.
        screen.onActivityResult(33, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), next(screen));
    }

    @Test
    public void splashOpensMainDirectlyWithoutAnAd() {
        MainInterstitialHolder.interstitialAd = null;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing starts before the delay has passed.
        assertEquals(null, next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.DELAY_MILLIS));
        // Advancing the looper clock by DELAY_MILLIS opens MainActivity directly when the holder
        // has no ad.
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsTheLoadedInterstitialThenOpensMain() {
        InterstitialAd.load(app, "unit", new AdRequest.Builder().build(), new MainInterstitialLoadCallback());
        // Idling delivers the load result, which MainInterstitialLoadCallback puts into the
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainInterstitialHolder.interstitialAd);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.DELAY_MILLIS));
        assertEquals(MainActivity.class.getName(), next(splash));
        // By the time MainActivity opens, the holder is empty again.
        assertEquals(null, MainInterstitialHolder.interstitialAd);
    }
}
