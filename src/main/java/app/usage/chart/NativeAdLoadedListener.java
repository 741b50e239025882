/*
 * Receives a loaded native ad and shows it in the fragment's template view, hiding the placeholder
 * text. It acts only while the fragment is attached and its root view exists. It stores the
 * template on the fragment before showing it, so the fragment's template field stays unset until
 * the first ad arrives.
 */
package app.usage.chart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // A fragment that has been detached ignores the ad.
        if (fragment.getActivity() == null || !fragment.isAdded()) return;

        DailyUsageFragment dailyUsageFragment = fragment;
        View view = dailyUsageFragment.rootView;
        // Without a root view there is nowhere to show the ad, so nothing happens.
        if (view != null) {
            View templateHolder = view.findViewById(R.id.my_template);
            // Throws if the root has no template view, as with the blank placeholder root.
            Intrinsics.checkNotNullExpressionValue(templateHolder, "rootView.findViewById(R.id.my_template)");
            TemplateView templateView = (TemplateView) templateHolder;
            Intrinsics.checkNotNullParameter(templateView, "<set-?>");
            dailyUsageFragment.template = templateView;
            View root = fragment.rootView;
            if (root == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            TextView textView = (TextView) root.findViewById(R.id.adPlaceText);
            Intrinsics.checkNotNullExpressionValue(textView, "adPlaceText");
            // The text is hidden before the template is shown.
            textView.setVisibility(View.GONE);
            FrameLayout frameLayout = fragment.template;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("template");
                throw null;
            }
            frameLayout.setVisibility(View.VISIBLE);

            TemplateView loadedTemplate = fragment.template;
            if (loadedTemplate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("template");
                throw null;
            }
            // Each ad that arrives replaces the one shown in this template.
            loadedTemplate.setNativeAd(nativeAd);
        }
    }

    public final DailyUsageFragment fragment;

    public NativeAdLoadedListener(DailyUsageFragment dailyUsageFragment) {
        this.fragment = dailyUsageFragment;
    }
}
