/*
 * Drives the settings screen under Robolectric and checks two things. The native ad slot shows the
 * ad when a load succeeds and the placeholder text when it fails. The keep-running dialog either
 * opens a guide page chosen from the device maker's name or closes without opening anything. Each
 * guide check sets the manufacturer, starts a fresh activity, walks through the dialog and reads
 * back the URL of the view intent the app started.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Builds the activity through its full setup and then drains the main looper, so any work the
     * screen posted during creation (such as the ad load) has finished before the caller asserts.
     */
    private SettingActivity start() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the guide address for the given maker. The maker must be set before start(), because
     * the activity reads it while handling the click.
     */
    private String guideUrlFor(String manufacturer) {
        ShadowBuild.setManufacturer(manufacturer);
        SettingActivity activity = start();
        activity.findViewById(R.id.keepRunningButton).performClick();
        // The dialog must be open before guideOpen is looked up inside it; without the
        // keep-running click, alertDialog would not be showing.
        assertTrue(activity.alertDialog.isShowing());
        activity.alertDialog.findViewById(R.id.guideOpen).performClick();
        // The guide button both dismisses the dialog and launches the page; both effects are
        // checked.
        assertFalse(activity.alertDialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so each call to this helper reads
        // only the page opened by its own click.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    @Test
    public void settingsShowsAdSlotAndGuideOpensMakerPage() {
        SettingActivity activity = start();
        // On a successful load the ad object is kept, its view is shown and the placeholder text
        // is hidden.
        assertNotNull(activity.nativeAd);
        assertEquals(View.VISIBLE, activity.nativeAdView.getVisibility());
        assertEquals(View.GONE, activity.adPlaceText.getVisibility());

        assertEquals("https://dontkillmyapp.com/xiaomi", guideUrlFor("Xiaomi"));
    }

    @Test
    public void guidePageMatchesMakerIgnoringCaseElseGeneral() {
        // An all-capitals maker name still maps to the lower-case page name, and makers with no
        // dedicated page get the general page.
        assertEquals("https://dontkillmyapp.com/samsung", guideUrlFor("SAMSUNG"));
        assertEquals("https://dontkillmyapp.com/huawei", guideUrlFor("HUAWEI"));
        assertEquals("https://dontkillmyapp.com/general", guideUrlFor("TECNO MOBILE LIMITED"));
        assertEquals("https://dontkillmyapp.com/general", guideUrlFor("Google"));
    }

    @Test
    public void failedAdKeepsPlaceTextAndCloseOpensNothing() {
        // Makes the next ad load fail, so the activity created on the next line is left with no
        // ad.
        MobileAds.failNextLoad = true;
        SettingActivity activity = start();
        assertNull(activity.nativeAd);
        assertEquals(View.GONE, activity.nativeAdView.getVisibility());
        assertEquals(View.VISIBLE, activity.adPlaceText.getVisibility());

        activity.findViewById(R.id.keepRunningButton).performClick();
        // The close button dismisses the dialog without starting anything, so the next started
        // activity is null.
        activity.alertDialog.findViewById(R.id.guideClose).performClick();
        assertFalse(activity.alertDialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
