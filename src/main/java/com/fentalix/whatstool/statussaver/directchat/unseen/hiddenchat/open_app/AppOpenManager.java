/*
 * Loads a full-screen app-open ad and shows it when the app process comes to the foreground.
 * registerLifecycleObservers hooks this object into activity callbacks, which keep currentActivity
 * on the last started or resumed activity, and into the process lifecycle, whose ON_START event
 * calls onStart. onStart shows the cached ad when one is fresh, none is already showing and
 * StatusSaver.enabled is set; if any of those checks fails it calls loadAd instead. A successful
 * load stores the ad and its timestamp, which isAdAvailable uses to expire it.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.open_app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.KoinApp;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import app.open.ads.AppOpenAdCallback;
import app.media.storage.StatusSaver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAd appOpenAd;
    /**
     * Read by onStart to block a second ad while one is on screen; this class never writes it.
     */
    public boolean isShowingAd;

    public Context context;

    public KoinApp app;

    public Activity currentActivity;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds when appOpenAd arrived; it stays 0 until the first successful load.
     */
    public long loadTime;

    public AppOpenManager(Context context, KoinApp app) {
        this.context = context;
        this.app = app;
    }

    public final void registerLifecycleObservers() {
        // A null app skips activity tracking, but the process observer is still added, so onStart
        // keeps firing.
        Application application = this.app;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
        owner.getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A fresh cached ad makes this a no-op; a missing or expired ad triggers a new request.
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = new Date().getTime();
            }
        };
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        Context adContext = this.context;
        Intrinsics.checkNotNull(adContext);
        Context resContext = this.context;
        Intrinsics.checkNotNull(resContext);
        String adUnitId = resContext.getString(R.string.admob_app_open);
        Intrinsics.checkNotNull(adRequest);
        AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
        Intrinsics.checkNotNull(callback);
        // The ad unit id comes from the admob_app_open string resource, and the ad is requested in
        // portrait orientation.
        AppOpenAd.load(adContext, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback);
    }

    public final boolean isAdAvailable() {
        // Example: an ad loaded at time T stays usable until T + 14,399,999 ms; at T + 14,400,000
        // ms it counts as unavailable and onStart reloads.
        Log.d("AppOpenManager", this.appOpenAd == null ? "appOpenAd NULLLLLL" : "appOpenAd NOTTTT NULLLLLL");
        // A loaded ad is considered usable for four hours.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Log.d("AppOpenManager", "application onStart");
        if (!this.isShowingAd && isAdAvailable()) {
            if (StatusSaver.enabled) {
                Log.d("AppOpenManager", "Will show ad.");
                // The full-screen callback is attached before show() so that it receives the ad's
                // full-screen events.
                AppOpenAdCallback callback = new AppOpenAdCallback(this);
                AppOpenAd ad = this.appOpenAd;
                if (ad != null) {
                    ad.setFullScreenContentCallback(callback);
                }
                // With no tracked activity the ad is not shown, and the method returns without
                // loading, so the cached ad is kept for a later start.
                if (this.currentActivity != null) {
                    AppOpenAd adToShow = this.appOpenAd;
                    if (adToShow != null) {
                        Activity activity = this.currentActivity;
                        Intrinsics.checkNotNull(activity);
                        adToShow.show(activity);
                        return;
                    }
                    return;
                }
                return;
            }
        }
        // Reached when an ad is already showing, none is fresh, or StatusSaver.enabled is false.
        Log.d("AppOpenManager", "Can not show ad.");
        loadAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        Log.d("AppOpenManager", "application on destroy");
        // Any destroyed activity clears the reference, so onStart finds no activity until another
        // one starts or resumes.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        // Both onActivityStarted and onActivityResumed set this field, so the most recent visible
        // activity is where the ad appears.
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        Intrinsics.checkNotNullParameter(bundle, "p1");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }
}
