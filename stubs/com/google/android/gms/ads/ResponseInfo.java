// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.ResponseInfo (only a LoadAdError constructor argument here).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
