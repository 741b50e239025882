package app.media.storage;

/**
 * Fills MainInterstitialHolder on success and empties it on failure, apart from the preview slot.
 */
public final class MainInterstitialLoadCallback extends c.f.b.b.a.z.b {
    @Override
    public void b(Object obj) {
        c.f.b.b.a.z.a interstitialAd = (c.f.b.b.a.z.a) obj;
        MainInterstitialHolder.interstitialAd = interstitialAd;
    }

    @Override
    public void a(c.f.b.b.a.m_2 loadAdError) {
        MainInterstitialHolder.interstitialAd = null;
    }
}
