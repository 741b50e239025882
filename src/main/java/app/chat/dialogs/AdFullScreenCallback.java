/*
 * Clears the owning chat screen's interstitialAd reference when the full-screen ad is dismissed or
 * fails to show. After a dismissal it also finishes the activity held by the
 * InterstitialLoadCallback owner, so that screen closes only once the ad has gone away.
 */
package app.chat.dialogs;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    @Override
    public void onAdShowedFullScreenContent() {
    }

    public AdFullScreenCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.owner = interstitialLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.owner.chatActivity.interstitialAd = null;
        this.owner.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        this.owner.chatActivity.interstitialAd = null;
    }
}
