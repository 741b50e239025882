package app.media.storage;

/**
 * Shared slot for the interstitial shown before MainActivity. Null means none is loaded.
 */
public final class MainInterstitialHolder {
    public static c.f.b.b.a.z.a interstitialAd;
}
