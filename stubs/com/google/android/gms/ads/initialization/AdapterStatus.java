// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.initialization.AdapterStatus (no member is called).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
