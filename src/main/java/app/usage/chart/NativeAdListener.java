/*
 * Puts a loaded native ad on WeeklyUsageFragment's screen. If the fragment is still attached, it
 * finds the template view in the fragment's rootView and stores it in the fragment's template
 * field. It then hides the adPlaceText placeholder, makes the template visible and binds the ad to
 * it, reading and writing the fragment's fields directly.
 */
package app.usage.chart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passed to AdLoader.Builder.forNativeAd in WeeklyUsageFragment.onViewCreated, and keeps the
 * fragment it writes back into.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final WeeklyUsageFragment fragment;

    public NativeAdListener(WeeklyUsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // An ad that arrives after the fragment has lost its activity or been removed is dropped
        // without being shown.
        if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
            WeeklyUsageFragment owner = this.fragment;
            View view = owner.rootView;
            if (view != null) {
                // A null rootView or template at any step below throws Kotlin's
                // UninitializedPropertyAccessException instead of returning quietly.
                View templateHolder = view.findViewById(R.id.my_template);
                Intrinsics.checkNotNullExpressionValue(templateHolder, "rootView.findViewById(R.id.my_template)");
                owner.template = (TemplateView) templateHolder;
                View root = this.fragment.rootView;
                if (root != null) {
                    TextView adPlaceText = (TextView) root.findViewById(R.id.adPlaceText);
                    Intrinsics.checkNotNullExpressionValue(adPlaceText, "adPlaceText");
                    // The placeholder is hidden before the template is shown.
                    adPlaceText.setVisibility(View.GONE);
                    FrameLayout frameLayout = this.fragment.template;
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.VISIBLE);
                        TemplateView templateView = this.fragment.template;
                        if (templateView != null) {
                            templateView.setNativeAd(nativeAd);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("template");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("template");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
        }
    }
}
