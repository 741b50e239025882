/*
 * Receives a loaded native ad for MonthlyUsageFragment and shows it in the fragment's template
 * view in place of a text placeholder. The fragment's onViewCreated builds an AdLoader with this
 * listener, so the callback arrives later, possibly after the fragment has left its activity.
 */
package app.usage.chart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The fragment whose views and adTemplate field this listener reads and writes.
     */
    public final MonthlyUsageFragment fragment;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // The ad can arrive after the fragment is detached; then the ad is dropped and no view is
        // touched.
        if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
            MonthlyUsageFragment fragment = this.fragment;
            View rootView = fragment.rootView;
            // rootView is assigned in onCreateView; while it is null nothing is shown.
            if (rootView != null) {
                View view = rootView.findViewById(R.id.my_template);
                Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.my_template)");
                TemplateView adTemplate = (TemplateView) view;
                Intrinsics.checkNotNullParameter(adTemplate, "<set-?>");
                // The template is stored on the fragment, and the later steps read it back from
                // that field rather than from the local.
                fragment.adTemplate = adTemplate;
                View currentRoot = this.fragment.rootView;
                if (currentRoot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                }
                TextView adPlaceText = (TextView) currentRoot.findViewById(R.id.adPlaceText);
                Intrinsics.checkNotNullExpressionValue(adPlaceText, "adPlaceText");
                // The placeholder goes out and the template comes in.
                adPlaceText.setVisibility(View.GONE);
                FrameLayout template = this.fragment.adTemplate;
                if (template == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("template");
                    throw null;
                }
                template.setVisibility(View.VISIBLE);
                TemplateView templateView = this.fragment.adTemplate;
                if (templateView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("template");
                    throw null;
                }
                // The template renders the ad; this listener keeps no reference to it.
                templateView.setNativeAd(nativeAd);
            }
        }
    }

    public AdLoadedListener(MonthlyUsageFragment fragment) {
        this.fragment = fragment;
    }
}
