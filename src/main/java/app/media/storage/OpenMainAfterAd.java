/*
 * Full-screen callback for the interstitial in MainInterstitialHolder, used to move on to
 * MainActivity once that ad closes.
 */
package app.media.storage;

import android.app.Activity;
import android.content.Intent;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;

/**
 * onAdDismissedFullScreenContent() opens MainActivity and finishes this activity, so Back does not return here. onAdFailedToShowFullScreenContent() only clears
 * the slot.
 */
public final class OpenMainAfterAd extends com.google.android.gms.ads.FullScreenContentCallback {
    public final Activity activity;

    public OpenMainAfterAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        // Nothing navigates here, so the current activity stays on screen.
        MainInterstitialHolder.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before navigating. Unlike the preview callbacks, no replacement ad is requested
        // here, so the slot stays empty until another load fills it.
        MainInterstitialHolder.interstitialAd = null;
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
