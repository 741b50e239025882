/*
 * Single static slot for the interstitial that the preview callbacks use; it is set to null after
 * each use or failure.
 */
package app.media.storage;

public final class InterstitialAdHolder {
    public static com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
}
