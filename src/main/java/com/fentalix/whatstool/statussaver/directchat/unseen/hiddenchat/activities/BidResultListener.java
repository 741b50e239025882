/*
 * Receives the Mobile Ads initialization result that TermsAndConditions asks for when terms were
 * already accepted. It walks the adapter status map, and if reading it throws, it logs the
 * exception under the MyAppBid tag and prints its stack trace.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class BidResultListener implements OnInitializationCompleteListener {
    /**
     * A single shared instance that callers pass in, since the class holds no per-call state.
     */
    public static final BidResultListener INSTANCE = new BidResultListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        try {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterName : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterName);
            }
        } catch (Exception e) {
            Log.i("MyAppBid", "Adapter name: %s, Description: %s, Latency: Erorrrrrrr = " + e);
            e.printStackTrace();
        }
    }
}
