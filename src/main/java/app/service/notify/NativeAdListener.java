package app.service.notify;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Receives message clicks and long clicks by position, and fills a native ad into the given views.
 */
public interface NativeAdListener {
    void onMessageLongClick(int position);

    void onMessageClick(int position);

    void populateNativeAd(RelativeLayout relativeLayout, TemplateView templateView, TextView textView);
}
