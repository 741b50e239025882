/*
 * Relays an app-open ad's full-screen events into AppOpenManager's public fields. It marks the
 * manager as showing when the ad appears, and on dismissal clears the ad and loads the next one.
 */
package app.open.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.open_app.AppOpenManager;

/**
 * Keeps the AppOpenManager's ad fields in step with this callback. The failed-to-show override leaves
 * isShowingAd untouched.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.appOpenManager = manager;
    }

    /**
     * appOpenAd is not cleared here either, so the manager keeps the ad object that failed to
     * show.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.appOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager manager = this.appOpenManager;
        // Both fields are reset before loadAd runs, so the manager is already idle with no ad when
        // the new load begins.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }
}
