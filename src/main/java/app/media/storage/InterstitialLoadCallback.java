package app.media.storage;

/**
 * Stores the loaded interstitial in InterstitialAdHolder, and a failed load empties the holder.
 */
public final class InterstitialLoadCallback extends c.f.b.b.a.z.b {
    @Override
    public void b(Object obj) {
        c.f.b.b.a.z.a interstitialAd = (c.f.b.b.a.z.a) obj;
        InterstitialAdHolder.interstitialAd = interstitialAd;
    }

    @Override
    public void a(c.f.b.b.a.m_2 loadAdError) {
        InterstitialAdHolder.interstitialAd = null;
    }
}
