package app.service.notify;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Receives remove and select events by position, and fills a native ad into the given views.
 */
public interface NativeAdListener {
    void onStatusRemoved(int position);

    void onStatusSelected(int position);

    void populateNativeAd(RelativeLayout relativeLayout, TemplateView templateView, TextView textView);
}
