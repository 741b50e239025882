/*
 * Fills MainInterstitialHolder from a load, with the ad on success and null on failure.
 * OpenMainAfterAd empties the slot again after a show or a failed show.
 */
package app.media.storage;

public final class MainInterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        MainInterstitialHolder.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        MainInterstitialHolder.interstitialAd = null;
    }
}
