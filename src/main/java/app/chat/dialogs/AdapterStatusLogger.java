package app.chat.dialogs;

import android.util.Log;

import java.util.Map;

import l.q.c.g_2;

public final class AdapterStatusLogger implements c.f.b.b.a.x.c_2 {
    /**
     * Holds no state, so the single shared instance serves every caller.
     */
    public static final AdapterStatusLogger instance = new AdapterStatusLogger();

    @Override
    public final void a(c.f.b.b.a.x.b initializationStatus) {
        g_2.e(initializationStatus, "it");
        try {
            Map<String, c.f.b.b.a.x.a> statusMap = initializationStatus.a();
            g_2.d(statusMap, "it.getAdapterStatusMap()");
            for (String key : statusMap.keySet()) {
                c.f.b.b.a.x.a status = statusMap.get(key);
            }
        } catch (Exception e) {
            Log.i("MyAppBid", "Adapter name: %s, Description: %s, Latency: Erorrrrrrr = " + e);
            e.printStackTrace();
        }
    }
}
