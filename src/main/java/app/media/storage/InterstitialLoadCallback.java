/*
 * Writes each load result into InterstitialAdHolder: the loaded ad on success and null on failure,
 * so a failed load never leaves an older ad in the slot.
 */
package app.media.storage;

public final class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        InterstitialAdHolder.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        InterstitialAdHolder.interstitialAd = null;
    }
}
