/*
 * Handles the two taps on the terms screen, chosen by an action code fixed at construction: 0
 * accepts the terms and moves on to AppIntroduction, and 1 opens the privacy policy link with a
 * view intent. Both paths cast the target to TermsAndConditions.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.media.storage.StatusSaver;
import app.chat.dialogs.AdapterStatusLogger;
import com.google.android.gms.ads.MobileAds;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.app_intro.AppIntroduction;

public final class ButtonClickListener implements View.OnClickListener {
    // 0 = accept terms, 1 = open privacy policy
    public final int action;
    /**
     * Must be the TermsAndConditions activity; it is kept as Object and cast on each click.
     */
    public final Object target;

    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            if (this.action != 1) {
                // Any action code other than 0 or 1 throws a NullPointerException, because
                // throwing null does that.
                throw null;
            }
            // The privacy link opens only with a network connection. Otherwise a short toast
            // appears.
            if (StatusSaver.helpers.isNetworkConnected((TermsAndConditions) this.target)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((TermsAndConditions) this.target).getString(R.string.privacy_link)));
                ((TermsAndConditions) this.target).startActivity(intent);
            } else {
                Toast.makeText(((TermsAndConditions) this.target).getApplicationContext(), "No internet", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        TermsAndConditions termsAndConditions = (TermsAndConditions) this.target;
        MobileAds.initialize(termsAndConditions, AdapterStatusLogger.INSTANCE);
        SharedPreferences sharedPreferences = termsAndConditions.sharedPreferences;
        // The flag is written before leaving, so the next launch of TermsAndConditions skips the
        // terms screen. Calling finish removes this screen from the back stack.
        sharedPreferences.edit().putBoolean("TERMS_PREFS", true).apply();
        termsAndConditions.startActivity(new Intent(termsAndConditions, AppIntroduction.class));
        termsAndConditions.finish();
    }
}
