/*
 * Acts as the entry gate. On create it reads the TERMS_PREFS preferences file and then does one of
 * two things: it shows the terms layout and wires the accept button and privacy link to
 * ButtonClickListener, or, when terms were already accepted, it initializes Mobile Ads and
 * forwards to AppIntroduction, Splash or IntroScreen before finishing itself. Interstitial loads
 * start on both paths. The same file holds the TERMS_PREFS and KEY_INTRO_PREFS flags that
 * ButtonClickListener and AppIntroduction write. The lifecycle methods clear StatusSaver.enabled
 * and track pauses in wasPaused.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.media.storage.InterstitialLoadCallback;
import app.media.storage.MainInterstitialLoadCallback;
import app.media.storage.MediaSaver;
import app.media.storage.StatusSaver;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.app_intro.AppIntroduction;

import java.util.HashMap;

public final class TermsAndConditions extends AppCompatActivity {
    public static final int DEFAULT_STATE;
    /**
     * Opened in onCreate. ButtonClickListener writes the acceptance flag through it, so it must be
     * set before any click.
     */
    public SharedPreferences sharedPreferences;
    public boolean wasPaused;
    /**
     * Created lazily by findCachedViewById and keyed by the boxed view id.
     */
    public HashMap viewCache;

    static {
        DEFAULT_STATE = 0;
    }

    // Looks a view up by id once and caches it
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result, from a missing key or from an id that is not in the layout, triggers a
        // new findViewById. Absent views are therefore looked up again on every call instead of
        // being remembered.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("TERMS_PREFS", MODE_PRIVATE);
        this.sharedPreferences = sharedPreferences;
        SharedPreferences prefs = getSharedPreferences("TERMS_PREFS", MODE_PRIVATE);
        this.sharedPreferences = prefs;
        try {
            // Terms not accepted yet: show them and wait for the user
            if (!prefs.getBoolean("TERMS_PREFS", false)) {
                setContentView(R.layout.term_and_conditions);
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.hide();
                }
                // Two interstitial loads run with the same ad unit id but different callbacks. A
                // missing string resource skips only that one load.
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest, new MainInterstitialLoadCallback());
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback());
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                ((Button) findCachedViewById(R.id.btn_accept)).setOnClickListener(new ButtonClickListener(0, this));
                ((TextView) findCachedViewById(R.id.txt_privacy_policy)).setOnClickListener(new ButtonClickListener(1, this));
                // Stays on the terms screen; the rest of the method runs only once the terms were
                // accepted.
                return;
            }
            MobileAds.initialize(this, BidResultListener.INSTANCE);
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest, new MainInterstitialLoadCallback());
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback());
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            SharedPreferences termsPrefs = this.sharedPreferences;
            Intent intent;
            // Routing: if the intro was not seen yet, the user goes to AppIntroduction. Otherwise
            // Splash needs read permission and notification listener access, plus folder
            // permission on API 30 and up or when the status folder exists. Example: on API 29
            // with no status folder, read permission and listener granted but no folder permission
            // gives Splash, while on API 30 the same grants give IntroScreen.
            if (!termsPrefs.getBoolean("KEY_INTRO_PREFS", false)) {
                intent = new Intent(this, AppIntroduction.class);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = StatusSaver.helpers.hasReadPermission(this) && StatusSaver.helpers.isNotificationListenerEnabled(this) && StatusSaver.helpers.hasFolderPermission(this) ? new Intent(this, Splash.class) : new Intent(this, IntroScreen.class);
            } else if (MediaSaver.statusFolder.exists()) {
                intent = StatusSaver.helpers.hasReadPermission(this) && StatusSaver.helpers.isNotificationListenerEnabled(this) && StatusSaver.helpers.hasFolderPermission(this) ? new Intent(this, Splash.class) : new Intent(this, IntroScreen.class);
            } else {
                intent = StatusSaver.helpers.hasReadPermission(this) && StatusSaver.helpers.isNotificationListenerEnabled(this) ? new Intent(this, Splash.class) : new Intent(this, IntroScreen.class);
            }
            startActivity(intent);
            // Finishing removes this gate from the back stack, so pressing back on the next screen
            // does not return here.
            finish();
        } catch (Exception e) {
            Log.e("exception", "Exception__" + e);
        }
    }

    @Override
    public void onPause() {
        StatusSaver.enabled = false;
        this.wasPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        String tag = "AppOpenManager";
        Log.d(tag, "activity on resume");
        // wasPaused is true after onPause and after onStart, so this branch runs on every resume
        // that follows either one.
        if (this.wasPaused) {
            StatusSaver.enabled = false;
            this.wasPaused = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        String tag = "AppOpenManager";
        Log.d(tag, "activity onStart Terms");
        StatusSaver.enabled = false;
        this.wasPaused = false;
        StatusSaver.enabled = false;
        // The last write wins, so onStart leaves wasPaused true for the onResume that follows.
        this.wasPaused = true;
    }
}
