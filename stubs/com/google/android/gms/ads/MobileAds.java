// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    /** Test hook, not in the SDK: when true, the next ad load fails with a no-fill LoadAdError and the flag is cleared. */
    public static boolean failNextLoad;

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Starts nothing in this stub: the listener gets an empty adapter map after one
        // main-looper post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializationComplete(new InitializationStatus() {
                        @Override
                        public Map<String, AdapterStatus> getAdapterStatusMap() {
                            return Collections.emptyMap();
                        }
                    });
                }
            }
        });
    }

    /** Stand-in plumbing for every load: on the main looper, the no-fill failure that failNextLoad asks for, else the loaded step. */
    public static void postLoad(final Runnable loaded, final Consumer<LoadAdError> failed) {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    failed.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN, null, null));
                } else {
                    loaded.run();
                }
            }
        });
    }

    /** Stand-in plumbing for every full-screen show: shown then dismissed, to the callback set when the post runs. */
    public static void postShow(final Supplier<FullScreenContentCallback> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback current = callback.get();
                if (current != null) {
                    // Dismissed right after being shown, with no user action, unlike a real
                    // full-screen ad.
                    current.onAdShowedFullScreenContent();
                    current.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
