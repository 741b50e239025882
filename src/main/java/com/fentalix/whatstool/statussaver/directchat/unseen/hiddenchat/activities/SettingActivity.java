/*
 * Settings screen with a native ad slot and a button for the keep-running guide. onCreate builds
 * an AdLoader for the native unit id kept in resources. The loaded NativeAd goes to
 * NativeAdLoadListener and load events go to AdLoadCallback, and each is handed this activity. The
 * guide button builds a dialog whose close and open buttons are SettingClickListener 0 and 1.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.chat.dialogs.AdLoadCallback;
import app.chat.dialogs.NativeAdLoadListener;
import unnamed.SettingClickListener;

/** Settings: the native ad slot and the guide to keeping the app running in the background. */
public final class SettingActivity extends AppCompatActivity {
    // The native ad slot; NativeAdLoadListener and AdLoadCallback fill and show it
    public TemplateView nativeAdView;
    public TextView adPlaceText;
    public NativeAd nativeAd;
    // The keep-running guide dialog that unnamed.SettingClickListener drives
    public AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.setting_title);
        nativeAdView = findViewById(R.id.my_template);
        adPlaceText = findViewById(R.id.adPlaceText);
        findViewById(R.id.keepRunningButton).setOnClickListener(v -> showGuideDialog());

        // One request per onCreate, so a recreated activity, after a rotation for example, builds
        // a new loader and asks again.
        new AdLoader.Builder(this, getString(R.string.admob_nativeadvance_id))
                .forNativeAd(new NativeAdLoadListener(this))
                .withAdListener(new AdLoadCallback(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public final void showGuideDialog() {
        // Inflated with no parent, so the layout root's own layout parameters are ignored.
        View view = getLayoutInflater().inflate(R.layout.setting_guide_dialog, null);
        view.findViewById(R.id.guideClose).setOnClickListener(new SettingClickListener(0, this));
        view.findViewById(R.id.guideOpen).setOnClickListener(new SettingClickListener(1, this));
        // Each tap builds a new view and dialog, and alertDialog refers to the latest one.
        alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
    }
}
