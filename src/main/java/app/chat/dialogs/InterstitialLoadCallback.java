/*
 * Receives the outcome of an interstitial ad load for a chat screen. On success it stores the ad
 * in chatActivity.interstitialAd and attaches an AdFullScreenCallback, which reads both fields of
 * this object; on failure it clears that field. activity is the screen AdFullScreenCallback
 * finishes after a dismissal, and chatActivity is where the ad reference lives.
 */
package app.chat.dialogs;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.ChatOneUser;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final ChatOneUser chatActivity;

    public InterstitialLoadCallback(ChatOneUser chatActivity, Activity activity) {
        this.chatActivity = chatActivity;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        chatActivity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        chatActivity.interstitialAd = null;
    }
}
