package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.open_app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.KoinApp;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.ads.AppOpenCallback;
import app.media.storage.StatusSaver;

import c.f.b.b.a.AdRequest;
import c.f.b.b.a.LoadAdError;
import c.f.b.b.a.u.AppOpenAd;
import c.f.b.b.a.u.b;
import c.f.b.b.a.y.a.f4;
import c.f.b.b.a.y.a.h2;
import c.f.b.b.a.y.a.h_2;
import c.f.b.b.a.y.a.n0;
import c.f.b.b.a.y.a.q;
import c.f.b.b.a.y.a.s;
import c.f.b.b.a.y.a.t;
import c.f.b.b.a.y.a.y3;
import c.f.b.b.a.y.a.z3;
import c.f.b.b.e.n.Preconditions;
import c.f.b.b.h.a.fo;
import c.f.b.b.h.a.hv;
import c.f.b.b.h.a.le0;
import c.f.b.b.h.a.ot;
import c.f.b.b.h.a.p40;
import c.f.b.b.h.a.wt;
import c.f.b.b.h.a.zd0;

import i.q.Lifecycle;
import i.q.LifecycleObserver;
import i.q.OnLifecycleEvent;
import i.q.ProcessLifecycleOwner;

import java.util.Date;

import l.q.c.Intrinsics;

/**
 * Loads one app-open ad and shows it when the process returns to the foreground. currentActivity
 * follows the latest started or resumed activity, which is where the ad is shown.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;

    public Context context;

    public KoinApp app;

    public Activity currentActivity;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime;

    public AppOpenManager(Context context, KoinApp app) {
        this.context = context;
        this.app = app;
    }

    public final void registerLifecycleObservers() {
        // Activity callbacks are registered only when app is non-null. The process observer is
        // always added, so onStart runs on every return to the foreground.
        Application application = this.app;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        ProcessLifecycleOwner owner = ProcessLifecycleOwner.o;
        Intrinsics.d(owner, "ProcessLifecycleOwner.get()");
        owner.l.a(this);
    }

    /**
     * Returns at once while a loaded ad is still fresh. Otherwise it starts a new load and
     * replaces loadCallback.
     */
    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failures are ignored. The next onStart that finds no ad loads again.
                Intrinsics.e(loadAdError, "loadAdError");
            }

            @Override
            public void onAdLoaded(Object obj) {
                AppOpenAd ad = (AppOpenAd) obj;
                Intrinsics.e(ad, "ad");
                AppOpenManager.this.appOpenAd = ad;
                // Starts the freshness window that isAdAvailable checks.
                AppOpenManager.this.loadTime = new Date().getTime();
            }
        };
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        Context adContext = this.context;
        Intrinsics.c(adContext);
        Context resContext = this.context;
        Intrinsics.c(resContext);
        String adUnitId = resContext.getString(R.string.admob_app_open);
        Intrinsics.c(adRequest);
        AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
        Intrinsics.c(callback);
        // Each check throws when its argument is null.
        Preconditions.g(adContext, "Context cannot be null.");
        Preconditions.g(adUnitId, "adUnitId cannot be null.");
        Preconditions.g(adRequest, "AdRequest cannot be null.");
        Preconditions.c("#008 Must be called on the main UI thread.");
        wt.c(adContext);
        // When both flags are on, the load is handed to an executor and this method returns early.
        if (((Boolean) hv.d.e()).booleanValue()) {
            ot flag = wt.G7;
            if (((Boolean) t.d.c.a(flag)).booleanValue()) {
                zd0.b.execute(new b(adContext, adUnitId, adRequest, 1, callback));
                return;
            }
        }
        h2 requestData = adRequest.a;
        p40 adapterCreator = new p40();
        y3 requestConverter = y3.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            z3 adSize = z3.b();
            q clientApi = s.f.b;
            n0 adManager = (n0) new h_2(clientApi, adContext, adSize, adUnitId, adapterCreator).d(adContext, false);
            f4 orientation = new f4(1);
            if (adManager != null) {
                adManager.m1(orientation);
                adManager.k3(new fo(callback, adUnitId));
                adManager.p3(requestConverter.a(adContext, requestData));
            }
        } catch (RemoteException e) {
            le0.i("#007 Could not call remote method.", e);
        }
    }

    public final boolean isAdAvailable() {
        // Example: with loadTime 0, a current time of 14,399,999 ms still counts as fresh, but
        // 14,400,000 does not.
        Log.d("AppOpenManager", this.appOpenAd == null ? "appOpenAd NULLLLLL" : "appOpenAd NOTTTT NULLLLLL");
        // A loaded ad is considered usable for four hours.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Log.d("AppOpenManager", "application onStart");
        // Shows only when no ad is already showing, a fresh ad exists and StatusSaver.enabled is
        // true. Otherwise it falls through to loadAd.
        if (!this.isShowingAd && isAdAvailable()) {
            if (StatusSaver.enabled) {
                Log.d("AppOpenManager", "Will show ad.");
                // The callback is attached before show, so it is in place when the ad appears.
                AppOpenCallback callback = new AppOpenCallback(this);
                AppOpenAd ad = this.appOpenAd;
                if (ad != null) {
                    ad.a(callback);
                }
                // With no current activity, the ad is kept unshown and no new load starts.
                if (this.currentActivity != null) {
                    AppOpenAd adToShow = this.appOpenAd;
                    if (adToShow != null) {
                        Activity activity = this.currentActivity;
                        Intrinsics.c(activity);
                        adToShow.show(activity);
                        return;
                    }
                    return;
                }
                return;
            }
        }
        Log.d("AppOpenManager", "Can not show ad.");
        loadAd();
    }

    @Override
    public void onActivityCreated(Activity p0, Bundle p1) {
        Intrinsics.e(p0, "p0");
    }

    @Override
    public void onActivityDestroyed(Activity p0) {
        Intrinsics.e(p0, "p0");
        Log.d("AppOpenManager", "application on destroy");
        // Cleared on any destroy, even of an activity that is not current. The next start or
        // resume sets it again.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity p0) {
        Intrinsics.e(p0, "p0");
    }

    @Override
    public void onActivityResumed(Activity p0) {
        Intrinsics.e(p0, "p0");
        this.currentActivity = p0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity p0, Bundle p1) {
        Intrinsics.e(p0, "p0");
        Intrinsics.e(p1, "p1");
    }

    @Override
    public void onActivityStarted(Activity p0) {
        Intrinsics.e(p0, "p0");
        this.currentActivity = p0;
    }

    @Override
    public void onActivityStopped(Activity p0) {
        Intrinsics.e(p0, "p0");
    }
}
