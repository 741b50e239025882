/*
 * Singleton listener for the end of mobile ads SDK initialization; it walks the per-adapter status
 * map from the result.
 */
package app.chat.dialogs;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    public static final AdapterStatusLogger INSTANCE = new AdapterStatusLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
        // Any exception while reading the map is caught here, logged under the MyAppBid tag and
        // its stack trace printed, so such errors do not propagate out of the callback.
        try {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            Intrinsics.checkNotNullExpressionValue(statusMap, "it.getAdapterStatusMap()");
            for (String key : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(key);
            }
        } catch (Exception e) {
            Log.i("MyAppBid", "Adapter name: %s, Description: %s, Latency: Erorrrrrrr = " + e);
            e.printStackTrace();
        }
    }
}
