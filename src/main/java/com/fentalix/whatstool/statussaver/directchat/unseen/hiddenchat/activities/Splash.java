/*
 * Entry screen: onCreate starts GlobalFetcher, and after DELAY_MILLIS openMain either shows the
 * preloaded main interstitial from MainInterstitialHolder or goes straight to MainActivity.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.background.GlobalFetcher;
import app.media.storage.MainInterstitialHolder;
import app.media.storage.OpenMainAfterAd;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shows briefly while the media scan starts, then opens MainActivity, through the main
 * interstitial when one is loaded.
 */
public final class Splash extends AppCompatActivity {
    /**
     * 1.5 seconds; the wait is fixed and does not depend on GlobalFetcher finishing.
     */
    public static final long DELAY_MILLIS = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        GlobalFetcher.Companion.start(this);
        new Handler(Looper.getMainLooper()).postDelayed(this::openMain, DELAY_MILLIS);
    }

    public void openMain() {
        InterstitialAd interstitialAd = MainInterstitialHolder.interstitialAd;
        if (interstitialAd != null) {
            // OpenMainAfterAd opens MainActivity when the ad is dismissed
            interstitialAd.setFullScreenContentCallback(new OpenMainAfterAd(this));
            interstitialAd.show(this);
            // Splash is not finished on this path; it stays under the ad until OpenMainAfterAd
            // acts.
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that back from MainActivity leaves the app instead of returning here.
        finish();
    }
}
