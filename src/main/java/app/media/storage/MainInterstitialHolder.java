/*
 * Static slot for the interstitial shown before MainActivity opens, kept separate from
 * InterstitialAdHolder.
 */
package app.media.storage;

public final class MainInterstitialHolder {
    public static com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
}
