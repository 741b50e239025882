package app.open.ads;

import c.f.b.b.a.l_2;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.open_app.AppOpenManager;

/**
 * Keeps the AppOpenManager's ad fields in step with this callback. The b() override leaves
 * isShowingAd untouched.
 */
public final class AppOpenAdCallback extends l_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.appOpenManager = manager;
    }

    @Override
    public void b(c.f.b.b.a.a adError) {
    }

    @Override
    public void c() {
        this.appOpenManager.isShowingAd = true;
    }

    /**
     * Drops the used ad and clears the flag before loadAd(), so a fresh ad is requested at once.
     */
    @Override
    public void a() {
        AppOpenManager manager = this.appOpenManager;
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }
}
